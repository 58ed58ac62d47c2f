/*
 * Acts on the item picked in AddCardFragment's card-source dialog. Item 1 starts card.io's
 * CardIOActivity for a result with request code 100. Any other item moves the fragment's front and
 * back bitmaps into TakePhotoFragment's static slots and opens that fragment, passing the photo
 * names in args.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.safebox.R;
import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;
import com.torrizo.safebox.util.AppUtils;

import io.card.payment.CardIOActivity;

final class CardSourceClickListener
  implements DialogInterface.OnClickListener
{
  final AddCardFragment addCardFragment;
  final TakePhotoFragment takePhotoFragment;
  final Bundle args;
  
  CardSourceClickListener(AddCardFragment paramAddCardFragment, TakePhotoFragment paramTakePhotoFragment, Bundle paramBundle)
  {
    this.addCardFragment = paramAddCardFragment;
    this.takePhotoFragment = paramTakePhotoFragment;
    this.args = paramBundle;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Item 1 scans the card with card.io; any other item takes photos of both sides
    if (paramInt == 1)
    {
      Intent intent = new Intent(this.addCardFragment.getActivity(), CardIOActivity.class);
      // Expiry is required only when the fragment's creditCard flag is set. CVV and postal code
      // are never asked, manual entry stays allowed, and the card image is returned.
      if (this.addCardFragment.creditCard) {
        intent.putExtra("io.card.payment.requireExpiry", true);
      }
      intent.putExtra("io.card.payment.requireCVV", false);
      intent.putExtra("io.card.payment.requirePostalCode", false);
      intent.putExtra("io.card.payment.suppressManual", false);
      intent.putExtra("io.card.payment.returnCardImage", true);
      intent.putExtra("io.card.payment.guideColor", this.addCardFragment.getResources().getColor(R.color.background_primary));
      // The result returns to AddCardFragment with request code 100.
      this.addCardFragment.startActivityForResult(intent, 100);
      return;
    }
    // A static bitmap that differs from the fragment's is recycled before it is replaced, so the
    // old image is freed. When both are the same object, it is left alone, because recycling it
    // would also recycle the fragment's copy.
    if (TakePhotoFragment.getBackBitmap() != this.addCardFragment.backBitmap)
    {
      AppUtils.recycleBitmap(TakePhotoFragment.getBackBitmap());
      TakePhotoFragment.setBackBitmap(this.addCardFragment.backBitmap);
    }
    if (TakePhotoFragment.getFrontBitmap() != this.addCardFragment.frontBitmap)
    {
      AppUtils.recycleBitmap(TakePhotoFragment.getFrontBitmap());
      TakePhotoFragment.setFrontBitmap(this.addCardFragment.frontBitmap);
    }
    // The args bundle belongs to the caller and is filled in before it is set on the fragment, so
    // TakePhotoFragment sees the flags and both photo names from the card info.
    this.args.putBoolean("is_card_front", true);
    this.args.putString("_front", this.addCardFragment.cardInfo.getFrontPhotoName());
    this.args.putString("_back", this.addCardFragment.cardInfo.getBackPhotoName());
    this.args.putBoolean("take_photo", true);
    this.takePhotoFragment.setArguments(this.args);
    this.addCardFragment.addFragment(this.takePhotoFragment);
  }
}
