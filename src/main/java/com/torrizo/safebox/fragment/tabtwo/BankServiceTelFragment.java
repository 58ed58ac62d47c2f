/*
 * Shows one phone service entry: a title bar with a back control, the entry's description and a
 * call button. onCreate reads the BankServiceContent and bank id from the arguments, and
 * onCreateView then uses them for the title and description, so the arguments must be set before
 * the fragment is created. Tapping the call button dials the entry's phone number.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.model.bank.BankServiceContent;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

public class BankServiceTelFragment extends BaseFragment {
	private TextView descriptionView;
	private Button callButton;
	private View rootView;
	private BankServiceContent content;
	private int bankId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bankservicetel, null);
		// titleLayout is not declared in this class, so it is a field inherited from BaseFragment.
		titleLayout = ((TitleLayout) rootView.findViewById(R.id.title));

		titleLayout.setBackgroundResource(R.color.background_white);
		titleLayout.showLeftIcon(R.drawable.btn_titlebar_back);
		titleLayout.getLeftContainer().setOnClickListener(new TelBackClickListener(this));
		
		// Falls back to the tab_two string when no content or title arrived.
		if(content != null && content.getTitle() != null){
			titleLayout.setTitle(content.getTitle());
		}else{
			titleLayout.setTitle(R.string.tab_two);
		}
		// The title area gets a listener whose onClick does nothing.
		titleLayout.getTitleContainer().setOnClickListener(new TelEmptyClickListener(this));

		descriptionView = (TextView) rootView.findViewById(R.id.bankservicetel_description);
		callButton = (Button) rootView.findViewById(R.id.bankservicetel_callButton);

		descriptionView.setText(content != null ? content.getDescription() : null);
		// The fragment itself handles the click, and onClick dispatches by view id.
		callButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments leave content null and bankId 0; the view then shows the fallback
		// title, and onClick returns early.
		Bundle data = getArguments();
		if (data != null) {
			content = (BankServiceContent) data.getSerializable("bankservicecontent");
			bankId = data.getInt("bank_id");
		}
	}

	@Override
	public final void onPageHidden() {

	}

	@Override
	public void onClick(View v) {
		// There is nothing to dial without an attached activity and a content.
		if(getActivity() == null || content == null){
			return;
		}
		switch (v.getId()) {
		case R.id.bankservicetel_callButton:
			String phoneNumber = content.getPhone();
			if(phoneNumber != null){
				FragmentActivity activity = getActivity();
				if (!AppUtils.isBlank(phoneNumber)) {
					if (phoneNumber.indexOf(",") == -1) { // 只有一个电话号码
						AppUtils.dialPhone(activity, phoneNumber);
					} else { // 如果有多个号码，只取第一个号码
						// For example, a phone value of 123,456 dials only 123.
						AppUtils.dialPhone(activity, phoneNumber.split(",")[0]);
					}
				}
			}
			break;
		}
	}
	
	@Override
	public final void onPageShown() {

	}

	@Override
	public final void onEvent(int eventTag, Bundle param, Object returnValue) {

	}

}
