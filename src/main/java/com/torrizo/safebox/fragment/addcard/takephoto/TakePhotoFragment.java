/*
 * Runs a camera screen that captures one or both sides of a card from live preview frames, crops
 * each capture to an on-screen frame and keeps the results in static bitmaps shared with the
 * listener and loader callback classes. Arguments read in onCreate choose the starting side and
 * whether saved image files are shown for review instead of capturing. onResume builds a new
 * camera controller, registers the accelerometer and starts preview once the surface exists, and
 * onPause closes the camera and unregisters the sensor. handlePictureData turns a frame's pixels
 * into the cropped bitmap for the current side and switches the layout to result mode, while shake
 * readings request autofocus only outside result mode.
 */
package com.torrizo.safebox.fragment.addcard.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.fragment.addcard.takephoto.camera.AutoFocusHandler;
import com.torrizo.safebox.fragment.addcard.takephoto.camera.CameraController;
import com.torrizo.safebox.fragment.addcard.takephoto.camera.ClipView;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.io.IOException;

public class TakePhotoFragment extends BaseFragment implements SurfaceHolder.Callback, SensorEventListener {
	/**
	 * Chooses the side the screen opens on and which stored bitmap showCurrentImage displays.
	 */
	private boolean isCardFront = true;
	/**
	 * 0 means flash off and 1 means on; the flash is lit by each shutter press and turned off in
	 * handlePictureData.
	 */
	int flashMode = 0;
	/**
	 * A non-empty path counts as an existing image in onResume and is loaded from file when no
	 * bitmap is held; a null from getString is treated as empty by TextUtils.isEmpty.
	 */
	private String frontPath = "";
	private String backPath = "";
    
    private LinearLayout titleLeftLayout;
    LinearLayout titleRightLayout;
    private SurfaceView surfaceView;
    /**
     * True while the captured image is shown; onSensorChanged ignores readings then.
     */
    private boolean showingResult = false;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to decide between
     * starting preview at once and waiting for the callback.
     */
    private boolean surfaceReady;
    private ClipView clipView;
    private LinearLayout resultLayout;
    private Button confirmButton, retakeButton;
    Button shutterButton;
    TextView sideLabel;
    /**
     * 1 for the front side and 2 for the back; handlePictureData stores the capture into the
     * bitmap for this side.
     */
    int currentSide = 1;
    ImageView previewImage;
    TextView hintText;
    CameraController cameraController;
    AutoFocusHandler autoFocusHandler;
    /**
     * Previous accelerometer reading, compared with each new event to measure movement.
     */
    private float lastX = 0, lastY = 0, lastZ = 0;
    boolean focusEnabled = true;
    
    private SensorManager sensorManager;
    private Sensor accelerometer;
    
    /**
     * Stays false until the first event, which is then used as its own baseline.
     */
    private boolean hasLastReading = false;
    
    /**
     * Static, so captures outlive this fragment instance and are read and written by the listener
     * and callback classes; onResume drops any that have been recycled.
     */
    static Bitmap frontBitmap, backBitmap;
    
    /**
     * When true, the retake and confirm buttons are hidden; this is also the default when no
     * arguments are given.
     */
    private boolean editMode = true;
    /**
     * Forces capture mode in onResume even when images already exist.
     */
    private boolean takePhotoMode = false;
   	View.OnClickListener clickListener = new TakePhotoClickListener(this);
	
	public static void setFrontBitmap(Bitmap frontBitmap) {
		TakePhotoFragment.frontBitmap = frontBitmap;
	}

	public static void setBackBitmap(Bitmap backBitmap) {
		TakePhotoFragment.backBitmap = backBitmap;
	}

	public static Bitmap getFrontBitmap() {
		return frontBitmap;
	}

