/*
 * Tests BankServiceFragment inside a bare FragmentActivity laid out with activity_main. Before
 * each test the bundled service list from AppUtils is stored through BankServiceDao, and update
 * can store a single service the way a sync would. open adds the page to d_layout_container on the
 * back stack with the bank's arguments and returns its view. texts flattens the visible TextViews
 * into a "a|b|" string, so a whole section can be compared in one assert. Tests tap section rows
 * and check the intents, dialogs, popup and next page that follow.
 */
package com.torrizo.safebox.fragment.tabtwo;

import static com.torrizo.safebox.OnScreen.assertOnScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.BankServiceDao;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.service.BankService;
import com.torrizo.safebox.util.AppUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A bank's service page as the bank list (or a card's page) adds it, over the bundled services. */
@RunWith(RobolectricTestRunner.class)
public class BankServiceTest {
    private FragmentActivity activity;

    @Before
    public void start() {
        // A new activity for each test, so back-stack counts start from zero.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        // Reloads the bundled services every time, so any service changed by update earlier is
        // replaced again.
        BankServiceDao.saveBankServices(activity, AppUtils.loadBankServiceList(activity));
    }

    /** Adds the page with the arguments the bank list gives (bank_id, bank_name), plus a card's if given. */
    private View open(int bankId, String name, CardInfo card) {
        BankServiceFragment page = new BankServiceFragment();
        Bundle args = new Bundle();
        args.putInt("bank_id", bankId);
        args.putString("bank_name", name);
        // A card's type and the card itself are passed only when a card is given; with a credit
        // card the page leaves out the deposit section.
        if (card != null) {
            args.putInt("card_type", card.getCardType());
            args.putSerializable("cardInfo", card);
        }
        page.setArguments(args);
        // Both the tag and the back-stack name are the class name. commit is asynchronous, which
        // is why the looper is idled before the view is read.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.d_layout_container, page, page.getClass().getName())
                .addToBackStack(page.getClass().getName()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    /**
     * Invisible or gone views add nothing. A TextView adds its text plus "|" and is not descended
     * into. A group adds its children in order: a section with header "信用卡" and a row with two
     * texts gives "信用卡|牡丹信用卡客服|95588|".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // A view that is neither a TextView nor a group fails the loop guard and adds "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Stores a service as the sync stores the server's update of it. */
    private void update(int autoId, int serviceType, int cardType, String content) {
        // Every service update is made for bank id 1.
        BankService service = new BankService();
        service.setAutoId(autoId);
        service.setBankId(1);
        service.setServiceType(serviceType);
        service.setCardType(cardType);
        service.setServiceContent(content);
        BankServiceDao.saveBankServices(activity, Arrays.asList(service));
    }

    private static View row(View page, int section) {
        // Child 0 of a section is its header, so child 1 is the first service row.
        return ((ViewGroup) page.findViewById(section)).getChildAt(1);
    }

    @Test
    public void bankPageGroupsServicesAndKeepsSmsOfTheSimOperator() {
        // Sets the SIM subscriber id that the page reads to choose which SMS service numbers to
        // keep.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460012345678901");
        View page = open(12, "工商银行", null);
        assertOnScreen(row(page, R.id.two_bank_credit_section_id));
        assertTrue(texts(page.findViewById(R.id.title_layout)).contains("工商银行"));
        assertEquals("信用卡|牡丹信用卡客服|95588|", texts(page.findViewById(R.id.two_bank_credit_section_id)));
        assertEquals("储蓄卡|工行客服热线|95588|", texts(page.findViewById(R.id.two_bank_deposit_section_id)));
        // China Unicom's SIM: the SMS number for operator 1 is dropped, operator 2's stays
        assertEquals("短信服务|短信银行|1065795588|", texts(page.findViewById(R.id.two_bank_other_section_id)));

        // Bank 7 has no bundled services: a toast appears, and the page does not stay on the back
        // stack, which still holds only the first page.
        open(7, "农业银行", null);
        assertEquals("暂无此类卡银行联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void phoneServiceDialsItsNumberOrOffersTheNumbers() {
        // One phone entry for bank 1, service type 1, card type 2, stored under autoId 2; the
        // deposit row reads it.
        update(2, 1, 2, "[{\"title\":\"一卡通客服热线\",\"description\":\"全国 95555 转 1\",\"phone\":\"95555\"}]");
        View page = open(1, "招商银行", null);

        // A row with one phone entry opens BankServiceTelFragment, which is found by its
        // class-name tag once the looper is idled.
        row(page, R.id.two_bank_deposit_section_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tel = activity.getSupportFragmentManager().findFragmentByTag(BankServiceTelFragment.class.getName()).getView();
        assertEquals("全国 95555 转 1", ((TextView) tel.findViewById(R.id.bankservicetel_description)).getText().toString());
        tel.findViewById(R.id.bankservicetel_callButton).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95555", dial.getDataString());

        // The credit row offers its numbers in an AlertDialog instead; the dialog is shown without
        // idling, and item 1 reads "短号 95555".
        row(page, R.id.two_bank_credit_section_id).performClick();
        ShadowAlertDialog numbers = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("客户热线", numbers.getTitle().toString());
        assertEquals("短号 95555", numbers.getItems()[1].toString());
        numbers.clickOnItem(1);
        assertEquals("tel:95555", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsServiceFillsItsTemplateFromTheCardAndHandsItToTheSmsApp() {
        CardInfo card = new CardInfo();
        card.setBankId(1);
        card.setCardType(1);
        card.setCardNo("6225880112345678");
        CardInfo other = new CardInfo();
        other.setBankId(1);
        other.setCardNo("6225880187654321");
        CardInfo icbc = new CardInfo();
        icbc.setBankId(12);
        icbc.setCardNo("6222020200112233");
        // Two cards of bank 1 and one of bank 12 are in the session; the card popup later lists
        // only the 2 of bank 1.
        UserSession.getInstance().setCards(Arrays.asList(card, other, icbc));
        // An SMS service (type 2, card type 1) whose template has the placeholders {$CardNo} and
        // {$CardNoLastFour}, filled in from the chosen card.
        update(3, 2, 1, "[{\"title\":\"短信查询\",\"name\":\"查询信用卡余额\",\"template\":\"CXYE#卡号{$CardNo}#{$CardNoLastFour}\",\"phone\":\"1065795555\"}]");
        // opened from a credit card's page: the deposit section is left out
        View page = open(1, "招商银行", card);
        assertEquals(View.GONE, page.findViewById(R.id.two_bank_deposit_section_id).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.two_bank_credit_section_id).getVisibility());

        row(page, R.id.two_bank_other_section_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sms = activity.getSupportFragmentManager().findFragmentByTag(BankServiceSmsFragment.class.getName()).getView();
        assertEquals("查询信用卡余额", ((TextView) sms.findViewById(R.id.two_sms_title_view)).getText().toString());
        TextView lastFour = (TextView) sms.findViewById(R.id.two_sms_input_last_four);
        // The last four digits and the full number come from the card passed in the arguments.
        assertEquals("5678", lastFour.getText().toString());
        assertEquals("6225880112345678", ((TextView) sms.findViewById(R.id.two_sms_input_card_no)).getText().toString());
        // No amount field is shown for this template.
        assertFalse(sms.findViewById(R.id.two_sms_input_money).isShown());

        sms.findViewById(R.id.two_sms_list_drop_down).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the other bank-1 card, so the last-four field changes to "4321".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("4321", lastFour.getText().toString());

        sms.findViewById(R.id.two_sms_submit).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:1065795555", send.getDataString());
        // The first placeholder takes the card-number field and the second takes the last-four
        // field, giving "CXYE#6225880112345678#4321".
        assertEquals("CXYE#6225880112345678#4321", send.getStringExtra("sms_body"));
        // an empty field is not refused: its label stands in the text
        lastFour.setText("");
        sms.findViewById(R.id.two_sms_submit).performClick();
        assertEquals("CXYE#6225880112345678#卡号后4位", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
    }
}
