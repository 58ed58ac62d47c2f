/*
 * Handles the item picked in the card-photo dialog. Choice 1 opens card.io's scanner, choice 0
 * opens the take-photo screen, and choice 2 removes the card's front photo; other values do
 * nothing. Bitmaps are shared between AddCardFragment and TakePhotoFragment, so replaced or
 * removed ones are passed to AppUtils.recycleBitmap. Removing a stored card's front photo also
 * deletes its file, saves the card through CardDao and publishes it with event 5.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.FileUtil;

import io.card.payment.CardIOActivity;

import java.io.File;

final class PhotoChoiceListener implements android.content.DialogInterface.OnClickListener {
	final Bundle args;
	final AddCardFragment addCardFragment;
	final TakePhotoFragment takePhotoFragment;

	PhotoChoiceListener(AddCardFragment parent, TakePhotoFragment takePhotoFragment, Bundle args) {
		super();
		this.addCardFragment = parent;
		this.takePhotoFragment = takePhotoFragment;
		this.args = args;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if(which == 1) {
			Intent intent = new Intent(this.addCardFragment.getActivity(), CardIOActivity.class);
			// Expiry is required only for credit cards. CVV and postal code are not required,
			// manual entry stays allowed, and the card image is returned.
			if(addCardFragment.creditCard) {
				intent.putExtra("io.card.payment.requireExpiry", true);
			}
			intent.putExtra("io.card.payment.requireCVV", false);
			intent.putExtra("io.card.payment.requirePostalCode", false);
			intent.putExtra("io.card.payment.suppressManual", false);
			intent.putExtra("io.card.payment.returnCardImage", true);
			intent.putExtra("io.card.payment.guideColor", this.addCardFragment.getResources().getColor(R.color.dark_red));
			// The scan result arrives in addCardFragment's onActivityResult under request code
			// 100.
			this.addCardFragment.startActivityForResult(intent, 100);
		} else if(which == 0) {
			TakePhotoFragment photo = this.takePhotoFragment;
			// Where the photo screen holds a different bitmap from the add-card screen, its own
			// bitmap is recycled and replaced, so both screens share one image.
			if(photo.getBackBitmap() != this.addCardFragment.backBitmap) {
				AppUtils.recycleBitmap(photo.getBackBitmap());
				photo.setBackBitmap(this.addCardFragment.backBitmap);
			}
			if(photo.getFrontBitmap() != this.addCardFragment.frontBitmap) {
				AppUtils.recycleBitmap(photo.getFrontBitmap());
				photo.setFrontBitmap(this.addCardFragment.frontBitmap);
			}
			
			// These arguments open the photo screen on the front side, with the card's current
			// front and back paths.
			this.args.putBoolean("is_card_front", true);
			this.args.putString("_front", this.addCardFragment.cardInfo.getFrontPath());
			this.args.putString("_back", this.addCardFragment.cardInfo.getBackPath());
			this.args.putBoolean("take_photo", true);
			this.takePhotoFragment.setArguments(this.args);
			this.addCardFragment.addFragment(this.takePhotoFragment);
		} else if(which == 2) {
			// Both front bitmaps are recycled and the preview is reset to the default image,
			// whether or not the card is stored.
			AppUtils.recycleBitmap(this.takePhotoFragment.getFrontBitmap());
			AppUtils.recycleBitmap(this.addCardFragment.frontBitmap);
			this.addCardFragment.frontBitmap = null;
			this.addCardFragment.frontImage.setImageResource(R.drawable.payment_accounts_card_def);
			// The file is deleted and the card is saved only when the card has a front path and is
			// stored (has an id).
			if(!AppUtils.isBlank(this.addCardFragment.cardInfo.getFrontPath()) 
				&& !AppUtils.isBlank(this.addCardFragment.cardInfo.getCardId())) {
				File frontPhotoFile = AppUtils.getPhotoFile(this.addCardFragment.getActivity(), this.addCardFragment.cardInfo.getFrontPath());
				if(frontPhotoFile != null && frontPhotoFile.exists())
					FileUtil.deleteFile(frontPhotoFile.getAbsolutePath());
				this.addCardFragment.cardInfo.setFrontPath("");
				CardDao.update(this.addCardFragment.getActivity(), this.addCardFragment.cardInfo);
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("cardInfo", this.addCardFragment.cardInfo);
				UserSession.getInstance().getDispatcher().onEvent(5, bundle1, null);
			}
		}
	}
}