	public static Bitmap getBackBitmap() {
		return backBitmap;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: front side, empty paths, edit mode on and no forced
        // capture.
        Bundle bundle = getArguments();
        if (bundle != null) {
        	// 是否显示的正面界面
	    	isCardFront = bundle.getBoolean("is_card_front");
	    	frontPath = bundle.getString("_front");
	    	backPath = bundle.getString("_back");
	    	
	    	editMode = bundle.getBoolean("take_photo_edit_mode", false);
	    	takePhotoMode = bundle.getBoolean("take_photo", false);
        }
        
        // The accelerometer is only registered in onResume and unregistered in onPause.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

	@Override
	public final void onEvent(int eventId, Bundle params, Object content) {

	}

	@Override
	public final void onPageShown() {

	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
    	// Inflated with a null parent, so the layout's root layout parameters are not applied.
    	rootView = inflater.inflate(R.layout.take_photo_frag, null);

      	titleLayout = (TitleLayout) rootView.findViewById(R.id.take_photo_title_layout);
    	titleLeftLayout = titleLayout.getLeftContainer();
    	titleRightLayout = titleLayout.getRightContainer();
    	
    	titleLayout.setBarColor(Color.TRANSPARENT);
    	
    	if (isCardFront) {
    		titleLayout.setTitle(R.string.add_manual_input_indent_card_front);
        } else {
        	titleLayout.setTitle(R.string.add_manual_input_indent_card_back);
        }
    	
    	titleLayout.showLeftIcon(R.drawable.title_close);
    	titleLeftLayout.setOnClickListener(new CloseClickListener(this));
    	
    	titleLayout.getTitleView().setTextColor(Color.WHITE);
    	
    	titleLayout.showRightIcon(R.drawable.flash_off);
    	titleRightLayout.setOnClickListener(new FlashToggleListener(this));
    	
    	clipView = (ClipView) rootView.findViewById(R.id.take_photo_clip_view);
    	
    	surfaceView = (SurfaceView) rootView.findViewById(R.id.take_photo_surface_view);
    	shutterButton = (Button) rootView.findViewById(R.id.take_photo_shutter_button);
    	retakeButton = (Button) rootView.findViewById(R.id.take_photo_retake_button);
    	retakeButton.setOnClickListener(clickListener);
    	confirmButton = (Button) rootView.findViewById(R.id.take_photo_confirm_button);
    	hintText = (TextView) rootView.findViewById(R.id.take_photo_hint_text);
    	
    	previewImage = (ImageView) rootView.findViewById(R.id.take_photo_preview_image);
    	resultLayout = (LinearLayout) rootView.findViewById(R.id.take_photo_result_layout);
    	sideLabel = (TextView) rootView.findViewById(R.id.take_photo_side_label);
    	
    	// The starting side is set again from isCardFront in onResume's capture branch or by
    	// showCurrentImage.
    	if (isCardFront) {
    		hintText.setText(getString(R.string.photo_card_left_front));
    		currentSide = 1;
    	} else {
    		hintText.setText(getString(R.string.photo_card_left_back));
    		currentSide = 2;
    	}
    	
    	if (editMode) {
    		retakeButton.setVisibility(View.GONE);
    		confirmButton.setVisibility(View.GONE);
    	} else {
    		retakeButton.setVisibility(View.VISIBLE);
    		confirmButton.setVisibility(View.VISIBLE);
    	}
    	
    	shutterButton.setOnClickListener(clickListener);
    	confirmButton.setOnClickListener(clickListener);
    	clipView.setOnClickListener(clickListener);
    	sideLabel.setOnClickListener(clickListener);
    	
    	return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The camera is closed on every pause; onResume creates a new controller each time.
		sensorManager.unregisterListener(this);
		cameraController.closeCamera();
		// onResume adds the surface callback again while the surface is not ready, so it is
		// removed here first.
		if (!surfaceReady) {
			surfaceView.getHolder().removeCallback(this);
		}
	}
	
    @Override
    public void onResume() {
        super.onResume();

        // Created before the branches below because the review branch calls stopPreview on it.
        cameraController = new CameraController(getActivity());

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        
    	sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    	
    	// A recycled bitmap is cleared so the check below treats that side as having no bitmap.
    	if ((frontBitmap != null && frontBitmap.isRecycled())) {
    		frontBitmap = null;
    	}
    	
    	if ((backBitmap != null && backBitmap.isRecycled())) {
    		backBitmap = null;
    	}
    	
        // Because && binds tighter than ||, capture mode is chosen when the opened side has
        // neither a bitmap nor a path, whatever the other side holds, or when takePhotoMode is
        // set. Example: isCardFront true, frontBitmap null, frontPath empty and backPath set gives
        // true && true, so capture; with frontPath set the first group is false and review mode
        // follows.
        if (((frontBitmap == null && TextUtils.isEmpty(frontPath)) || !isCardFront)
        		&& ((backBitmap == null && TextUtils.isEmpty(backPath)) || isCardFront) 
        		|| takePhotoMode) {
        	if (isCardFront) {
        		currentSide = 1;
        	} else {
        		currentSide = 2;
        	}
        	rootView.findViewById(R.id.take_photo_result_header).setVisibility(View.GONE);
        	shutterButton.setVisibility(View.VISIBLE);
        	titleRightLayout.setVisibility(View.VISIBLE);
        	hintText.setVisibility(View.VISIBLE);
        	resultLayout.setVisibility(View.GONE);
        	sideLabel.setVisibility(View.GONE);
        	previewImage.setVisibility(View.GONE);
        	clipView.setVisibility(View.VISIBLE);
        } else {
        	// Shows whatever bitmap is already held; when only a path exists, the loader callbacks
        	// call showCurrentImage again after decoding.
        	showCurrentImage();
        	
        	if(!TextUtils.isEmpty(frontPath) && frontBitmap == null) {
        		// Scheme.FILE.wrap adds the image loader's file scheme prefix so the path is read
        		// from local storage.
        		ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(frontPath), new FrontImageCallback(this));
        	}
        	
        	if(!TextUtils.isEmpty(backPath) && backBitmap == null) {
        		ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(backPath), new BackImageCallback(this));
        	}
        	
        	// 标识是否需要自动聚焦操作，避免自动调用
        	focusEnabled = true;
        	// Same layout as setResultMode(true), except that sideLabel visibility is left to
        	// showCurrentImage.
        	cameraController.stopPreview();
	    	titleRightLayout.setVisibility(View.GONE);
	     	shutterButton.setVisibility(View.GONE);
	     	hintText.setVisibility(View.GONE);
	     	rootView.findViewById(R.id.take_photo_result_header).setVisibility(View.VISIBLE);
	    	resultLayout.setVisibility(View.VISIBLE);
	    	previewImage.setVisibility(View.VISIBLE);
	    	clipView.setVisibility(View.GONE);
        }
    	
