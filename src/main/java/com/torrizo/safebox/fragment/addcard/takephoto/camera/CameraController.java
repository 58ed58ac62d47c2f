package com.torrizo.safebox.fragment.addcard.takephoto.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera in portrait, runs its preview and hands focus and preview-frame requests to
 * an AutoFocusHandler. Screen and preview sizes give the ratios that map the clip frame onto a
 * frame turned by 90 degrees.
 */
public final class CameraController {
	private final Point screen;
	Camera camera;
	private Camera.Size previewSize;
	private boolean previewing;

	public CameraController(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screen = new Point(dm.widthPixels, dm.heightPixels);
	}

	public void openCamera(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
		camera.setDisplayOrientation(90);
		previewSize = camera.getParameters().getPreviewSize();
	}

	/**
	 * The screen size; the clip frame is laid out in it.
	 */
	public Point getFrameSize() {
		return screen;
	}

	/**
	 * [0] scales y and [1] scales x from screen pixels to pixels of the turned frame.
	 */
	public float[] getScaleRatios() {
		return new float[] { previewSize.width / (float) screen.y, previewSize.height / (float) screen.x };
	}

	public Camera.Size getPreviewSize() {
		return previewSize;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	public void requestAutoFocus(AutoFocusHandler handler) {
		if (camera != null && previewing && handler != null) {
			try {
				camera.autoFocus(handler);
			} catch (RuntimeException e) {
				// a focus already running, or none supported
			}
		}
	}

	public void requestPreviewFrame(AutoFocusHandler handler) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(handler);
		}
	}

	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera == null) return;
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	public void closeCamera() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}
}
