package com.torrizo.banka.img;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/** 取照片：结果交给OnImageSelectedListener */
public abstract class AbstractPhotoSelectHandler {

	protected final Activity mActivity;
	protected OnImageSelectedListener mListener;

	public AbstractPhotoSelectHandler(Activity activity) {
		mActivity = activity;
	}

	public void setOnImageSelectedListener(OnImageSelectedListener listener) {
		mListener = listener;
	}

	public abstract void takePhoto();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public static interface OnImageSelectedListener {

		/** data的extras里"data"是所选图片的Bitmap */
		void onInageSelected(Intent data, File cropedFile);

		void showGetPhotoDiaog(int width, int height, int quality);

		void hideDefaultImage();

		void showDefaultImage();
	}
}