        // If the surface already exists, surfaceCreated will not be called again, so preview
        // starts here.
        if (surfaceReady) {
            startPreview(surfaceHolder);
        } else {
        	// Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
    
    // 恢复拍照的时显示的图片，如果未拍照，默认显示拍照预览
    final void showCurrentImage() {
        // Only the side chosen by isCardFront is shown, and only when its bitmap exists; the side
        // label appears when the other side has a bitmap or a path.
        if (isCardFront) {
        	if (frontBitmap != null) {
    			currentSide = 1;
    			previewImage.setImageBitmap(frontBitmap);
    			if (backBitmap != null || !TextUtils.isEmpty(backPath)) {
    				sideLabel.setVisibility(View.VISIBLE);
    				sideLabel.setText(getString(R.string.take_photo_hint_back));
    			}
    		}
    	} else {
    		if (backBitmap != null) {
    			currentSide = 2;
    			previewImage.setImageBitmap(backBitmap);
    			if (frontBitmap != null || !TextUtils.isEmpty(frontPath)) {
    				sideLabel.setVisibility(View.VISIBLE);
    				sideLabel.setText(getString(R.string.take_photo_hint_front));
    			}
    		}
    	}
    }
	
	private void startPreview(SurfaceHolder surfaceHolder) {
		// An IOException from openCamera is only printed and setup continues, while a
		// RuntimeException at any step ends setup without starting preview.
		try {
			try {
	            cameraController.openCamera(surfaceHolder);
	        } catch (IOException ioe) {
	            ioe.printStackTrace();
	        }

	        // Created once and reused on later calls.
	        if (autoFocusHandler == null) {
	            autoFocusHandler = new AutoFocusHandler(this, cameraController);
	        }

	        // The crop frame is sized from the camera's frame size before preview starts.
	        clipView.setFrameSize(cameraController.getFrameSize());
	        
	        cameraController.startPreview();

	        focusEnabled = false;
	        cameraController.requestAutoFocus(autoFocusHandler);
	        focusEnabled = true;
		} catch (RuntimeException e) {

		}
	}

	@Override
	public final void onPageHidden() {

	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**  
     * 设置界面  
     * @param resultMode  
     *      true为结果模式，false为拍照模式  
     */  
    void setResultMode(boolean resultMode) {   
        // Result mode stops preview and shows the captured image, and capture mode restores the
        // shutter, flash icon, hint and crop frame.
        if (resultMode) {
        	//停止聚焦动作   
        	focusEnabled = true;
        	cameraController.stopPreview();
        	titleRightLayout.setVisibility(View.GONE);
        	shutterButton.setVisibility(View.GONE);
        	hintText.setVisibility(View.GONE);
        	rootView.findViewById(R.id.take_photo_result_header).setVisibility(View.VISIBLE);
        	resultLayout.setVisibility(View.VISIBLE);
        	sideLabel.setVisibility(View.VISIBLE);
        	previewImage.setVisibility(View.VISIBLE);
        	clipView.setVisibility(View.GONE);
        } else {
        	rootView.findViewById(R.id.take_photo_result_header).setVisibility(View.GONE);
        	shutterButton.setVisibility(View.VISIBLE);
        	titleRightLayout.setVisibility(View.VISIBLE);
        	hintText.setVisibility(View.VISIBLE);
        	resultLayout.setVisibility(View.GONE);
        	sideLabel.setVisibility(View.GONE);
        	previewImage.setVisibility(View.GONE);
        	clipView.setVisibility(View.VISIBLE);
        }   
        
        // Set after the layout change; while true, shake-triggered focus is skipped.
        showingResult = resultMode;   
    } 


    /** 
     * 根据预览帧像素生成裁剪后的卡片图片
     */   
    public final void handlePictureData(int[] pixels) {
    	// Turns off the flash that the shutter press turned on.
    	if (flashMode == 1) {
    		cameraController.turnOffFlash();
    	}
    	// 界面设置为结果模式
 		setResultMode(true);
 		long t1 = System.currentTimeMillis();
 		// 获得截图的长方形剪切区域相应摄像头取得图片的比例对应下的区域
 		Rect clipRect = clipView.getClipRect();

 		// Index 1 scales the x edges and index 0 the y edges; the results are used as pixel
 		// positions in the rotated bitmap below. For example, a ratio of 1.5 turns left 100 into
 		// 150, and the int cast truncates fractions.
 		float[] scaleRatios = cameraController.getScaleRatios();
 		clipRect.left = (int)( scaleRatios[1] * clipRect.left);
 		clipRect.top = (int)( scaleRatios[0] * clipRect.top);
 		clipRect.right = (int)( scaleRatios[1] * clipRect.right);
 		clipRect.bottom = (int)( scaleRatios[0] * clipRect.bottom);

 		Camera.Size previewSize = cameraController.getPreviewSize();
 		// pixels must hold at least width times height ARGB values in row order; for example, a
 		// 640x480 preview needs 307200 entries.
 		Bitmap rgbBitmap = Bitmap.createBitmap(pixels, previewSize.width,
 				previewSize.height, Bitmap.Config.ARGB_8888);

 		// 将图片旋转90度
 		Matrix matrix = new Matrix();
 		// A 90-degree rotation swaps the dimensions, so a 640x480 frame becomes 480x640 before
 		// cropping.
 		matrix.postRotate(90);
 		Bitmap mMapBitmap = Bitmap.createBitmap(rgbBitmap, 0, 0,
 				rgbBitmap.getWidth(), rgbBitmap.getHeight(), matrix, true);

 		// The unrotated frame is no longer needed once the rotated copy exists.
 		AppUtils
 				.recycleBitmap(rgbBitmap);

 		// The scaled crop must lie inside the rotated bitmap, or createBitmap throws
 		// IllegalArgumentException.
 		if (currentSide == 1) {
 			frontBitmap = Bitmap.createBitmap(mMapBitmap, clipRect.left,
 					clipRect.top, clipRect.width(), clipRect.height(),
 					null, true);
 		} else if (currentSide == 2) {
 			backBitmap = Bitmap.createBitmap(mMapBitmap, clipRect.left,
 					clipRect.top, clipRect.width(), clipRect.height(),
 					null, true);
 		}

 		AppUtils
 				.recycleBitmap(mMapBitmap);
 		// Prints the conversion time in milliseconds.
 		long t2 = System.currentTimeMillis();
 		System.out.println(t2 - t1 + "s");

 		// currentSide is checked again, so a value other than 1 or 2 stores nothing and leaves the
 		// preview unchanged.
 		if (currentSide == 1) {
 			previewImage.setImageBitmap(frontBitmap);
 		} else if (currentSide == 2) {
 			previewImage.setImageBitmap(backBitmap);
 		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Preview starts only on the first creation after the last destroy.
		if (!surfaceReady) {
			surfaceReady = true;
			startPreview(holder);
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume then adds the callback and waits for surfaceCreated instead of
		// starting preview directly.
		surfaceReady = false;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
     * 监听加速度传感器，手机抖动大会自动对焦
     */
	@Override
	public void onSensorChanged(SensorEvent event) {
        // No focus requests are made while the captured result is shown.
        if (showingResult) {
        	return;
        }
                   
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        
        // The first reading becomes its own baseline, so its deltas are all zero.
        if (!hasLastReading) {   
        	lastX = x;
        	lastY = y;
        	lastZ = z;
        	hasLastReading = true;
        }
        
        // Each axis that changed by more than 1 since the previous event requests focus; for
        // example, x going from 0.2 to 1.5 gives 1.3 and triggers it. One event can cause up to
        // three requests, because focusEnabled is true again after each one.
        float deltaX = Math.abs(lastX - x);
        float deltaY = Math.abs(lastY - y);
        float deltaZ = Math.abs(lastZ - z);
        
        
        if (deltaX > 1) {   
            if (focusEnabled) {
            	focusEnabled = false;
                cameraController.requestAutoFocus(autoFocusHandler);
                focusEnabled = true;
            }   
        }
        if (deltaY > 1) {   
            if (focusEnabled) {   
            	focusEnabled = false;   
                cameraController.requestAutoFocus(autoFocusHandler);
                focusEnabled = true;   
            }   
        }   
        if (deltaZ > 1) {   
            if (focusEnabled) {   
            	focusEnabled = false;   
                cameraController.requestAutoFocus(autoFocusHandler);
                focusEnabled = true;   
            }   
        }   
        // The baseline always moves to the latest reading, so only change between consecutive
        // events counts.
        lastX = x;   
        lastY = y;   
        lastZ = z;   
          
	}
}
