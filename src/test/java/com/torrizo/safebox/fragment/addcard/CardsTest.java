/*
 * Drives the main activity through its card tab, from the card list into the add, photo, detail
 * and field-editor pages. start() marks the guide as seen, builds the activity and waits until the
 * bank map and the card list adapter exist. Each test then clicks rows to push editor fragments
 * into the detail container and reads what they wrote into the add page's cardInfo or into
 * CardDao's stored rows. Page changes and data loads finish on the main looper, so every screen
 * change goes through waitFor, which idles that looper until a condition holds. tearDown tears
 * down the one controller that start() created.
 */
package com.torrizo.safebox.fragment.addcard;

import static com.torrizo.safebox.OnScreen.assertOnScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.main.MainActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.table.BankTable;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;
import com.torrizo.safebox.fragment.tabtwo.BankServiceFragment;
import com.torrizo.safebox.util.AppUtils;

import io.card.payment.CreditCard;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The card tab of the started app, adding, photographing, showing, editing and deleting cards. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set only by start(); it stays null in bulkInsertStoresTheBanks, which needs no activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity act;

	@After
	public void tearDown() {
		// The null check lets tests that never called start() skip the lifecycle teardown.
		if (controller != null) controller.pause().stop().destroy();
	}

	/**
	 * Polls at most 250 rounds, each idling the main looper by 20 ms of scheduled time and
	 * sleeping 10 ms so background threads can post their results, which is about 2.5 s of real
	 * waiting. It stops as soon as done holds, idles once more so work posted by the last step
	 * runs, and fails the test if done is still false.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	/** The app as a user finds it: the main screen (guide seen) with the banks loaded. */
	private void start() throws Exception {
		// The guide flag is keyed by the current version code, so the activity opens on its main
		// screen. commit() writes it before the activity is built.
		ctx.getSharedPreferences("common", 0).edit().putBoolean("version_" + AppUtils.getVersionCode(ctx), true).commit();
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// when this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		act = controller.get();
		// Both the bank map and the list adapter appear asynchronously, and the tests read both
		// right after start().
		waitFor(() -> UserSession.getInstance().getItemMap() != null && cardList().getAdapter() != null);
	}

	private ListView cardList() {
		return (ListView) act.findViewById(R.id.card_listview);
	}

	private Fragment top() {
		// The detail container's current fragment, or null when only the main screen shows. The
		// tests use it to tell which page is open.
		return act.getSupportFragmentManager().findFragmentById(R.id.d_layout_container);
	}

	/**
	 * The page counts as open only once it is on top and onCreateView has run, because the tests
	 * read its views right away.
	 */
	private <T extends Fragment> T open(View row, Class<T> page) throws Exception {
		row.performClick();
		waitFor(() -> page.isInstance(top()) && top().getView() != null);
		return page.cast(top());
	}

	/**
	 * Returns the index-th child view of the given layout, not an adapter position.
	 */
	private static View row(View root, int list, int index) {
		return ((ViewGroup) root.findViewById(list)).getChildAt(index);
	}

	private AddCardFragment addCard() throws Exception {
		return open(act.findViewById(R.id.btn_add_card), AddCardFragment.class);
	}

	/** Types into the page's field and presses its title bar's right (save) button. */
	private void save(com.torrizo.safebox.base.BaseFragment page, String text) {
		((EditText) page.rootView.findViewById(R.id.card_edit_input)).setText(text);
		// The title bar's right container acts as the save button. Idling runs the page's
		// validation and any pop it posts.
		page.titleLayout.getRightContainer().performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * A stored credit card with bank id 1, a bank name and a remark. Its id comes from the number,
	 * so 6225881234567890 gets uuid-6225881234567890, and different numbers never share an id.
	 */
	private static CardInfo card(String no) {
		CardInfo card = new CardInfo();
		card.setCardId("uuid-" + no);
		card.setCardNo(no);
		card.setBankId(1);
		card.setBankName("招商银行");
		card.setCardType(CardType.CREDIT.getCode());
		card.setRemark("工资卡");
		return card;
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so name must be declared there and
	 * not on a superclass.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private void clickItem(int index) {
		// Clicks an item of the most recent AlertDialog, such as the back-image menu or the detail
		// page's title-bar menu.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void cardListShowsSavedCardsAndRefreshesOnEvent5() throws Exception {
		// Saved before start(), so the first load of the list already finds it.
		CardDao.save(ctx, card("6225881234567890"));
		start();
		waitFor(() -> cardList().getAdapter().getCount() == 1);
		// Renders row 0 straight from the adapter, so its texts can be checked without laying out
		// the list.
		View item = cardList().getAdapter().getView(0, null, cardList());
		// Sixteen digits are shown as four blocks of four separated by spaces.
		assertEquals("6225 8812 3456 7890", text(item, R.id.card_item_no));
		assertEquals("招商银行", text(item, R.id.card_item_bank));
		CardDao.save(ctx, card("6217001234567890"));
		// Dispatching event 5 on the session dispatcher makes the list reload from CardDao and
		// pick up the second card.
		UserSession.getInstance().getDispatcher().dispatchEvent(5, null, null);
		waitFor(() -> cardList().getAdapter().getCount() == 2);
	}

	@Test
	public void addCardChecksEntriesAndSaves() throws Exception {
		start();
		AddCardFragment add = addCard();
		assertOnScreen(row(add.rootView, R.id.add_card_front_list, 0));
		// A new card starts as the credit type, which is why the credit-only rows on the back list
		// are present.
		assertEquals(CardType.CREDIT.getCode(), add.cardInfo.getCardType());
		// Card number: its BIN 622588 gives the bank.
		CardNoFragment no = open(row(add.rootView, R.id.add_card_front_list, 0), CardNoFragment.class);
		save(no, "6225881234567890");
		// Saving the number pops back to the add page and fills the bank from the number's first
		// six digits.
		waitFor(() -> top() == add && "招商银行".equals(add.cardInfo.getBankName()));
		assertEquals("6225 8812 3456 7890", text(row(add.rootView, R.id.add_card_front_list, 0), R.id.content));
		// Valid date: month 13 is refused with its hint, 12/27 taken.
		CardVaildDateFragment date = open(row(add.rootView, R.id.add_card_back_list, 1), CardVaildDateFragment.class);
		// Month 13 is refused: the hint shows the error and the date page stays on top.
		save(date, "1327");
		assertEquals(ctx.getString(R.string.card_valid_date_error), date.hintText.getText().toString());
		assertSame(date, top());
		save(date, "12/27");
		waitFor(() -> top() == add);
		assertEquals("12/27", text(row(add.rootView, R.id.add_card_back_list, 1), R.id.content));
		// Bill day: 29 is refused, 5 taken.
		CardBillDateFragment bill = open(row(add.rootView, R.id.add_card_back_list, 3), CardBillDateFragment.class);
		save(bill, "29");
		assertEquals(ctx.getString(R.string.card_bill_day_error), bill.tipView.getText().toString());
		save(bill, "5");
		waitFor(() -> top() == add);
		// Save: stored through CardDao, and the list shows it.
		add.titleLayout.getRightContainer().performClick();
		// Saving pops the add page, leaving the container empty, and the list refreshes to one
		// row.
		waitFor(() -> top() == null && cardList().getAdapter().getCount() == 1);
		List<CardInfo> cards = CardDao.queryCards(ctx);
		assertEquals(1, cards.size());
		assertEquals("6225881234567890", cards.get(0).getCardNo());
		assertEquals(1, cards.get(0).getBankId());
		// The shown 12/27 is stored without its slash as 1227.
		assertEquals("1227", cards.get(0).getValidDate());
		assertEquals(5, cards.get(0).getBillDay());
		// The same number added again updates the stored card.
		AddCardFragment again = addCard();
		// The number is set directly on cardInfo, skipping its editor. Saving a number that is
		// already stored updates that row, so the count stays at 1.
		again.cardInfo.setCardNo("6225881234567890");
		again.cardInfo.setRemark("又一次");
		again.titleLayout.getRightContainer().performClick();
		waitFor(() -> "又一次".equals(CardDao.queryCards(ctx).get(0).getRemark()));
		assertEquals(1, CardDao.queryCards(ctx).size());
	}

	@Test
	public void editScreensCheckTheirInput() throws Exception {
		start();
		AddCardFragment add = addCard();
		// Both names point at the add page's root, because the front and back lists live in the
		// same view tree.
		View front = add.rootView, back = front;
		// Nothing to save: a number or a photo is needed.
		add.titleLayout.getRightContainer().performClick();
		// With neither a number nor a photo, save is refused and the add page stays on top.
		assertSame(add, top());
		// Bank picker: the typed name filters the banks, a tap picks one.
		CardBankFragment bank = open(row(front, R.id.add_card_front_list, 1), CardBankFragment.class);
		bank.bankEdit.setText("建设");
		// The typed name is filtered asynchronously. The single match is expected to carry bank id
		// 5.
		waitFor(() -> bank.bankAdapter.getCount() == 1);
		ListView banks = (ListView) bank.bankEditContainer;
		banks.performItemClick(null, 0, 0);
		waitFor(() -> top() == add && add.cardInfo.getBankId() == 5);
		// Kind: the typed text, once filtered.
		CardKindFragment kind = open(row(front, R.id.add_card_front_list, 2), CardKindFragment.class);
		kind.searchInput.setText("白金卡");
		// pendingCard is set only after the typed text has been filtered. Saving before that would
		// leave the kind unset.
		waitFor(() -> kind.adapter.pendingCard != null);
		kind.titleLayout.getRightContainer().performClick();
		waitFor(() -> top() == add && "白金卡".equals(add.cardInfo.getCardKind()));
		// Style: a tap on the third colour.
		((ViewGroup) row(front, R.id.add_card_front_list, 3).findViewById(R.id.card_style_options)).getChildAt(2).performClick();
		// Tapping the third option sets style 103 at once, with no page change.
		assertEquals(103, add.cardInfo.getCardStyle());
		// Limit: nine digits are cut to eight with a hint.
		CardLimitFragment limit = open(row(back, R.id.add_card_back_list, 2), CardLimitFragment.class);
		limit.limitInput.setText("500000001");
		// The input cuts a nine-digit entry to its first eight digits and shows the over-limit tip
		// as you type, before any save.
		assertEquals("50000000", limit.limitInput.getText().toString());
		assertEquals(ctx.getString(R.string.card_limit_over), limit.tipView.getText().toString());
		save(limit, "50000");
		waitFor(() -> top() == add && add.cardInfo.getCreditLimit() == 50000);
		// The limit is shown with thousands separators, so 50000 becomes 50,000.
		assertEquals("50,000", text(row(back, R.id.add_card_back_list, 2), R.id.content));
		// Pay due day: 30 is refused.
		CardPayDueDateFragment due = open(row(back, R.id.add_card_back_list, 4), CardPayDueDateFragment.class);
		save(due, "30");
		// Day 30 is refused, and the label switches to the date-input tip.
		assertEquals(ctx.getString(R.string.date_input_tips), due.labelText.getText().toString());
		save(due, "20");
		waitFor(() -> top() == add && add.cardInfo.getPayDueDay() == 20);
		save(open(row(back, R.id.add_card_back_list, 5), CardHolderFragment.class), " 张三 ");
		// Surrounding spaces are trimmed before the holder is stored.
		waitFor(() -> top() == add && "张三".equals(add.cardInfo.getHolder()));
		save(open(row(back, R.id.add_card_back_list, 6), CardAnnulFreeFragment.class), "300");
		waitFor(() -> top() == add && add.cardInfo.getAnnualFee() == 300);
		CardBalanceRemindFragment remind = open(row(back, R.id.add_card_back_list, 7), CardBalanceRemindFragment.class);
		((ListView) remind.rootView.findViewById(R.id.card_edit_list)).performItemClick(null, 0, 0);
		// The first entry of the reminder list sets the enabled value and returns to the add page.
		waitFor(() -> top() == add && "已开通".equals(add.cardInfo.getBalanceRemind()));
		// Remark: kept to 51 characters.
		CardRemarkFragment remark = open(row(back, R.id.add_card_back_list, 8), CardRemarkFragment.class);
		// Sixty copies of one character go in, and the remark page keeps 51 of them.
		save(remark, new String(new char[60]).replace('\0', '备'));
		waitFor(() -> top() == add && add.cardInfo.getRemark().length() == 51);
		// Type: a deposit card hides the credit-only rows.
		CardTypeFragment type = open(row(back, R.id.add_card_back_list, 0), CardTypeFragment.class);
		((ListView) type.rootView.findViewById(R.id.card_edit_list)).performItemClick(null, 1, 1);
		waitFor(() -> top() == add && add.cardInfo.getCardType() == CardType.DEPOSIT.getCode());
		// The deposit type hides the limit row at index 2, while the holder row at index 5 stays
		// visible.
		assertEquals(View.GONE, row(back, R.id.add_card_back_list, 2).getVisibility());
		assertEquals(View.VISIBLE, row(back, R.id.add_card_back_list, 5).getVisibility());
	}

	@Test
	public void photoFromCameraLandsOnCardAndIsRemoved() throws Exception {
		start();
		AddCardFragment add = addCard();
		// The back image opens a menu. Item 0 opens the photo page, and item 1 removes the photo.
		add.backImage.performClick();
		clickItem(0);
		waitFor(() -> top() instanceof TakePhotoFragment && top().getView() != null);
		TakePhotoFragment photo = (TakePhotoFragment) top();
		View root = photo.getView();
		// The device: the surface comes up, the shutter asks for a frame, the camera delivers it.
		photo.surfaceCreated(((SurfaceView) root.findViewById(R.id.take_photo_surface_view)).getHolder());
		// The Camera sits in the private camera field of the page's private cameraController.
		Camera camera = (Camera) field(field(photo, "cameraController"), "camera");
		// Declaring torch and off as supported lets the flash toggle take effect on the shadow
		// camera.
		shadowOf(camera.getParameters()).setSupportedFlashModes("torch", "off");
		((View) field(photo, "titleRightLayout")).performClick();
		root.findViewById(R.id.take_photo_shutter_button).performClick();
		// the flash is switched on and stays lit until the frame arrives
		assertEquals("torch", camera.getParameters().getFlashMode());
		// Delivers one 4:2:0 preview frame of 640 by 480, which is 640*480*3/2 = 460800 bytes. Its
		// arrival turns the flash back off and produces the bitmap.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertEquals("off", camera.getParameters().getFlashMode());
		// The captured bitmap is kept in a static on TakePhotoFragment. The add page takes that
		// same object on confirm.
		assertNotNull(TakePhotoFragment.getBackBitmap());
		assertEquals(View.VISIBLE, root.findViewById(R.id.take_photo_result_layout).getVisibility());
		root.findViewById(R.id.take_photo_confirm_button).performClick();
		waitFor(() -> top() == add && add.backBitmap != null);
		assertSame(TakePhotoFragment.getBackBitmap(), add.backBitmap);
		// Removing it.
		add.backImage.performClick();
		clickItem(1);
		// Item 1 of the back-image menu clears the add page's bitmap at once.
		assertNull(add.backBitmap);
		// card.io's scan (request 100) fills the number and, by its BIN, the bank.
		Intent scan = new Intent().putExtra("io.card.payment.scanResult", new CreditCard("6217001234567890", 8, 2027));
		// Request 100 with result -1, which is Activity.RESULT_OK. The extra holds a card.io
		// CreditCard with number, expiry month 8 and year 2027.
		add.onActivityResult(100, -1, scan);
		waitFor(() -> add.cardInfo.getBankId() == 5);
		// The expiry is stored as two-digit month then two-digit year, so 8/2027 becomes 0827.
		assertEquals("0827", add.cardInfo.getValidDate());
	}

	@Test
	public void detailShowsRowsEditsAndDeletes() throws Exception {
		CardDao.save(ctx, card("6225881234567890"));
		start();
		waitFor(() -> cardList().getAdapter().getCount() == 1);
		// Tapping the list row opens the detail page for that card.
		cardList().performItemClick(null, 0, 0);
		waitFor(() -> top() instanceof CardInfoFragment && top().getView() != null);
		CardInfoFragment info = (CardInfoFragment) top();
		View root = info.getView();
		assertOnScreen(root.findViewById(R.id.card_edit_label));
		// The label holds the number in the same four-digit grouping as the list.
		assertTrue(text(root, R.id.card_edit_label).contains("卡号：6225 8812 3456 7890"));
		View remark = row(root, R.id.card_edit_list, 3);
		assertEquals("工资卡", text(remark, R.id.content));
		// The remark row has no arrow: its value stands right of its label, not over it.
		assertTrue(remark.findViewById(R.id.content).getLeft() > remark.findViewById(R.id.title).getRight());
		// Reminder switch: no reminder app here, so the dialog, and the switch back off.
		com.torrizo.safebox.widget.SwitchButton remind = (com.torrizo.safebox.widget.SwitchButton) row(root, R.id.card_edit_list, 0).findViewById(R.id.checkbox);
		// With no app to take the reminder, checking the switch shows confirmDialog and the switch
		// turns itself back off.
		remind.setChecked(true);
		assertTrue(info.confirmDialog.isShowing());
		waitFor(() -> !remind.isChecked());
		info.confirmDialog.dismiss();
		// Contact the bank opens the bank's service page.
		row(root, R.id.card_edit_list, 1).performClick();
		// Runs the click's fragment transaction at once, so no waiting is needed before checking
		// the top page.
		act.getSupportFragmentManager().executePendingTransactions();
		assertTrue(top() instanceof BankServiceFragment);
		// Flag 1 is POP_BACK_STACK_INCLUSIVE, which pops the service page's own back-stack entry
		// as well.
		act.getSupportFragmentManager().popBackStack(BankServiceFragment.class.getName(), 1);
		waitFor(() -> top() == info);
		// Official site: asked first, then the in-app web page.
		waitFor(() -> ((BankInfo) UserSession.getInstance().getItemMap().get(1)).getWebsite() != null);
		row(root, R.id.card_edit_list, 2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Confirming starts a web activity whose extras carry the site's address and a title made
		// from the bank name.
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals("https://m.cmbchina.example/", web.getStringExtra("key_url"));
		assertEquals("招商银行官网", web.getStringExtra("title"));
		// Edit: the add page filled with this card.
		info.titleLayout.getRightContainer().performClick();
		// Item 0 of the detail page's title-bar menu opens the add page filled with this card.
		// Item 1 deletes the card.
		clickItem(0);
		waitFor(() -> top() instanceof AddCardFragment);
		AddCardFragment edit = (AddCardFragment) top();
		assertEquals("6225881234567890", edit.cardInfo.getCardNo());
		// A changed holder left with back: the card stays as stored.
		save(open(row(edit.rootView, R.id.add_card_back_list, 5), CardHolderFragment.class), "李四");
		waitFor(() -> top() == edit && "李四".equals(edit.cardInfo.getHolder()));
		// Back leaves the edit page without saving. The changed holder lived only in the edit
		// page's cardInfo, so the detail page and the database still have no holder.
		act.onBackPressed();
		waitFor(() -> top() == info);
		assertNull(info.cardInfo.getHolder());
		assertNull(CardDao.queryCards(ctx).get(0).getHolder());
		// Delete, after confirming.
		info.titleLayout.getRightContainer().performClick();
		clickItem(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> top() == null && cardList().getAdapter().getCount() == 0);
		assertTrue(CardDao.queryCards(ctx).isEmpty());
		// Deleting also removes the detail page from the activity.
		assertFalse(info.isAdded());
	}

	/** The provider's bulk insert stores the rows on its other tables too, not just on the cards. */
	@Test
	public void bulkInsertStoresTheBanks() {
		ContentValues bank = new ContentValues();
		bank.put("bank_id", 9001);
		bank.put("bank_name", "测试银行");
		// Works straight through the content resolver with no activity. bulkInsert returns the
		// number of rows stored, here 1, and the query filtered on bank_id must find exactly that
		// row.
		assertEquals(1, ctx.getContentResolver().bulkInsert(BankTable.CONTENT_URI, new ContentValues[] { bank }));
		try (Cursor c = ctx.getContentResolver().query(BankTable.CONTENT_URI, null, "bank_id = ?", new String[] { "9001" }, null)) {
			assertEquals(1, c.getCount());
		}
	}
}
