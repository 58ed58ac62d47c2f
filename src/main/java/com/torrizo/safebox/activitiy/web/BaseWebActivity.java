/*
 * Hosts a CustomWebView that loads the URL from the "key_url" extra, or from saved state, with a
 * timestamp parameter added. It exposes a ComJSInterface to page script under the name "comjs".
 * onCreate wires the title bar, download listener, chrome client and page client to helper classes
 * that hold this activity. onActivityResult forwards each result to the helpers that exist, then
 * handles request codes 100, 10001 and 10002 itself. When script asks for a photo through
 * showGetPhotoDiaog, the picture comes back in onInageSelected and is returned to script as Base64
 * PNG JSON.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torrizo.banka.img.AbstractPhotoSelectHandler.OnImageSelectedListener;
import com.torrizo.banka.img.PhotoSelectHandler;
import com.torrizo.banka.utils.CommonMethod;
import com.torrizo.banka.utils.RespJsonUtil;
import com.torrizo.banka.view.ComJSInterface;
import com.torrizo.banka.view.CustomWebView;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内置Webviwe界面
 */
public class BaseWebActivity extends BaseActivity implements OnImageSelectedListener {
    /**
     * from type
     */
    protected int fromType;

    /**
     * 默认网址
     */
    protected String defaultUrl;

    /**
     * javascript交互接口。
     */
    protected ComJSInterface jsInterface;

    /**
     * 图片选取帮助类。
     */
    protected PhotoSelectHandler photoSelectHandler;

    /**
     * 无法连线界面。
     */
    protected RelativeLayout errorLayout;

    /**
     * 错误界面的关闭按钮。
     */
    private Button closeButton;

    /**
     * 错误界面的重新加载按钮。
     */
    protected Button reloadButton;

    /**
     * 默认图片
     */
    protected ImageView defaultImage;

    WebPageStateListener progressHelper;

    private WebHostListener fileHandler;

    private ValueCallback filePathCallback;

    /**
     * Read from the "back_key_finish" extra and 0 by default. A value of 1 makes the back key
     * always close the page instead of stepping back through web history.
     */
    private int backKeyFinish;

    WebPageFinishListener pageCallback;

    /**
     * Time in ms of the last press recorded by finishOnDoublePress. It starts at 0, so the first
     * call always just records the time.
     */
    long lastBackPressTime;

    ProgressBar progressBar;

    /**
     * 是否允许在网页中后退
     */
    protected boolean canGoBackInWeb = false;

    /**
     * Web页标题
     */
    protected String title;

    protected String url;

    protected CustomWebView webView;

