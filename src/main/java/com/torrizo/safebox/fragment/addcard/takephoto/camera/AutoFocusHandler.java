/*
 * CameraController sets this class as the one-shot preview callback. onPreviewFrame reads the
 * preview size from that same controller, and toArgb converts the frame with that width and height
 * before TakePhotoFragment.handlePictureData gets the pixels.
 */
package com.torrizo.safebox.fragment.addcard.takephoto.camera;

import android.hardware.Camera;

import com.torrizo.safebox.fragment.addcard.takephoto.TakePhotoFragment;

/**
 * Receives the camera's focus results and the one-shot preview frame. The frame (NV21, the preview
 * format) is turned into ARGB pixels and given to the camera screen.
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback, Camera.PreviewCallback {
	private final TakePhotoFragment fragment;
	private final CameraController controller;

	public AutoFocusHandler(TakePhotoFragment fragment, CameraController controller) {
		this.fragment = fragment;
		this.controller = controller;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = controller.getPreviewSize();
		fragment.handlePictureData(toArgb(data, size.width, size.height));
	}

	static int[] toArgb(byte[] yuv, int w, int h) {
		int[] out = new int[w * h];
		for (int j = 0, p = 0; j < h; j++) {
			// Rows j and j+1 share one chroma row that starts at w*h + (j/2)*w, and each VU pair
			// read at an even i serves two pixels. For example, with w=4 and h=4, rows 0 and 1
			// start at offset 16 and rows 2 and 3 at offset 20.
			int uvp = w * h + (j >> 1) * w, u = 0, v = 0;
			for (int i = 0; i < w; i++, p++) {
				int y = Math.max((0xff & yuv[p]) - 16, 0) * 1192;
				if ((i & 1) == 0) {
					v = (0xff & yuv[uvp++]) - 128;
					u = (0xff & yuv[uvp++]) - 128;
				}
				int r = clamp(y + 1634 * v), g = clamp(y - 833 * v - 400 * u), b = clamp(y + 2066 * u);
				// Each channel is clamped to 0..262143 (18 bits), and each shift keeps bits 10 to
				// 17 in its byte, so 262143 becomes 255.
				out[p] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
		return out;
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : c > 262143 ? 262143 : c;
	}
}
