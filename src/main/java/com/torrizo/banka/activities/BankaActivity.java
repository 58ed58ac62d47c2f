/*
 * Hosts a web page in a CustomWebView and connects it to native features: HTML file inputs backed
 * by the camera or a file picker, photo capture for page scripts through ComJSInterface, back-key
 * handling and a network-error panel with retry. onCreate picks a layout from the from-type, binds
 * views, installs the WebView clients and registers ComJSInterface as "comjs", then lets the
 * subclass set the loading background and the URL. mUploadMessage holds a file input's pending
 * callback from openFileChooser until onActivityResult or a cancelled menu delivers a value and
 * clears it. mInited and mNetworkError record whether a first page finished without a network
 * error, which decides back-key and SSL-error handling.
 */
package com.torrizo.banka.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.banka.R;
import com.torrizo.banka.img.AbstractPhotoSelectHandler;
import com.torrizo.banka.img.PhotoSelectHandler;
import com.torrizo.banka.utils.CommonMethod;
import com.torrizo.banka.utils.RespJsonUtil;
import com.torrizo.banka.view.ComJSInterface;
import com.torrizo.banka.view.CustomWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply setLoadingBg and setWebviewUrl; onCreate calls both last, after the WebView
 * clients and the "comjs" interface are in place, so the first page load already sees them.
 */
public abstract class BankaActivity extends Activity implements View.OnClickListener, AbstractPhotoSelectHandler.OnImageSelectedListener {

	private static final String TAG = "MainActivity";
	
	public static final String EXTRA_KEY_FROM = "from_type";
	
	/**
	 * Both request codes are handled in onActivityResult beside the literal code 100, so other
	 * callers must not reuse these values.
	 */
	public static final int FILECHOOSER_CHOOSERFILE = 10001;
	public static final int FILECHOOSER_TAKEPICTURE = 10002;
	
	protected CustomWebView mWebView;
	/**
	 * Null means no file input is waiting; results for the two file request codes are then dropped
	 * without calling anything.
	 */
	ValueCallback mUploadMessage; // 文件选择结果回调
	protected ComJSInterface mComJs;
	
	protected RelativeLayout mLayoutNetError;
	/**
	 * Becomes true on the first onPageFinished that follows no network error and never resets;
	 * once true, the back key goes to the page and later SSL errors are cancelled instead of
	 * showing the error panel.
	 */
	protected boolean mInited = false;
	protected Button mBtnRetry;
	
	protected String mEntryUrl;
	protected boolean mNetworkError = false;
	
	/**
	 * Time in milliseconds of the last call to twiceBackKeyExit that did not finish the activity.
	 */
	private long exitTimes;
	
	/** 页面来源类型，为0时使用带返回按钮的标题栏布局 */
	private int mFromType;
	
	/** 图片质量（0～100） */
	protected int mImgQuality;
	
	protected ProgressBar mProgressBar;
	protected ImageView mImgBg;
	protected PhotoSelectHandler mPhotoHandler;
	
	/**
	 * 0 selects the layout with the back indicator; any other value selects the other layout; both
	 * left areas route to onClick, which finishes the activity.
	 */
	public void setContentViewLayout(int from){
		if(from == 0){//for back button
			setContentView(R.layout.bk_activity_main);
			findViewById(R.id.LinearLayout_Ab_Left_Indicator).setOnClickListener(this);
		}else{
			setContentView(R.layout.activity_bank_main_with_u51title);
			findViewById(R.id.LinearLayout_Title_Left).setOnClickListener(this);
		}
	};
	
	/**
	 * The view ids match the layout chosen from mFromType in setContentViewLayout, so this only
	 * works after onCreate has set the content view.
	 */
	protected void showTitle(String title){
		if(mFromType == 0){
			findViewById(R.id.RelativeLayout_Ab_Title).setVisibility(View.VISIBLE);
			TextView tv = (TextView)findViewById(R.id.TextView_Ab_Title);
			tv.setText(title);
		}else{
			TextView tv = (TextView)findViewById(R.id.TextView_Title_Center_Text);
			tv.setText(title);
			findViewById(R.id.RelativeLayout_Title).setVisibility(View.VISIBLE);
		}
	};
	
	public abstract void setLoadingBg(ImageView imgBg);
	
