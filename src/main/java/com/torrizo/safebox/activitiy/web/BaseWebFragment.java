/*
 * Base fragment hosting a CustomWebView page. It reads the URL, title and options from arguments
 * or saved state, then loads the URL with a timestamp parameter. It wires the chrome, navigation
 * and download clients, plus a ComJSInterface that scripts can reach as comjs. Activity results
 * are forwarded to the photo handler and the JS interface, and request codes 100, 10001 and 10002
 * are answered here with JSON or a file Uri. Photo capture runs from showGetPhotoDiaog through
 * PhotoSelectHandler to onInageSelected, which returns a base64 PNG to the page.
 */
package com.torrizo.safebox.activitiy.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torrizo.banka.img.AbstractPhotoSelectHandler;
import com.torrizo.banka.img.PhotoSelectHandler;
import com.torrizo.banka.utils.CommonMethod;
import com.torrizo.banka.utils.RespJsonUtil;
import com.torrizo.banka.view.ComJSInterface;
import com.torrizo.banka.view.CustomWebView;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebFragment extends BaseFragment implements AbstractPhotoSelectHandler.OnImageSelectedListener {
	protected ComJSInterface jsInterface;
	protected PhotoSelectHandler photoSelectHandler;
	WebPageCallback webViewListener;
	WebFragmentListener hostListener;
	protected String url;
	private Button backButton;
	protected Button retryButton;
	protected RelativeLayout errorLayout;
	protected CustomWebView webView;
	protected ImageView defaultImageView;
	ProgressBar progressBar;
	protected String title;
	protected int fromType;
	protected int photoQuality;
	protected String originalUrl;
	protected boolean pageFinished = false;
	protected boolean loadFailed = false;
	private ValueCallback filePathCallback;
	/**
	 * Time in ms of the last counted trigger for handleBackPress; it starts at zero, so the first
	 * trigger only records the time.
	 */
	long lastBackPressTime;
	private WebPageListener pageListener;
	/**
	 * A value of 1 makes goBack pop the fragment at once; any other value, 0 by default, lets
	 * goBack walk the web history first.
	 */
	private int backKeyFinish;

	// Closes the page only when the trigger repeats within two seconds
	static void handleBackPress(BaseWebFragment fragment) {
		long currTime = System.currentTimeMillis();
		// For example, triggers at 5000 and 6500 ms are 1500 apart, so the second pops the
		// fragment; at 5000 and 7500 the gap of 2500 only resets the timer, and a gap of exactly
		// 2000 still pops.
		if (currTime - fragment.lastBackPressTime > 2000L) {
			fragment.lastBackPressTime = currTime;
		} else {
			fragment.popFragment();
		}
	}

	@Override
	public void goBack() {
		if (backKeyFinish == 1) {
			popFragment();
		} else {
			// Web history is used only when pageFinished is set and the WebView has an entry to
			// return to; otherwise the fragment is popped.
			if (pageFinished && webView.canGoBack()) {
				webView.goBack();
			} else {
				popFragment();
			}
		}
	}

	@Override
	public final void onEvent(int id, Bundle args, Object obj) {

	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public void hideDefaultImage() {
		defaultImageView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the photo handler and the JS interface first, before the request
		// codes below are checked.
		if (photoSelectHandler != null) {
			photoSelectHandler.onActivityResult(requestCode, resultCode, data);
		}
		if (jsInterface != null) {
			jsInterface.onActivityResult(requestCode, resultCode, data);
		}

		// Request 100 answers the page's login callback. A missing or empty bank_token or cmd_id
		// becomes an empty string, and result_code defaults to 1 when absent.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK && jsInterface != null && data != null) {
			String callback = data.getStringExtra("call_back_id");
			int result = data.getIntExtra("result_code", 1);
			String bankToken = "";
			String cmd_id = "";
			if (!TextUtils.isEmpty(data.getStringExtra("bank_token"))) {
				bankToken = data.getStringExtra("bank_token");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("cmd_id"))) {
				cmd_id = data.getStringExtra("cmd_id");
			}
			JSONObject results = new JSONObject();
			try {
				results.put("bank_token", bankToken);
				results.put("cmd_id", cmd_id);
				String respJsonStr = RespJsonUtil.constructResp(result, "", "alipay_account", results);
				jsInterface.alipayLoginCallBack(callback, respJsonStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Code 10001 sends a picked Uri and code 10002 sends a saved camera thumbnail to
		// filePathCallback; the callback is nulled after each delivery so it gets only one answer.
		final int PHOTO_RESOULT = 10001;
		final int TAKE_PHOTO_CODE = 10002;
		if (requestCode == PHOTO_RESOULT && filePathCallback != null) {
			// A canceled pick or a missing intent delivers null, which still answers the waiting
			// callback.
			Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		} else if (requestCode == TAKE_PHOTO_CODE && filePathCallback != null) {
			Uri result = null;
			if (resultCode == Activity.RESULT_OK) {
				String sdStatus = Environment.getExternalStorageState();
				if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					FileOutputStream fos = null;
					try {
						File sdcardDir = Environment.getExternalStorageDirectory();
						File pictureDir = new File(sdcardDir, "sample_app/temp");
						if (!pictureDir.exists()) {
							pictureDir.mkdirs();
						}

						// The bitmap from the data extra is written as a PNG over the same temp
						// file every time; an unmounted card or any failure leaves the result
						// null.
						File cutFile = new File(pictureDir, "filechoosertmp" + ".png");
						Bundle extras = data.getExtras();
						Bitmap bitMap = (Bitmap) extras.get("data");
						fos = new FileOutputStream(cutFile);
						bitMap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();

						result = Uri.fromFile(cutFile);

					} catch (Exception e) {
						Log.e("MainActivity", String.format("处理TakePicture图片数据出错.%s", e.getMessage()));

					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException e) {
								Log.e("MainActivity", String.format("关闭TakePicture图片数据出错.%s", e.getMessage()));
							}
						}
					}
				}
			}

			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			popFragment();
		} else if (v.getId() == R.id.btn_retry) {
			errorLayout.setVisibility(View.GONE);
			// The retry target is the URL tagged on the clicked view, with originalUrl as the
			// fallback when the tag is empty; loadFailed is cleared either way.
			String url = (String) v.getTag();
			if (CommonMethod.isEmpty(url)) {
				url = originalUrl;
			}
			if (url != null)
				webView.loadUrl(url);
			loadFailed = false;
		} else if (v.getId() == R.id.btn_title_left) {
			popFragment();
		} else if (v.getId() == R.id.btn_title_right) {
			popFragment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// from_type defaults to -1 here and is changed to 0 below, so a missing value ends up
			// as 0.
			fromType = args.getInt("from_type", -1);
			url = args.getString("key_url");
			title = args.getString("title");
			//activity是否应该自己处理返回键，而不是所在activity处理
			backKeyFinish = args.getInt("back_key_finish",0);
		}

		// When saved state is present, it overrides the arguments for from_type, url and title.
		if (savedInstanceState != null) {
			fromType = savedInstanceState.getInt("from_type");
			url = savedInstanceState.getString("key_url");
			title = savedInstanceState.getString("title");
		}

		if (fromType == -1) {
			fromType = 0;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_web_comm, null);

		titleLayout = (TitleLayout) rootView.findViewById(R.id.lay_title);
		titleLayout.setBackgroundResource(R.color.color_main);
		titleLayout.getLeftContainer().setOnClickListener(new FragmentTitleLeftClickListener(this));
		titleLayout.showRightText("");
		titleLayout.getRightContainer().setOnClickListener(new FragmentTitleRightClickListener(this));
		titleLayout.setTitle("");
		titleLayout.getTitleContainer().setOnClickListener(new FragmentTitleTextClickListener(this));
		webView = (CustomWebView) rootView.findViewById(R.id.webview_comm);
		defaultImageView = (ImageView) rootView.findViewById(R.id.defaul_image);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_content);
		backButton = (Button) rootView.findViewById(R.id.btn_back);
		retryButton = (Button) rootView.findViewById(R.id.btn_retry);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

		webView.setDownloadListener(new FragmentDownloadListener(this));
		webView.setWebChromeClient(new FragmentChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient(this));
		jsInterface = new ComJSInterface(getActivity(), webView);
		jsInterface.setFromType(fromType);
		jsInterface.setOnImageSelectedListener(this);
		// Scripts in the page reach jsInterface through the JavaScript global named comjs.
		webView.addJavascriptInterface(jsInterface, "comjs");
		Log.e("CommServiceActivity", url);
		// url must be non-null here. The timestamp joins an existing query or starts a new one:
		// h/p?a=1 becomes h/p?a=1&t=12345 and h/p becomes h/p?t=12345, so each load gets a
		// distinct URL.
		if (url.contains("?")) {
			originalUrl = url + "&t=" + System.currentTimeMillis();
		} else {
			originalUrl = url + "?t=" + System.currentTimeMillis();
		}
		webView.loadUrl(originalUrl);
		if (!AppUtils.isBlank(title)) {
			if (titleLayout != null) {
				titleLayout.setTitle(title);
				titleLayout.setVisibility(View.VISIBLE);
			}
		}
		backButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (jsInterface != null) {
			jsInterface.onDestroy();
			jsInterface = null;
		}
		photoSelectHandler = null;
		if (webView != null) {
			// The WebView is detached from its web_view_content parent before destroy, and both
			// fields are nulled so the null checks elsewhere skip them.
			ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.web_view_content);
			parent.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onInageSelected(Intent data, File file) {
		// Only the bitmap in the intent's data extra is used; with no intent, extras or bitmap,
		// the page gets no callback.
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras == null)
				return;

			Bitmap bitmap = (Bitmap) extras.get("data");
			if (bitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// A quality of 0, the field's starting value before showGetPhotoDiaog sets it, is
				// treated as 100.
				bitmap.compress(Bitmap.CompressFormat.PNG, photoQuality == 0 ? 100 : photoQuality, baos);
				byte[] bytes = baos.toByteArray();
				String type = "png";
				JSONObject result = new JSONObject();
				try {
					result.put("type", type);
					// NO_WRAP keeps the base64 text on one line, giving JSON like
					// {"type":"png","base64":"..."} that constructResp wraps with code 0.
					result.put("base64", new String(Base64.encode(bytes, Base64.NO_WRAP)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String json = RespJsonUtil.constructResp(0, "", "Image", result);
				if (jsInterface != null) {
					jsInterface.callbackSelectPhoto(json);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("from_type", fromType);
		// While url is null, only from_type is saved.
		if (url != null) {
			outState.putString("key_url", url);
			outState.putString("title", title);
			outState.putInt("back_key_finish",backKeyFinish);
		}
	}

	@Override
	public void showDefaultImage() {
		defaultImageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void showGetPhotoDiaog(int width, int height, int quality) {
		// Without a usable SD card, the user gets a toast and no capture starts.
		if (!CommonMethod.canUseSdCard()) {
			CommonMethod.toast(getActivity(), getString(R.string.toast_insert_sdcard));
			return;
		}
		this.photoQuality = quality;
		// The handler is built once, so the width and height from the first call stick and later
		// calls only change photoQuality; its image comes back to onInageSelected through the
		// listener set here.
		if (photoSelectHandler == null) {
			photoSelectHandler = new PhotoSelectHandler(getActivity(), width, height);
			photoSelectHandler.setOnImageSelectedListener(this);
		}
		photoSelectHandler.takePhoto();
	}

}
