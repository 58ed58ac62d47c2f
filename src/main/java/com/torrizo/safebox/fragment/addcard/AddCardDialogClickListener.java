/*
 * Handles the choice made in the add-card back photo dialog, keyed by the clicked item index.
 * Index 0 hands the fragment's current front and back bitmaps to TakePhotoFragment's static slots
 * and opens a TakePhotoFragment with the stored photo names and flags. Any other index drops the
 * back photo. For a card that already has an id and a back photo name, it also deletes the file,
 * clears the name, saves the record through CardDao and sends event 5 with the card to the session
 * dispatcher.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;
import android.os.Bundle;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

final class AddCardDialogClickListener implements DialogInterface.OnClickListener {
    final TakePhotoFragment takePhotoFragment;
    /**
     * Bundle reused as the TakePhotoFragment's arguments; entries already in it are kept, and the
     * four keys written below overwrite any earlier values.
     */
    final Bundle arguments;
    final AddCardFragment addCardFragment;

    AddCardDialogClickListener(final AddCardFragment addCardFragment, final TakePhotoFragment takePhotoFragment, final Bundle arguments) {
        this.addCardFragment = addCardFragment;
        this.takePhotoFragment = takePhotoFragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == 0) {
            // go to take photo fragment
            if (TakePhotoFragment.getBackBitmap() != addCardFragment.backBitmap) {
                AppUtils.recycleBitmap(TakePhotoFragment.getBackBitmap());
                
                TakePhotoFragment.setBackBitmap(addCardFragment.backBitmap);
            }
            if (TakePhotoFragment.getFrontBitmap() != addCardFragment.frontBitmap) {
                AppUtils.recycleBitmap(TakePhotoFragment.getFrontBitmap());
                TakePhotoFragment.setFrontBitmap(addCardFragment.frontBitmap);
            }
            
            // False marks this as the back side; the stored front and back photo names travel with
            // it, and take_photo is set true.
            arguments.putBoolean("is_card_front", false);
            arguments.putString("_front", addCardFragment.cardInfo.getFrontPhoto());
            arguments.putString("_back", addCardFragment.cardInfo.getBackPhoto());
            arguments.putBoolean("take_photo", true);
            takePhotoFragment.setArguments(arguments);
            addCardFragment.addFragment(takePhotoFragment);
        }
        else {
            // Any other index removes the back photo: both the static copy and the fragment's
            // bitmap go through recycleBitmap, and the image view falls back to the placeholder
            // drawable.
            AppUtils.recycleBitmap(TakePhotoFragment.getBackBitmap());
            // clear back bitmap
            AppUtils.recycleBitmap(addCardFragment.backBitmap);
            addCardFragment.backBitmap = null;
            addCardFragment.backImage.setImageResource(R.drawable.bg_take_negative_photo);
            
            // Disk and database are touched only for a card with both an id and a back photo name;
            // a card without them just loses the in-memory bitmap.
            if (!AppUtils.isBlank(addCardFragment.cardInfo.getBackPhoto()) && !AppUtils.isBlank(addCardFragment.cardInfo.getCardId())) {
                final ArrayList<Object> list = new ArrayList<Object>();
                list.add(addCardFragment.cardInfo);
                // delete back card photo
                final File photoFile = AppUtils.getPhotoFile(addCardFragment.getActivity(), addCardFragment.cardInfo.getBackPhoto());
                // getPhotoFile may return null, and a file that does not exist is skipped.
                if (photoFile != null && photoFile.exists()) {
                    FileUtil.deleteFile(photoFile.getAbsolutePath());
                }
                // The name is cleared to an empty string, not null, before the record is saved.
                addCardFragment.cardInfo.setBackPhoto("");
                CardDao.save(addCardFragment.getActivity(), addCardFragment.cardInfo);
                
                // Event 5 is sent with the updated record under the key cardInfo, the same shape
                // the save handler uses.
                Bundle mData = new Bundle();
                mData.putSerializable("cardInfo", addCardFragment.cardInfo);
                UserSession.getInstance().getDispatcher().onEvent(5, mData, null);
            }
        }
    }
}