    /**
     * 两秒内第二次调用时关闭页面
     */
    static void finishOnDoublePress(BaseWebActivity activity) {
        // A press more than 2000 ms after the recorded one only records the new time, and a press
        // within 2000 ms finishes the page. E.g. presses at t=10000 and t=11500: the first
        // records, and the second (1500 ms later) finishes.
        if (System.currentTimeMillis() - activity.lastBackPressTime > 2000L) {
            activity.lastBackPressTime = System.currentTimeMillis();
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onPageShown() {

    }

    @Override
    public final void onEvent(int what, Bundle bundle, Object result) {
        // Event 1 only turns off the session's debug mode, and event 3 also closes the page. Other
        // codes are ignored, and super.onEvent is not called.
        if (what == 1) {
            UserSession.getInstance().setDebugMode(false);
        } else if (what == 3) {
            UserSession.getInstance().setDebugMode(false);
            finish();
        }
    }

    @Override
    public final void onPageHidden() {

    }

    @Override
    public void hideDefaultImage() {

        // The placeholder image and the progress bar are always shown and hidden together;
        // showDefaultImage does the reverse.
        defaultImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultImage() {
        defaultImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Quality value set by the last showGetPhotoDiaog call. In onInageSelected the default of 0 is
     * treated as 100.
     */
    protected int compressQuality;

    /**
     * Reset to false when the reload button reloads the page.
     */
    protected boolean errorShown = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each helper that exists receives every result whatever the request code, before the
        // codes handled below.
        super.onActivityResult(requestCode, resultCode, data);

        if (fileHandler != null) {
            fileHandler.onActivityResult(requestCode, resultCode, data);
        }

        if (photoSelectHandler != null) {
            photoSelectHandler.onActivityResult(requestCode, resultCode, data);
        }

        if (jsInterface != null) {
            jsInterface.onActivityResult(requestCode, resultCode, data);
        }

        // Request 100 carries a login result. result_code defaults to 1 when absent, and
        // bank_token and cmd_id fall back to empty strings, so the JSON always holds both keys.
        // The JSON is wrapped by RespJsonUtil.constructResp and passed back to script with
        // call_back_id. A null intent sends nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            if (jsInterface != null) {
                if (data != null) {

                    String callBackId = data.getStringExtra("call_back_id");
                    int loginResultCode = data.getIntExtra("result_code", 1);
                    String bankToken = "";
                    if (!TextUtils.isEmpty(data.getStringExtra("bank_token"))) {
                        bankToken = data.getStringExtra("bank_token");
                    }
                    String cmdId = "";
                    if (!TextUtils.isEmpty(data.getStringExtra("cmd_id"))) {
                        cmdId = data.getStringExtra("cmd_id");
                    }
                    try {
                        JSONObject alipayAccount = new JSONObject();
                        alipayAccount.put("bank_token", bankToken);
                        alipayAccount.put("cmd_id", cmdId);
                        String resp = RespJsonUtil.constructResp(loginResultCode, "", "alipay_account",
                                alipayAccount);
                        jsInterface.alipayLoginCallBack(callBackId, resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (requestCode == 10001 && filePathCallback != null) {
            Uri result;
            // A cancelled or empty result still calls the callback, with null, so the pending
            // request is completed. Clearing the field afterwards makes sure the callback is
            // answered only once.
            if (data == null || resultCode != Activity.RESULT_OK) {
                result = null;
            } else {
                result = data.getData();
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 10002 && filePathCallback != null) {
            Uri uri = null;
            // Only a successful result with mounted external storage is saved. The Bitmap in the
            // "data" extra is written as PNG to a fixed temp file, replacing the previous one, and
            // the file's Uri is delivered. Any failure is logged and null is delivered.
            if (resultCode == Activity.RESULT_OK
                    && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Bitmap takenImageBitmap = null;
                FileOutputStream fos = null;
                try {
                    File sdcardDir = Environment.getExternalStorageDirectory();
                    File tempDir = new File(sdcardDir, "51zhangdan/temp");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    File takingImageFile = new File(tempDir, "filechoosertmp.png");
                    takenImageBitmap = (Bitmap) data.getExtras().get("data");
                    fos = new FileOutputStream(takingImageFile);// 创建输出流
                    takenImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 写入文件
                    fos.close();
                    uri = Uri.fromFile(takingImageFile);
                } catch (Exception ex) {
                    Log.e("MainActivity",
                            String.format("处理TakePicture图片数据出错.%s", ex.getMessage()));
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e("MainActivity",
                                    String.format("关闭TakePicture图片数据出错.%s", e.getMessage()));
                        }
                    }
                }
            }
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        }

    }

    @Override
    public void onBackPressed() {
        // History is used only when back_key_finish is not 1, canGoBackInWeb is enabled and the
        // view has pages to go back to. Because canGoBackInWeb starts false, by default the back
        // key simply closes the page.
        if (backKeyFinish != 1 && canGoBackInWeb && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The title buttons and the error close button all just finish the page.
        if (v.getId() == R.id.title_left) {
            finish();

        } else if (v.getId() == R.id.title_right_btn) {
            finish();

        } else if (v.getId() == R.id.error_reload_btn) {
            errorLayout.setVisibility(View.GONE);
            // The reload button's tag may hold a URL to retry. When the tag is empty, defaultUrl,
            // the first URL with its timestamp, is loaded again.
            String curUrl = (String) v.getTag();
            if (CommonMethod.isEmpty(curUrl)) {
                curUrl = defaultUrl;
            }

            if (curUrl != null) {
                this.webView.loadUrl(curUrl);
            }
            errorShown = false;
        } else if (v.getId() == R.id.error_close_btn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        markNavigating();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Intent extras are read first, and saved state overrides from_type, key_url and title
        // when the activity is recreated. backKeyFinish is taken only from the intent.
        if (intent != null) {
            fromType = intent.getIntExtra("from_type", -1);
            url = intent.getStringExtra("key_url");
            title = intent.getStringExtra("title");
            backKeyFinish = intent.getIntExtra("back_key_finish", 0);
        }

        if (null != savedInstanceState) {
            fromType = savedInstanceState.getInt("from_type");
            url = savedInstanceState.getString("key_url");
            title = savedInstanceState.getString("title");
        }

        // -1 is the default for a missing extra and is mapped to 0.
        if (fromType == -1) {
            fromType = 0;
        }

        setContentView(R.layout.activity_web_layout);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.color.white);
        titleLayout.showLeftIcon(R.drawable.btn_titlebar_back_bg);

        // The title bar containers get helper listeners that hold this activity, rather than going
        // through onClick.
        View.OnClickListener clickListener = new ActivityBackClickListener(this);
        titleLayout.getLeftContainer().setOnClickListener(clickListener);

        titleLayout.showRightText("");
        titleLayout.getRightContainer().setOnClickListener(new ActivityEmptyClickListener(this));

        titleLayout.setTitle("");
        titleLayout.getTitleContainer().setOnClickListener(new ActivityIgnoreClickListener(this));

        webView = (CustomWebView) findViewById(R.id.cv_content);
        defaultImage = (ImageView) findViewById(R.id.web_default_image);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        closeButton = (Button) findViewById(R.id.error_close_btn);
        reloadButton = (Button) findViewById(R.id.error_reload_btn);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);

        webView.setDownloadListener(new ActivityDownloadListener(this));
        webView.setWebChromeClient(new ActivityChromeClient(this));
        webView.setWebViewClient(new ActivityWebViewClient(this));

        // The interface is registered and given fromType before the first loadUrl, so the first
        // page can already reach it as comjs.
        jsInterface = new ComJSInterface(this, webView);
        jsInterface.setFromType(fromType);
        webView.addJavascriptInterface(jsInterface, "comjs");

        Log.e("CommServiceActivity", url);
        // A t parameter with the current time in ms is appended, using & when the URL already has
        // a query. E.g. at time 123, "page?a=1" becomes "page?a=1&t=123" and "page" becomes
        // "page?t=123".
        defaultUrl = url.contains("?") ? (url + "&t=" + System.currentTimeMillis()) : (url + "?t="
                + System.currentTimeMillis());
        webView.loadUrl(defaultUrl);
        // The title is applied only when it is not blank; otherwise the empty title set above
        // stays.
        if (!AppUtils.isBlank(title)) {
            if (titleLayout != null) {
                titleLayout.setTitle(title);
                titleLayout.setVisibility(View.VISIBLE);
            }
        }

        closeButton.setOnClickListener(this);

        reloadButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The JS interface is released before the WebView, and the references are then dropped so
        // the helpers are not kept after the activity ends.
        jsInterface.onDestroy();
        jsInterface = null;

        photoSelectHandler = null;

        if (webView != null) {
            // The WebView is removed from its parent before destroy(), because the platform
            // expects a WebView to be out of the view tree when it is destroyed.
            ViewGroup view = (ViewGroup) findViewById(R.id.web_parent_layout);
            view.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onInageSelected(Intent data, File file) {
        // Takes the Bitmap from the intent's "data" extra and encodes it as PNG with
        // compressQuality, or 100 when that is 0. The bytes are Base64-encoded without line breaks
        // and sent as {"type":"png","base64":...} through constructResp with code 0. A null
        // intent, extras or bitmap sends nothing.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (null != extras) {
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG,
                            compressQuality == 0 ? 100 : compressQuality, bout);
                    byte[] binary = bout.toByteArray();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "png");
                        jsonObject.put("base64", new String(Base64.encode(binary, Base64.NO_WRAP)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String resp = RespJsonUtil.constructResp(0, "", "Image", jsonObject);

                    if (this.jsInterface != null) {
                        jsInterface.callbackSelectPhoto(resp);
                    }
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // from_type is always saved, and the other values only when url is set.
        outState.putInt("from_type", fromType);
        if (url != null) {
            outState.putString("key_url", url);
            outState.putString("title", title);
            outState.putInt("back_key_finish", backKeyFinish);
        }
    }

    @Override
    public void showGetPhotoDiaog(int width, int height, int quality) {
        // Without a usable SD card a toast is shown and compressQuality stays unchanged. The photo
        // helper is created on the first call with that call's width and height and is reused
        // afterwards; later calls update only the quality.
        if (!CommonMethod.canUseSdCard()) {
            CommonMethod.toast(BaseWebActivity.this, getString(R.string.sdcard_disable));
            return;
        }
        compressQuality = quality;
        if (photoSelectHandler == null) {
            photoSelectHandler = new PhotoSelectHandler(this, width, height);
            photoSelectHandler.setOnImageSelectedListener(this);
        }
        photoSelectHandler.takePhoto();
    }

}
