/*
 * Screen where the user enters a backup password and chooses whether to encrypt before a cloud
 * backup. On submit, a password of 8 to 10 characters becomes the UserSession session key, event 9
 * is dispatched with the encryption flag as its parameter, and the screen pops. Any other length
 * shows a tip that is cleared 800 ms later. Helper listeners share pwdInput, tipView and
 * encryptEnabled: PwdLengthWatcher caps the input at 10 characters, and PwdCheckedListener copies
 * the switch state into encryptEnabled.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.widget.SwitchButton;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * 云端加密备份密码设置界面
 *
 */
public class BackupPwdFragment extends BaseFragment {
    private Button submitButton;
    EditText pwdInput;
    private String pwd;

    private SwitchButton encryptSwitch;
    /**
     * PwdCheckedListener writes this field when the switch changes, and submit reads it. It starts
     * false, matching the unchecked switch.
     */
    boolean encryptEnabled=false;

    TextView tipView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "C010";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.more_backup_pwd, null);
        titleLayout = (TitleLayout) rootView.findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.color.background_white);
        titleLayout.showLeftIcon(R.drawable.icon_title_back);
        titleLayout.getLeftContainer().setOnClickListener(new PwdBackListener(this));
        titleLayout.setTitle("加密备份至云端");
        titleLayout.getTitleContainer().setOnClickListener(new PwdNoOpListener(this));
        pwdInput = (EditText) rootView.findViewById(R.id.pwd);
        encryptSwitch = (SwitchButton) rootView
                .findViewById(R.id.backup_encryp_switch);
        submitButton = (Button) rootView.findViewById(R.id.submit);
        tipView=(TextView)rootView.findViewById(R.id.tip);
        // The switch is unchecked before PwdCheckedListener is attached, so this reset does not
        // reach the listener and encryptEnabled keeps whatever value it already held.
        encryptSwitch.setChecked(false);
        submitButton.setOnClickListener(this);
        encryptSwitch.setOnCheckedChangeListener(new PwdCheckedListener(this));
        pwdInput.addTextChangedListener(new PwdLengthWatcher(this));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.submit: {
            MobclickAgent.onEvent(getActivity().getApplicationContext(),
                    "CP027");
            pwd = pwdInput.getText().toString();
            // The range is checked on untrimmed text. For example, 8 characters pass, while 7
            // characters show the tip instead.
            if (pwd != null && (pwd.length() >= 8 && pwd.length() <= 10)) {
                UserSession.getInstance().setSessionKey(pwd);
                // Event 9 carries no Bundle, so receivers must read the encryption choice from the
                // Object parameter.
                UserSession.getInstance().getDispatcher().onEvent(9, null, encryptEnabled);
                popFragment();

            } else {
                tipView.setText(R.string.more_backup_pwd_tip);
                // ClearPwdRunnable empties the tip text 800 ms later and leaves the typed password
                // in place.
                tipView.postDelayed(new ClearPwdRunnable(this), 800);
            }
        }
            break;
        default:
            break;
        }
    }

    @Override
    public void onEvent(int eventId, Bundle data, Object dataParam) {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onPageShown() {

    }


}
