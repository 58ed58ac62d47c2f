/*
 * Fills in an SMS template for one bank service and sends it. onCreate takes the
 * BankServiceContent, bank id, a preset last-four number and an optional CardInfo from the
 * arguments. onCreateView binds the inputs and collects last-four candidates from the session's
 * cards for this bank. updateFields then shows only the fields whose TemplateKey appears in the
 * template, pre-fills values and wires a popup of candidates. On submit, onClick replaces each
 * visible field's key with the typed text, or the key's label, and sends the result.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.TemplateKey;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.service.BankServiceContent;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.EditTextWithClear;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成短信Fragment，银行卡的信息由参数传递进来
 */
public class BankServiceSmsFragment extends BaseFragment {
    /**
     * Holds one SparseArray per candidate, with the last-four string under key 0. This is the list
     * PopupListAdapter receives.
     */
    private List lastFourOptions;
    private PopupListAdapter lastFourAdapter;
    private View rootView4;
    EditTextWithClear lastFourField;
    private EditTextWithClear lastSixField;
    private EditTextWithClear emailField;
    private EditTextWithClear checkPwdField;
    private EditTextWithClear newCheckPwdField;
    private EditTextWithClear cardNoField;

    private EditTextWithClear idNoField;
    private EditTextWithClear customNoField;
    private EditTextWithClear moneyField;
    private EditTextWithClear debitNoField;
    private EditTextWithClear periodField;
    private EditTextWithClear yearMonthField;

    private RelativeLayout lastFourLayout;
    private BankServiceContent serviceContent;
    /**
     * Preset from the last_four_number argument. It is written into lastFourField only when that
     * field is shown.
     */
    private String lastFourNumber;
    /**
     * Candidate last-four strings for this bank. It stays null when the session has no card list,
     * which later hides the dropdown arrow.
     */
    private ArrayList lastFourList;
    private int bankId;
    /**
     * Shows serviceContent's name, or nothing when serviceContent is null.
     */
    private TextView titleView;
    private Button submitButton;
    ImageView lastFourDropdown;
    /**
     * Optional. When present with a non-empty number, that number pre-fills cardNoField.
     */
    private CardInfo cardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing entry leaves serviceContent null, which updateFields and onClick both
            // check before touching the template.
            serviceContent = (BankServiceContent) args.getSerializable("bankservicecontent");
            // Defaults to 0 when absent, which then matches only session cards whose bank id is 0.
            bankId = args.getInt("bank_id");
            lastFourNumber = args.getString("last_four_number");
            // The instanceof test skips a missing or differently typed entry, leaving cardInfo
            // null.
            if (args.getSerializable("cardInfo") instanceof CardInfo) {
                cardInfo = (CardInfo) args.getSerializable("cardInfo");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载生成短信界面
        rootView4 = inflater.inflate(R.layout.layout_two_sms, null);

        titleLayout = (TitleLayout) rootView4.findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.color.title_background);
        titleLayout.showLeftIcon(R.drawable.icon_arrow_down);
        titleLayout.getLeftContainer().setOnClickListener(new SmsBackClickListener(this));

        if ((serviceContent != null) && (serviceContent.getTitle() != null)) {
            titleLayout.setTitle(serviceContent.getTitle());
        } else {
            titleLayout.setTitle(R.string.two_title_sms);
        }
        titleLayout.getTitleContainer().setOnClickListener(new SmsEmptyClickListener(this));

        titleView = (TextView) rootView4.findViewById(R.id.two_sms_title_view);