	public abstract void setWebviewUrl(WebView webView);
	
	// 选择文件
	final void chooseFile4InputFile(String acceptType){
		// ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
		// stream; an empty accept type widens the filter to any type.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType(CommonMethod.isEmpty(acceptType) ? "*/*" : acceptType); // 设置文件类型
		startActivityForResult(Intent.createChooser(i, "File Chooser"),
				FILECHOOSER_CHOOSERFILE);
	}
	
	private void initWebview(){
		// Downloads never happen in the WebView; the download URL is passed to
		// CommonMethod.launchBrowser.
		mWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

				CommonMethod.launchBrowser(BankaActivity.this, url);

			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onConsoleMessage(String message, int lineNumber,
					String sourceID) {
				super.onConsoleMessage(message, lineNumber, sourceID);
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				// DEBUG, LOG and TIP messages are formatted but not logged; only WARNING and ERROR
				// reach Log, and returning true marks every message as handled.
				String logstr = "";
				if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
					logstr = String.format("%s -- From line %s of %s",
							consoleMessage.message(),
							consoleMessage.lineNumber(),
							consoleMessage.sourceId());
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG
						|| consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
					logstr = String.format("%s -- From line %s of %s",
							consoleMessage.message(),
							consoleMessage.lineNumber(),
							consoleMessage.sourceId());
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
					logstr = String.format("%s -- From line %s of %s",
							consoleMessage.message(),
							consoleMessage.lineNumber(),
							consoleMessage.sourceId());
					Log.w(TAG, logstr);
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
					logstr = String.format("%s -- From line %s of %s",
							consoleMessage.message(),
							consoleMessage.lineNumber(),
							consoleMessage.sourceId());
					Log.e(TAG, logstr);
					// Only an error with exactly this text calls twiceBackKeyExit: the first
					// records the time, and a second within 2000 ms finishes the activity.
					if("Uncaught ReferenceError: PGCallback is not defined".equals(consoleMessage.message())){
						twiceBackKeyExit();
					}
				}

				return true;

			}
			
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				
				// The dialog cannot be cancelled, so result.confirm runs only from the OK button;
				// returning true tells the WebView the alert is handled here.
				AlertDialog.Builder builder = new AlertDialog.Builder(BankaActivity.this);
				builder.setMessage(message);
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
					
				});
				builder.setCancelable(false).create().show();
				
				return true;
			}
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
			
			// These overloads carry no @Override; the one- and two-argument forms pass null for
			// the missing accept type and capture.
			public void openFileChooser(ValueCallback uploadFile){
				openFileChooser(uploadFile, null, null);
			}

			public void openFileChooser(ValueCallback uploadFile,
					String acceptType) {
				openFileChooser(uploadFile, acceptType, null);
			}
			
			public void openFileChooser(ValueCallback uploadFile,
					String acceptType, String capture) {
				// Routing example: capture "camera" with mounted storage opens the camera; capture
				// null with accept type null or "image/png" and mounted storage shows the
				// camera/album menu; "application/pdf", or any request while storage is not
				// mounted, opens the file chooser.
				mUploadMessage = uploadFile;
				if ("camera".equalsIgnoreCase(capture)&&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 调用系统拍照
					takePicture4InputFile();
				} else if (capture == null
						&& (acceptType == null || acceptType
								.startsWith("image/"))&&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 显示一个菜单让用户选择是拍照还是从相册中选取
					showMenu4InputFile(acceptType);

				} else {
					chooseFile4InputFile(acceptType);
				}
			}
			
		});
		
		mWebView.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				if(mProgressBar != null)
					mProgressBar.setVisibility(View.GONE);
				
				// onReceivedError sets mNetworkError before this runs, so a failed first load
				// leaves mInited false until a retry clears the flag and a page finishes.
				if (!mInited && !mNetworkError) {
					mInited = true;
				}
				
				// Only R.id.RelativeLayout_Ab_Title is hidden, which belongs to the from-type 0
				// layout; the null check covers the other layout.
				if(mWebView != null && mWebView.isHidenTitleBar()){
					View view_title = findViewById(R.id.RelativeLayout_Ab_Title);
					if(view_title != null)
						view_title.setVisibility(View.GONE);
				}
				
				if(mOnWebViewClientListener != null){
					mOnWebViewClientListener.onPageFinished(view, url);
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				mProgressBar.setVisibility(View.VISIBLE);
				// The advertise listener sees each page start before the general client listener.
				if(mWebAdverListener != null){
					mWebAdverListener.onAdvertise(view, url);
				}
				if(mOnWebViewClientListener != null){
					mOnWebViewClientListener.onPageStarted(view, url, favicon);
				}
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				
				// Only connect, timeout and host-lookup errors show the panel; the blank data
				// replaces the error page, and the failing URL is kept on the retry button's tag
				// for onClick.
				if(errorCode==WebViewClient.ERROR_CONNECT || errorCode==WebViewClient.ERROR_TIMEOUT || errorCode==WebViewClient.ERROR_HOST_LOOKUP){//加载时网络断掉
					mWebView.loadData("", "text/html", "utf_8");
					mLayoutNetError.setVisibility(View.VISIBLE);
					mBtnRetry.setTag(failingUrl);
					mNetworkError = true;
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				super.onReceivedSslError(view, handler, error);
				
				// Before any page has initialised, an SSL error shows the retry panel aimed at
				// mEntryUrl; after that the request is cancelled and the current page stays.
				if(!mInited){
					mWebView.loadData("", "text/html", "utf_8");
					mLayoutNetError.setVisibility(View.VISIBLE);
					mBtnRetry.setTag(mEntryUrl);
					mNetworkError = true;
				}else{
					handler.cancel();
				}
			}

			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(mOnWebViewClientListener != null){
					// The listener's return value is not used; the decision below is made here
					// alone.
					mOnWebViewClientListener.shouldOverrideUrlLoading(view, url);
				}
				
				// Schemes starting with "file" or "http" (so "https" too) and "about:blank" stay
				// in the WebView by returning false; anything else, such as "tel:", goes to
				// CommonMethod.launchBrowser and returns true.
				Uri uri = Uri.parse(url);
				if (uri.getScheme().startsWith("file")
						|| uri.getScheme().startsWith("http")
						|| "about:blank".equals(url)) {
					return false;
				}else{
					CommonMethod.launchBrowser(BankaActivity.this, url);
					return true;
				}
			}

		});
		
	}
	
	// 选择一个Menu让用户选择是调用照相机还是调用图库
	final void showMenu4InputFile(final String acceptType){
		// Index 0 opens the camera; index 1, or any other index, opens the file chooser with the
		// same accept type.
		final String[] items = new String[]{"拍照","相册"};
		Dialog dlg = new AlertDialog.Builder(this)   
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0: // 拍照
					takePicture4InputFile();
					break;
				case 1: // 相册
				default:
					// 选择文件进行图片上传
					chooseFile4InputFile(acceptType);
					break;
				}
			}
		}).create();
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the menu sends null to the pending callback and clears it, so the
				// file input is released with no file and a late result is ignored.
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		});
		dlg.show();
	}

	// 调用拍照
	final void takePicture4InputFile(){
		// No output location is given, so the camera returns a thumbnail bitmap under the "data"
		// extra, which onActivityResult saves.
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(takePictureIntent,
				FILECHOOSER_TAKEPICTURE);
	}
	
	final void twiceBackKeyExit(){
		// Example: with the last record at t=0, a call at 1500 ms finishes the activity, while a
		// call at 2500 ms only records the new time.
		if(System.currentTimeMillis()-exitTimes>2000){
			exitTimes = System.currentTimeMillis();
		}else{
			finish();
		}
	}
	
	public void showDefaultImage() {
		mImgBg.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	
	public void hideDefaultImage() {
		mImgBg.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every observer gets every result whatever its request code, before this class handles
		// its own codes.
		super.onActivityResult(requestCode, resultCode, data);
		
		if(mWebAdverResultListener != null){
			mWebAdverResultListener.onActivityRefult(requestCode, resultCode, data);
		}
		
		if(mPhotoHandler != null){
			mPhotoHandler.onActivityResult(requestCode, resultCode, data);
		}
		
		if(mComJs != null){
			mComJs.onActivityResult(requestCode, resultCode, data);
		}
		
		// for file
		if (requestCode == FILECHOOSER_CHOOSERFILE) {
			if (mUploadMessage == null) 
				return;
			
			// A cancelled pick or missing intent still delivers null, so the callback is always
			// answered and cleared.
			Uri result = data == null || resultCode != RESULT_OK ? null
					: data.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else if (requestCode == FILECHOOSER_TAKEPICTURE) {
			if (mUploadMessage == null)
				return;
			
			Uri result = null;
			// The thumbnail is written as PNG to one fixed file under external storage, replaced
			// on each capture, and its file URI is returned; any exception leaves the result null.
			if (resultCode == RESULT_OK&&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 从拍照获取保存的是缩略图结果
				FileOutputStream out = null;
				try {
					File externalFileDir = Environment.getExternalStorageDirectory();
					File appFileDir = new File(externalFileDir, "51zhangdan/temp");
					if (!appFileDir.exists())
						appFileDir.mkdirs();
					File file = new File(appFileDir, "filechoosertmp.png");
					
					// 保存拍照image
					Bundle bundle = data.getExtras();
					Bitmap image = (Bitmap) bundle.get("data");
					out = new FileOutputStream(file);  
					image.compress(Bitmap.CompressFormat.PNG, 100, out);  
					out.close();
					// Setting out to null after a successful close stops the finally block from
					// closing it a second time.
					out = null;
					result = Uri.fromFile(file);
				} catch (Exception e) {
					Log.e(TAG, String.format("处理TakePicture图片数据出错.%s", e.getMessage()));
				} finally {
					if(out != null){
						try {
							out.close();
							out = null;
						} catch (IOException e) {
							Log.e(TAG, String.format("关闭TakePicture图片数据出错.%s", e.getMessage()));
						}
					}
				}
			}
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
		
		else if(requestCode == 100 && resultCode == RESULT_OK && mComJs != null && data != null){
			String call_id = data.getStringExtra("call_back_id");
			int resp_code = data.getIntExtra("result_code", 1);
			String bank_token = "";
			if(!TextUtils.isEmpty(data.getStringExtra("bank_token"))){
				bank_token = data.getStringExtra("bank_token");
			}
			String cmdID = "";
			if(!TextUtils.isEmpty(data.getStringExtra("cmd_id"))){
				cmdID = data.getStringExtra("cmd_id");
			}
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("bank_token", bank_token);
				jsonObject.put("cmd_id", cmdID);
				String response = RespJsonUtil.constructResp(resp_code, "", "alipay_account", jsonObject);
				mComJs.alipayLoginCallBack(call_id, response);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}

	@Override
	public void onBackPressed() {
		// Before init the back key finishes; after init with a ComJSInterface the page's
		// onBackKeyPress decides, and the activity is not finished here; the last branch covers an
		// initialised activity whose interface is null.
		if(!mInited){
			finish();
		}else if (mInited&&mComJs!=null) {
			mComJs.callbackJsMethod("onBackKeyPress", "");
		}else {
			finish();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.Button_Exit){
			finish();
		}else if(v.getId() == R.id.Button_Retry){
			mLayoutNetError.setVisibility(View.GONE);
			// The tag comes from onReceivedError or onReceivedSslError; an empty one falls back to
			// mEntryUrl, and clearing mNetworkError lets the next onPageFinished set mInited.
			String url = (String)v.getTag();
			if(CommonMethod.isEmpty(url)){
				url = mEntryUrl;
			}
			if(url != null){
				mWebView.loadUrl(url);
			}
			mNetworkError = false;
		}else if(v.getId()==R.id.LinearLayout_Ab_Left_Indicator || v.getId()==R.id.LinearLayout_Title_Left){
		    finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// -1 marks "not given": the intent extra wins, then saved state, then the default 0.
		mFromType = getIntent().getIntExtra(EXTRA_KEY_FROM, -1);
		if(savedInstanceState != null && mFromType == -1){
			mFromType = savedInstanceState.getInt(EXTRA_KEY_FROM);
		}
		if(mFromType == -1){
			mFromType = 0;
		}
		
		setContentViewLayout(mFromType);
		
		mWebView = (CustomWebView) findViewById(R.id.CustomWebView_Main);
		mProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_Main);
		mImgBg = (ImageView) findViewById(R.id.ImageView_Bg);
		mLayoutNetError = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
		findViewById(R.id.Button_Exit).setOnClickListener(this);
		mBtnRetry = (Button) findViewById(R.id.Button_Retry);
		mBtnRetry.setOnClickListener(this);
		
		// The clients are installed before the JS interface is added and before setWebviewUrl
		// loads anything.
		initWebview();
	
		mComJs = new ComJSInterface(this, mWebView);
		mComJs.setFromType(mFromType);
		mWebView.addJavascriptInterface(mComJs, "comjs");
		
		setLoadingBg(mImgBg);
		
		setWebviewUrl(mWebView);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The JS interface is torn down first, then the WebView is detached from
		// R.id.RelativeLayout_Content before destroy.
		mComJs.onDestroy();
		mComJs = null;
		mPhotoHandler = null;
		if(mWebView != null){
			ViewGroup parent = (ViewGroup) findViewById(R.id.RelativeLayout_Content);
			parent.removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}
	
	@Override
	public void onInageSelected(Intent data, File cropedFile) {
		// Nothing is sent back when the intent, its extras or the "data" bitmap is null.
		if(data != null){
			Bundle bundle = data.getExtras();
			if(bundle != null){
				Bitmap image = (Bitmap) bundle.get("data");
				
				if(image != null){
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// A stored quality of 0 is passed as 100; the PNG bytes are Base64 encoded and
					// wrapped with code 0 and type "Image".
					image.compress(Bitmap.CompressFormat.PNG, mImgQuality==0 ? 100 : mImgQuality, baos);
					byte[] datas = baos.toByteArray();
					JSONObject jo = new JSONObject();
					try {
						jo.put("type", "png");
						// base64里不带换行符
						jo.put("base64", new String(Base64.encode(datas, Base64.NO_WRAP)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String rs = RespJsonUtil.constructResp(0, "", "Image", jo);
					if(mComJs != null){
						mComJs.callbackSelectPhoto(rs);
					}
				}
				
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the from-type so a recreated activity without the intent extra rebuilds the same
		// layout.
		outState.putInt(EXTRA_KEY_FROM, mFromType);
	}
	
	@Override
	public void showGetPhotoDiaog(int width, int height, int quality) {
		// Without an SD card only a toast is shown; otherwise the quality is stored for
		// onInageSelected.
		if (!CommonMethod.canUseSdCard()) {
			CommonMethod.toast(this, getString(R.string.no_sdcard));
		} else {
			mImgQuality = quality;
			
			// The handler is created on the first call only, so width and height from later calls
			// are not passed to it.
			if(mPhotoHandler == null){
				mPhotoHandler = new PhotoSelectHandler(this, width, height);
				mPhotoHandler.setOnImageSelectedListener(this);
			}
			mPhotoHandler.takePhoto();
		}
	}
	
	public void setOnWebAdverActivityRefultListener(
			OnWebAdverActivityRefultListener listener){
		mWebAdverResultListener = listener;
	}
	
	/**
	 * Receives every activity result, before the photo handler and the JS interface.
	 */
	public static interface OnWebAdverActivityRefultListener{
		
		void onActivityRefult(int requestCode, int resultCode, Intent data);
		
	}
	
	OnWebAdvertiseListener mWebAdverListener;
	public void setOnWebAdvertiseListener(
			OnWebAdvertiseListener listener){
		mWebAdverListener = listener;
	}
	
	/**
	 * WebView广告透传接口
	 *@see WebViewClient#onPageStarted(WebView view, String url, Bitmap favicon) 
	 */
	public static interface OnWebAdvertiseListener{
		
		void onAdvertise(View view, String url);
		
	}
	
	OnWebViewClientListener mOnWebViewClientListener;
	private OnWebAdverActivityRefultListener mWebAdverResultListener;
	public void setOnWebViewClientListener(
			OnWebViewClientListener listener){
		mOnWebViewClientListener = listener;
	}
	
	/**
	 * Receives the three client events: shouldOverrideUrlLoading before the activity's own URL
	 * decision, the page start and finish after its own handling.
	 */
	public static interface OnWebViewClientListener{
		
		boolean shouldOverrideUrlLoading(WebView view, String url);
		void onPageStarted(WebView view, String url, Bitmap favicon);
		void onPageFinished(WebView view, String url);
		
	}
	
}
