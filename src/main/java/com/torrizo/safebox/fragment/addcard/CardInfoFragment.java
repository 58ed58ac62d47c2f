/*
 * Shows one stored card. showCard writes the non-blank fields as label and value lines into one
 * TextView and refreshes the action list. It runs when the view is built and whenever event 5
 * brings back the same card. The title's menu icon opens moreDialog, whose item taps reach this
 * class's DialogInterface onClick. Both dialogs are built once per view, and onEvent only redraws
 * while rootView exists.
 */
package com.torrizo.safebox.fragment.addcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * Card detail: the card's values, then reminder switch, contact the bank, official site and
 * remark. The more menu edits (AddCardFragment with this card) or deletes the card.
 */
public class CardInfoFragment extends BaseFragment implements DialogInterface.OnClickListener {
	/**
	 * The argument card itself with no copy made. Event 5 replaces it with the card saved on the
	 * edit page.
	 */
	CardInfo cardInfo;
	View noteView;
	/**
	 * Contact-the-bank and official-site rows are for bank cards, not for other cards.
	 */
	boolean showDetails;
	/**
	 * moreDialog uses this fragment as its item listener. confirmDialog shows the card_remind_app
	 * message with a single OK that dismisses it.
	 */
	Dialog confirmDialog, moreDialog;
	private CardInfoListAdapter adapter;
	private TextView detailText;

	@Override
	public final void onPageHidden() {}

	@Override
	public final void onPageShown() {}

	@Override
	public void onClick(View v) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cardInfo = new CardInfo();
		Bundle args = getArguments();
		if (args != null && args.containsKey("cardInfo")) {
			cardInfo = (CardInfo) args.get("cardInfo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.card_info_frag, null);
		titleLayout = (TitleLayout) rootView.findViewById(R.id.card_edit_title);
		titleLayout.setBackgroundResource(R.color.background_white);
		titleLayout.showLeftIcon(R.drawable.icon_title_back);
		titleLayout.getLeftContainer().setOnClickListener(new CardInfoBackListener(this));
		titleLayout.showRightIcon(R.drawable.menu_icon);
		titleLayout.getRightContainer().setOnClickListener(new CardInfoShowDialogListener(this));
		titleLayout.getTitleContainer().setOnClickListener(new CardInfoEmptyClickListener(this));
		detailText = (TextView) rootView.findViewById(R.id.card_edit_label);
		noteView = rootView.findViewById(R.id.card_edit_hint);
		adapter = new CardInfoListAdapter(this, getActivity());
		LinearListView list = (LinearListView) rootView.findViewById(R.id.card_edit_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CardInfoItemActionListener(this));
		moreDialog = new AlertDialog.Builder(getActivity()).setItems(R.array.card_info_more, this).create();
		confirmDialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.card_remind_app)
				.setPositiveButton(R.string.ok, new DismissDialogListener(this)).create();
		showCard();
		return rootView;
	}

	final void showCard() {
		// fromCode may return null, which the type row below handles. A null type still sets
		// showDetails to true, since only OTHER hides those rows.
		CardType type = CardType.fromCode(cardInfo.getCardType());
		showDetails = type != CardType.OTHER;
		titleLayout.setTitle(AppUtils.getBankName(cardInfo));
		StringBuilder sb = new StringBuilder();
		// Rows are added in this fixed order, and row() drops blank values. A card with only a
		// number and a holder therefore gives two lines.
		row(sb, R.string.card_no, AppUtils.formatCardNumber(cardInfo.getCardNo()));
		row(sb, R.string.card_type, type != null ? type.getLabel() : "");
		row(sb, R.string.card_kind, cardInfo.getCardKind());
		row(sb, R.string.card_valid_date, AppUtils.formatExpiryDate(cardInfo.getValidDate()));
		// A limit, bill day or due day of 0 or below counts as unset and becomes blank, so row()
		// skips it. A bill day of 5 gives "5日".
		row(sb, R.string.card_limit, cardInfo.getCreditLimit() > 0 ? AppUtils.formatAmount(cardInfo.getCreditLimit()) : "");
		row(sb, R.string.card_bill_day, cardInfo.getBillDay() > 0 ? cardInfo.getBillDay() + "日" : "");
		row(sb, R.string.card_pay_due_day, cardInfo.getPayDueDay() > 0 ? cardInfo.getPayDueDay() + "日" : "");
		row(sb, R.string.card_holder, cardInfo.getHolder());
		// trim() removes the newline left after the last row.
		detailText.setText(sb.toString().trim());
		adapter.notifyDataSetChanged();
	}

	private void row(StringBuilder sb, int label, String value) {
		// A full-width colon separates label and value, and each row ends with a newline.
		if (!AppUtils.isBlank(value)) sb.append(getString(label)).append("：").append(value).append('\n');
	}

	/**
	 * The more menu: 0 edits the card, 1 asks before deleting it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any item other than 0 goes to the delete prompt.
		if (which == 0) {
			AddCardFragment page = new AddCardFragment();
			Bundle args = new Bundle();
			// The card is passed as it is. AddCardFragment edits a copy, so this page's card
			// changes only when event 5 returns a saved one.
			args.putSerializable("cardInfo", cardInfo);
			page.setArguments(args);
			addFragment(page);
		} else {
			// Unlike moreDialog, the delete prompt is built and shown anew on each request, and
			// its cancel button reuses DismissDialogListener.
			new AlertDialog.Builder(getActivity()).setMessage(R.string.card_delete_confirm)
					.setPositiveButton(R.string.ok, new DeleteCardConfirmListener(this))
					.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
		}
	}

	@Override
	public final void onEvent(int eventCode, Bundle data, Object payload) {
		// An edit saved from AddCardFragment comes back as event 5 with the card.
		if (eventCode == 5 && data != null && rootView != null) {
			CardInfo card = (CardInfo) data.getSerializable("cardInfo");
			// nullToEmpty keeps equals from being called on a null id. A card replaces the shown
			// one only when the ids match, so events for other cards are ignored.
			if (card != null && AppUtils.nullToEmpty(card.getCardId()).equals(cardInfo.getCardId())) {
				cardInfo = card;
				showCard();
			}
		}
	}
}