        idNoField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_id_no);
        cardNoField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_card_no);
        lastFourField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_last_four);
        lastSixField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_last_six);
        customNoField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_custom_no);
        yearMonthField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_year_month);
        emailField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_email);
        checkPwdField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_check_pwd);
        newCheckPwdField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_new_check_pwd);
        periodField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_period);
        moneyField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_money);
        debitNoField = (EditTextWithClear) rootView4.findViewById(R.id.two_sms_input_debitno);
        submitButton = (Button) rootView4.findViewById(R.id.two_sms_submit);
        lastFourDropdown = (ImageView) rootView4.findViewById(R.id.two_sms_list_drop_down);
        lastFourLayout = (RelativeLayout) rootView4.findViewById(R.id.two_sms_input_card_container);

        // 收集本银行的卡号，用于下拉选项

        List cards = UserSession.getInstance().getCards();
        // The list comes from UserSession, which the card load and reload tasks fill after
        // querying CardDao. When it is null, no candidates are collected.
        if (cards != null) {
            lastFourList = new ArrayList();
            for (int i = 0; i < cards.size(); i++) {
                CardInfo card = (CardInfo) cards.get(i);
                // Only cards of this fragment's bank that have a non-null number contribute
                // candidates.
                if ((card != null) && (card.getBankId() == bankId)
                        && (card.getCardNo() != null)) {
                    String s = card.getCardNo();
                    // A number longer than four characters is split on commas, and each part is
                    // cut to its last four characters, so "12345678,987" gives "5678" and "987". A
                    // number of four characters or fewer is added whole and never split.
                    if (s.length() > 4) {
                        String[] fours = s.split(",");
                        for (String four : fours) {
                            lastFourList.add(four.length() > 4 ? four.substring(four.length() - 4) : four);
                        }
                    } else {
                        lastFourList.add(s);
                    }
                }

            }
        }
        // updateFields needs the views found above and lastFourList built, so it has to run last.
        updateFields();
        return rootView4;
    }

    /**
     * 根据需要展示字段
     */
    private void updateFields() {
        //设置标题
        titleView.setText(serviceContent != null ? serviceContent.getName() : null);
        // Without a template, the submit button never gets a listener and every field keeps the
        // visibility set in the layout.
        if ((serviceContent == null) || AppUtils.isBlank(serviceContent.getTemplate())) {
            return;
        }
        String template = serviceContent.getTemplate();
        // The fragment itself handles the click, and onClick picks the submit case by view id.
        submitButton.setOnClickListener(this);
        // A field is shown only when the template contains its key, and onClick substitutes only
        // visible fields, so what the user sees and what gets replaced stay in step.
        if (template.contains(TemplateKey.ID_NO_FULL.getKey())) {
            idNoField.setVisibility(View.VISIBLE);
        } else {
            idNoField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.CARD_NO.getKey())) {
            cardNoField.setVisibility(View.VISIBLE);
            if ((cardInfo != null)
                    && (!TextUtils.isEmpty(cardInfo.getCardNo()))) {
                cardNoField.setText(cardInfo.getCardNo());
            }
        } else {
            cardNoField.setVisibility(View.GONE);
        }
        // The container is shown and hidden along with the field, so the last-four row and its
        // dropdown arrow appear or vanish together.
        if (template.contains(TemplateKey.CARD_NO_LAST_FOUR.getKey())) {
            lastFourField.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lastFourNumber)) {
                lastFourField.setText(lastFourNumber);
            }
            lastFourLayout.setVisibility(View.VISIBLE);
            // With candidates, a popup list is built. Without any, the field stays visible but the
            // dropdown arrow is hidden.
            if ((lastFourList != null) && (lastFourList.size() != 0)) {
                lastFourOptions = new ArrayList();
                for (int i = 0; i < lastFourList.size(); i++) {
                    // Each candidate goes into its own SparseArray under key 0, so "5678" and
                    // "987" become two one-entry arrays.
                    SparseArray array = new SparseArray();
                    array.put(0, lastFourList.get(i));
                    lastFourOptions.add(array);
                }
                View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.listview_popup_layout, null);
                ListView popuplickListView = (ListView) popupLayout.findViewById(R.id.popup_listview);
                lastFourAdapter = new PopupListAdapter(this, getActivity(), lastFourOptions);
                popuplickListView.setAdapter(lastFourAdapter);
                PopupWindow popup = new PopupWindow(popupLayout);
                // The popup spans the full screen width and wraps its content height.
                popup.setWidth(getResources().getDisplayMetrics().widthPixels);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable, outside-touchable and given a background drawable, the popup is
                // dismissed by a touch outside it.
                popup.setFocusable(true);
                popup.setOutsideTouchable(true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.setOnDismissListener(new PopupDismissListener(this));
                // The item listener and the arrow's show listener both receive this same popup
                // instance.
                popuplickListView.setOnItemClickListener(new PopupItemClickListener(this, popup));
                lastFourDropdown.setOnClickListener(new PopupShowClickListener(this, popup));
                lastFourDropdown.setVisibility(View.VISIBLE);
            } else {
                lastFourDropdown.setVisibility(View.GONE);
            }
        } else {
            lastFourField.setVisibility(View.GONE);
            lastFourLayout.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.CARD_NO_LAST_SIX.getKey())) {
            lastSixField.setVisibility(View.VISIBLE);
        } else {
            lastSixField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.CUSTOM_NO.getKey())) {
            customNoField.setVisibility(View.VISIBLE);
        } else {
            customNoField.setVisibility(View.GONE);
        }

        if (template.contains(TemplateKey.CHECK_PWD.getKey())) {
            checkPwdField.setVisibility(View.VISIBLE);
        } else {
            checkPwdField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.YEAR_MONTH.getKey())) {
            yearMonthField.setVisibility(View.VISIBLE);
        } else {
            yearMonthField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.EMAIL.getKey())) {
            emailField.setVisibility(View.VISIBLE);
        } else {
            emailField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.NEW_CHECK_PWD.getKey())) {
            newCheckPwdField.setVisibility(View.VISIBLE);
        } else {
            newCheckPwdField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.PERIOD.getKey())) {
            periodField.setVisibility(View.VISIBLE);
        } else {
            periodField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.MONEY.getKey())) {
            moneyField.setVisibility(View.VISIBLE);
        } else {
            moneyField.setVisibility(View.GONE);
        }
        if (template.contains(TemplateKey.DEBITNO.getKey())) {
            debitNoField.setVisibility(View.VISIBLE);
        } else {
            debitNoField.setVisibility(View.GONE);
        }

    }

    @Override

    public final void onPageShown() {

    }

    @Override
    public final void onPageHidden() {

    }

    @Override
    public void onClick(View view) {
        // Returns without sending when the fragment is detached from its activity or has no
        // template to fill.
        if ((getActivity() == null) || (serviceContent == null)
                || AppUtils.isBlank(serviceContent.getTemplate())) {
            return;
        }
        // Plus signs are removed from the template before any field text is inserted, so a plus
        // typed into a field survives.
        String s = serviceContent.getTemplate().replace("+", "");//去掉加号
        // Only the submit button's id is handled; any other view routed here does nothing.
        switch (view.getId()) {
            // Each block below follows one rule. A visible field replaces every occurrence of its
            // key with its text, or with the key's label when the text is empty. For example, an
            // empty email field puts TemplateKey.EMAIL's label where its key stood.
            case R.id.two_sms_submit:
                //生成短信，发送短信
                if (idNoField.getVisibility() == View.VISIBLE) {
                    if (!idNoField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.ID_NO_FULL.getKey(), idNoField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.ID_NO_FULL.getKey(), TemplateKey.ID_NO_FULL.getLabel());
                    }
                }
                if (cardNoField.getVisibility() == View.VISIBLE) {
                    // When the card-number field is shown, every literal 卡号 is first cut from the
                    // message built so far, and the card-number key is then replaced in that
                    // shortened text.
                    String cardNo = s.replace("卡号", "");
                    if (!cardNoField.getText().toString().equals("")) {
                        s = cardNo.replace(TemplateKey.CARD_NO.getKey(), cardNoField.getText().toString());
                    } else {
                        s = cardNo.replace(TemplateKey.CARD_NO.getKey(), TemplateKey.CARD_NO.getLabel());
                    }

                }
                if (lastFourField.getVisibility() == View.VISIBLE) {
                    if (!lastFourField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.CARD_NO_LAST_FOUR.getKey(), lastFourField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.CARD_NO_LAST_FOUR.getKey(), TemplateKey.CARD_NO_LAST_FOUR.getLabel());
                    }
                }
                if (checkPwdField.getVisibility() == View.VISIBLE) {
                    if (!checkPwdField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.CHECK_PWD.getKey(), checkPwdField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.CHECK_PWD.getKey(), TemplateKey.CHECK_PWD.getLabel());
                    }
                }
                if (yearMonthField.getVisibility() == View.VISIBLE) {
                    if (!yearMonthField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.YEAR_MONTH.getKey(), yearMonthField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.YEAR_MONTH.getKey(), TemplateKey.YEAR_MONTH.getLabel());
                    }
                }

                if (emailField.getVisibility() == View.VISIBLE) {
                    if (!emailField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.EMAIL.getKey(), emailField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.EMAIL.getKey(), TemplateKey.EMAIL.getLabel());
                    }
                }

                if (lastSixField.getVisibility() == View.VISIBLE) {
                    if (!lastSixField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.CARD_NO_LAST_SIX.getKey(), lastSixField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.CARD_NO_LAST_SIX.getKey(), TemplateKey.CARD_NO_LAST_SIX.getLabel());
                    }
                }
                if (customNoField.getVisibility() == View.VISIBLE) {
                    if (!customNoField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.CUSTOM_NO.getKey(), customNoField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.CUSTOM_NO.getKey(), TemplateKey.CUSTOM_NO.getLabel());
                    }
                }
                if (newCheckPwdField.getVisibility() == View.VISIBLE) {
                    if (!newCheckPwdField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.NEW_CHECK_PWD.getKey(), newCheckPwdField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.NEW_CHECK_PWD.getKey(), TemplateKey.NEW_CHECK_PWD.getLabel());
                    }
                }
                if (periodField.getVisibility() == View.VISIBLE) {
                    if (!periodField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.PERIOD.getKey(), periodField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.PERIOD.getKey(), TemplateKey.PERIOD.getLabel());
                    }
                }
                if (moneyField.getVisibility() == View.VISIBLE) {
                    if (!moneyField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.MONEY.getKey(), moneyField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.MONEY.getKey(), TemplateKey.MONEY.getLabel());
                    }
                }
                if (debitNoField.getVisibility() == View.VISIBLE) {
                    if (!debitNoField.getText().toString().equals("")) {
                        s = s.replace(TemplateKey.DEBITNO.getKey(), debitNoField.getText().toString());
                    } else {
                        s = s.replace(TemplateKey.DEBITNO.getKey(), TemplateKey.DEBITNO.getLabel());
                    }
                }

                // Sends the filled-in text to serviceContent's number. The input fields are left
                // as they are afterwards.
                AppUtils.sendSms(getActivity(), serviceContent.getNumber(), s);
                break;
        }

    }

    @Override
    public final void onEvent(int eventId, Bundle data, Object obj) {
    }


}
