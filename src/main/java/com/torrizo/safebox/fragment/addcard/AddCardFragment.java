/*
 * Builds the add or edit card page. onCreate prepares the working card, checks whether it is a
 * credit card and starts loading any stored photos. onCreateView wires the title buttons, the two
 * photo images and the two option lists. Later changes arrive through onEvent and
 * onActivityResult: edit pages replace the card, the camera page sets the bitmaps and a card.io
 * scan fills in the number. Each change then refreshes both adapters or the photos. The database
 * helper is opened in onCreate and closed in onDestroyView.
 */
package com.torrizo.safebox.fragment.addcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.helper.CardDatabaseHelper;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView;
import com.torrizo.safebox.widget.TitleLayout;

import io.card.payment.CreditCard;

import java.util.List;

/**
 * Add or edit a card: the "cardInfo" argument is a new card or a stored one, edited as a copy so
 * that back discards the edit and save stores it. The edit pages send the card back with event 4,
 * the camera page its photos with event 6, and card.io its scan under request code 100.
 */
public class AddCardFragment extends BaseFragment {
	/**
	 * The working card. Event 4 replaces the object itself, so a reference taken before that event
	 * no longer sees later edits.
	 */
	CardInfo cardInfo;
	/**
	 * Photos for the two image views. Null shows the default drawable and selects the photo menu
	 * that has no remove item.
	 */
	Bitmap frontBitmap, backBitmap;
	ImageView frontImage, backImage;
	/**
	 * Set from cardInfo's type in onCreate and again on event 4, so it follows each replacement of
	 * the card.
	 */
	boolean creditCard;
	CardDatabaseHelper cardDbHelper;
	AddCardOptionAdapter frontAdapter;
	AddCardInfoAdapter backAdapter;

	@Override
	public final void onPageHidden() {}

