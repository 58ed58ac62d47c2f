/*
 * Handles clicks on the capture screen's shutter, confirm, retake, crop frame and side label, and
 * drives the owning fragment by writing its package-visible fields directly. The shutter asks for
 * focus and a preview frame, retake discards the current side's bitmap and returns to live
 * preview, and the side label switches which stored side is displayed.
 */
package com.torrizo.safebox.fragment.addcard.takephoto;

import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;

final class TakePhotoClickListener implements View.OnClickListener {
	
	final TakePhotoFragment fragment;

	TakePhotoClickListener(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.take_photo_shutter_button:
			// The flash is lit only for this press and turned off again when the frame arrives
			// (handlePictureData).
			if (fragment.flashMode == 1) {
				fragment.cameraController.turnOnFlash();
			}
			
			// The fragment's sensor handler only requests focus while focusEnabled is true; the
			// same false-then-true bracket around requestAutoFocus repeats in the cases below.
			fragment.focusEnabled = false;
			fragment.cameraController.requestAutoFocus(fragment.autoFocusHandler);
			fragment.focusEnabled = true;
			
			fragment.cameraController.requestPreviewFrame(fragment.autoFocusHandler);
			
			// The shutter stays hidden until setResultMode(false) shows it again, as the retake
			// case does.
			fragment.shutterButton.setVisibility(View.INVISIBLE);
			break;

		case R.id.take_photo_confirm_button:
			// 将确定图片传回，并退出
			UserSession.getInstance().getDispatcher().onEvent(6, null, null);
			fragment.popFragment();
			break;

		case R.id.take_photo_retake_button:
			// 重新继续拍照，去掉上次所拍的图片
			fragment.setResultMode(false);
			// Only the side currently shown is discarded, so the other side's bitmap is kept.
			if (fragment.currentSide == 1) {
				TakePhotoFragment.setFrontBitmap(null);
				fragment.hintText.setText(fragment.getString(R.string.photo_card_left_front));
			}
			if (fragment.currentSide == 2) {
				TakePhotoFragment.setBackBitmap(null);
				fragment.hintText.setText(fragment.getString(R.string.photo_card_left_back));
			}

			// Preview restarts after the layout has switched back to capture mode;
			// setResultMode(true) stops it again when a frame is handled.
			fragment.cameraController.startPreview();
			
			fragment.focusEnabled = false;
			fragment.cameraController.requestAutoFocus(fragment.autoFocusHandler);
			fragment.focusEnabled = true;
			
			fragment.titleRightLayout.setVisibility(View.VISIBLE);
			break;
		
		case R.id.take_photo_clip_view:
			fragment.focusEnabled = false;
			fragment.cameraController.requestAutoFocus(fragment.autoFocusHandler);
			fragment.focusEnabled = true;
			break;
			
		case R.id.take_photo_side_label:
			// 切换显示正反面
			if (fragment.currentSide == 1) {
				fragment.currentSide = 2;
				if (TakePhotoFragment.getBackBitmap() != null) {
					// While the back is shown the label uses the front hint string, matching what
					// showCurrentImage sets.
					fragment.sideLabel.setText(fragment.getString(R.string.take_photo_hint_front));
					fragment.titleLayout.setTitle(R.string.add_manual_input_indent_card_back);
					fragment.previewImage.setImageBitmap(TakePhotoFragment.getBackBitmap());
					fragment.previewImage.refreshDrawableState();
				}
			} else if (fragment.currentSide == 2) {
				fragment.currentSide = 1;
				if (TakePhotoFragment.getFrontBitmap() != null) {
					fragment.sideLabel.setText(fragment.getString(R.string.take_photo_hint_back));
					fragment.titleLayout.setTitle(R.string.add_manual_input_indent_card_front);
					fragment.previewImage.setImageBitmap(TakePhotoFragment.getFrontBitmap());
					fragment.previewImage.refreshDrawableState();
				}
			}
			break;
			
		default:
			break;
		}
	}
}
