package com.torrizo.banka.img;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.torrizo.banka.R;

/** 拍照或从相册选图，相册图片按宽高缩小 */
public class PhotoSelectHandler extends AbstractPhotoSelectHandler {

	public static final int REQ_CAMERA = 20001;
	public static final int REQ_GALLERY = 20002;

	private final int mWidth;
	private final int mHeight;

	public PhotoSelectHandler(Activity activity, int width, int height) {
		super(activity);
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void takePhoto() {
		new AlertDialog.Builder(mActivity).setItems(R.array.banka_select_photo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
				} else {
					mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQ_GALLERY);
				}
			}
		}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null || mListener == null) {
			return;
		}
		if (requestCode == REQ_CAMERA) {
			mListener.onInageSelected(data, null);
		} else if (requestCode == REQ_GALLERY && data.getData() != null) {
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(data.getData()), null, opts);
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = 1;
				while (mWidth > 0 && mHeight > 0 && opts.outWidth / (opts.inSampleSize * 2) >= mWidth
						&& opts.outHeight / (opts.inSampleSize * 2) >= mHeight) {
					opts.inSampleSize *= 2;
				}
				Bitmap bmp = BitmapFactory.decodeStream(
						mActivity.getContentResolver().openInputStream(data.getData()), null, opts);
				mListener.onInageSelected(new Intent().putExtra("data", bmp), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