	@Override
	public final void onPageShown() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no argument the page starts from an empty card, which has a blank id and so is
		// titled as an add.
		cardInfo = new CardInfo();
		Bundle args = getArguments();
		if (args != null && args.containsKey("cardInfo")) {
			// The copy keeps the caller's object untouched by edits made on this page.
			cardInfo = ((CardInfo) args.get("cardInfo")).copy();
		}
		creditCard = cardInfo.getCardType() == CardType.CREDIT.getCode();
		cardDbHelper = new CardDatabaseHelper(getActivity().getApplicationContext());
		// A stored card's photos are loaded from the photo cache by name.
		if (!AppUtils.isBlank(cardInfo.getFrontPhotoName())) {
			// ImageLoader.loadImage returns at once and hands the bitmap to the callback later.
			// The front and back photos use different callback classes.
			ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(AppUtils.getPhotoFile(getActivity(), cardInfo.getFrontPhotoName()).getAbsolutePath()), new AddCardBitmapCallback(this));
		}
		if (!AppUtils.isBlank(cardInfo.getBackPhotoName())) {
			ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(AppUtils.getPhotoFile(getActivity(), cardInfo.getBackPhotoName()).getAbsolutePath()), new CardImageLoadCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.add_card_frag, null);
		titleLayout = (TitleLayout) rootView.findViewById(R.id.card_edit_title);
		titleLayout.setBackgroundResource(R.color.background_white);
		titleLayout.showLeftIcon(R.drawable.icon_title_back);
		titleLayout.getLeftContainer().setOnClickListener(new AddCardBackClickListener(this));
		titleLayout.showRightText(R.string.card_save);
		titleLayout.getRightContainer().setOnClickListener(new AddCardSaveClickListener(this));
		// A blank card id means the card is not stored yet, so the title reads add; otherwise it
		// reads edit.
		titleLayout.setTitle(AppUtils.isBlank(cardInfo.getCardId()) ? R.string.card_add : R.string.card_edit);
		titleLayout.getTitleContainer().setOnClickListener(new AddCardNoopClickListener(this));
		frontImage = (ImageView) rootView.findViewById(R.id.add_card_front);
		backImage = (ImageView) rootView.findViewById(R.id.add_card_back);
		// This fragment's onClick opens the photo menu for either image.
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		// The front and back lists each get their own adapter and item listener. Both adapters are
		// refreshed together whenever cardInfo changes.
		frontAdapter = new AddCardOptionAdapter(this, getActivity());
		LinearListView list = (LinearListView) rootView.findViewById(R.id.add_card_front_list);
		list.setAdapter(frontAdapter);
		list.setOnItemClickListener(new AddCardPrimaryNavigationListener(this));
		backAdapter = new AddCardInfoAdapter(this, getActivity());
		list = (LinearListView) rootView.findViewById(R.id.add_card_back_list);
		list.setAdapter(backAdapter);
		list.setOnItemClickListener(new AddCardSecondaryNavigationListener(this));
		showPhotos();
		return rootView;
	}

	final void showPhotos() {
		// The image views do not exist before onCreateView. Returning here lets bitmaps be set
		// early, and they are shown when onCreateView calls this method.
		if (frontImage == null) return;
		if (frontBitmap != null) frontImage.setImageBitmap(frontBitmap);
		else frontImage.setImageResource(R.drawable.payment_accounts_card_def);
		if (backBitmap != null) backImage.setImageBitmap(backBitmap);
		else backImage.setImageResource(R.drawable.bg_take_negative_photo);
	}

	/**
	 * The photo menus: front without a photo (take photos, scan), front with one (also remove),
	 * back (take photo, and remove when there is one).
	 */
	@Override
	public void onClick(View v) {
		// A new photo page and argument bundle are made on each tap and passed to whichever
		// listener handles the chosen menu.
		TakePhotoFragment photo = new TakePhotoFragment();
		Bundle args = new Bundle();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Order matters here. The first test catches the front image without a photo, so the
		// second sees only the front image with one. Any other view, here the back image, falls to
		// the third branch.
		if (v == frontImage && frontBitmap == null) {
			builder.setItems(R.array.card_picture_action_pos, new CardSourceClickListener(this, photo, args));
		} else if (v == frontImage) {
			builder.setItems(R.array.card_picture_action_pos_del, new PhotoChoiceListener(this, photo, args));
		} else {
			builder.setItems(backBitmap == null ? R.array.card_picture_action_back : R.array.card_picture_action_back_del,
					new AddCardDialogClickListener(this, photo, args));
		}
		builder.show();
	}

	/**
	 * A new card whose number is already stored takes that card's id, so saving updates the stored
	 * card instead of adding it a second time.
	 */
	final void checkCardNoHasExisted() {
		// Nothing to do for a card that already has an id or has no number. The match is an exact
		// string comparison of numbers, and the first match in queryCards order wins.
		if (!AppUtils.isBlank(cardInfo.getCardId()) || AppUtils.isBlank(cardInfo.getCardNo())) return;
		List<CardInfo> cards = CardDao.queryCards(getActivity());
		for (CardInfo card : cards) {
			if (cardInfo.getCardNo().equals(card.getCardNo())) {
				cardInfo.setCardId(card.getCardId());
				return;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// card.io: the scanned number (and expiry) fill the card, and its BIN gives the bank.
		if (requestCode == 100 && data != null && data.hasExtra("io.card.payment.scanResult")) {
			CreditCard card = data.getParcelableExtra("io.card.payment.scanResult");
			cardInfo.setCardNumber(card.cardNumber);
			if (card.expiryMonth > 0) {
				// Month and two-digit year, each zero-padded. For example, month 3 with a year
				// ending in 09 gives "0309". When the scan has no month (0), the existing valid
				// date is kept.
				cardInfo.setValidDate(String.format("%02d%02d", card.expiryMonth, card.expiryYear % 100));
			}
			frontAdapter.notifyDataSetChanged();
			backAdapter.notifyDataSetChanged();
			// The bank lookup starts only after both lists have been refreshed with the scanned
			// number.
			new BankBinQueryTask(this, card.cardNumber).execute();
		}
	}

	@Override
	public final void onEvent(int eventCode, Bundle data, Object payload) {
		// Event 4 without data is ignored. The incoming card replaces the working card outright
		// rather than being merged into it.
		if (eventCode == 4 && data != null) {
			cardInfo = (CardInfo) data.getSerializable("cardInfo");
			creditCard = cardInfo.getCardType() == CardType.CREDIT.getCode();
			frontAdapter.notifyDataSetChanged();
			backAdapter.notifyDataSetChanged();
		} else if (eventCode == 6) {
			// Both fields are overwritten, so whatever the two static getters return replaces the
			// current pair before the images are redrawn.
			frontBitmap = TakePhotoFragment.getFrontBitmap();
			backBitmap = TakePhotoFragment.getBackBitmap();
			showPhotos();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the helper opened in onCreate.
		cardDbHelper.close();
	}
}
