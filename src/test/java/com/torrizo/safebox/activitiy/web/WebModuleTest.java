package com.torrizo.safebox.activitiy.web;

import static com.torrizo.safebox.OnScreen.assertOnScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrizo.banka.activities.WebActivity;
import com.torrizo.banka.api.LoginExceptionApi;
import com.torrizo.banka.http.CustomHttpClient;
import com.torrizo.banka.utils.EncodingUtil;
import com.torrizo.banka.view.ComJSInterface;
import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.main.MainActivity;
import com.torrizo.safebox.activitiy.main.MainFragment;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.fragment.tabs.TabThreeeBankaFragment;
import com.torrizo.safebox.util.AppUtils;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import server.StubServer;

/** In-app pages, the comjs bridge answering through PGCallback, Alipay login and the login-exception report. */
@RunWith(RobolectricTestRunner.class)
public class WebModuleTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); send() and reply() look up the bridge and the answers on web.
     */
    private BaseWebActivity page;
    private WebView web;

    /** Opens a page as AboutItemClickListener does. */
    private ShadowWebView open(String url) {
        // key_url and title are the extras the page reads for its address and header.
        Intent i = new Intent(ctx, BaseWebActivity.class).putExtra("key_url", url).putExtra("title", "卡包助手");
        page = Robolectric.buildActivity(BaseWebActivity.class, i).setup().get();
        web = page.findViewById(R.id.cv_content);
        return shadowOf(web);
    }

    /** The page's comjs.notify("pg://" + encodeURIComponent(JSON)), then the reply it gets through PGCallback. */
    private JSONObject call(String method, String args) throws Exception {
        // The callback id is "cb" plus the method, so each answer can be matched to its call.
        send(method, "cb" + method, args);
        return reply("cb" + method);
    }

    private void send(String method, String id, Object args) throws Exception {
        ComJSInterface comjs = (ComJSInterface) shadowOf(web).getJavascriptInterface("comjs");
        comjs.notify("pg://" + EncodingUtil.encodeURIComponent(new JSONObject().put("Method", method)
                .put("CallbackId", id).put("Args", args).toString()));
        // Runs the posted work that answers the call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject reply(String id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the most recent load is visible, so a reply must be read before anything else loads
        // into the view.
        String js = shadowOf(web).getLastLoadedUrl(), head = "javascript:PGCallback(\"" + id + "\",\"";
        assertTrue(js, js.startsWith(head));
        // Cuts the head and the trailing two characters, a closing quote and parenthesis.
        // javascript:PGCallback("cbx","%7B%7D") leaves "%7B%7D", which decodes to "{}".
        return new JSONObject(EncodingUtil.decodeURIComponent(js.substring(head.length(), js.length() - 2)));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 200 × 50 ms, about 10 s, idling the main looper each round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pageLoadsShowsProgressErrorAlertAndGoesBack() {
        ShadowWebView sw = open("http://www.cardbox.example");
        assertOnScreen(page.findViewById(R.id.web_parent_layout));
        String first = sw.getLastLoadedUrl();
        // The page adds a t query parameter to the address it is given.
        assertTrue(first.startsWith("http://www.cardbox.example?t="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("卡包助手", page.titleLayout.getTitleView().getText().toString());
        View progress = page.findViewById(R.id.web_progress);
        // Progress below 100 shows the bar, and 100 hides it.
        sw.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        WebViewClient client = sw.getWebViewClient();
        // A load error shows the error layout, and reload loads the URL that failed.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "http://www.cardbox.example/a");
        View error = page.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        page.findViewById(R.id.error_reload_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://www.cardbox.example/a", sw.getLastLoadedUrl());
        // after an SSL error, retry loads the page's own URL
        client.onReceivedSslError(web, new SslErrorHandler() { }, null);
        page.findViewById(R.id.error_reload_btn).performClick();
        assertEquals(first, sw.getLastLoadedUrl());

        // http(s) links stay in the WebView; a tel: link is taken over and started as an activity
        // with the same data.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.cardbox.example/b"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());

        // Pressing the alert's positive button confirms the JsResult, so getResult() becomes true.
        JsResult result = new JsResult(r -> { });
        sw.getWebChromeClient().onJsAlert(web, "", "欢迎", result);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("欢迎", shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getResult());

        client.onPageFinished(web, "http://www.cardbox.example/a");
        // With two history entries, back goes to the previous one instead of closing the page.
        sw.pushEntryToHistory("http://www.cardbox.example/a");
        sw.pushEntryToHistory("http://www.cardbox.example/c");
        page.onBackPressed();
        assertEquals("http://www.cardbox.example/a", web.getUrl());
        // a page without the bridge's PGCallback: two of its errors within 2 s close the page
        ConsoleMessage noBridge = new ConsoleMessage("Uncaught ReferenceError: PGCallback is not defined", "", 1, ConsoleMessage.MessageLevel.ERROR);
        // One missing-PGCallback error keeps the page open; a second one, with the clock unmoved,
        // closes it.
        sw.getWebChromeClient().onConsoleMessage(noBridge);
        assertFalse(page.isFinishing());
        sw.getWebChromeClient().onConsoleMessage(noBridge);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bankaTabLoadsItsPageAndRetries() throws Exception {
        // Marks the guide as seen through the raw preferences, so the main screen builds its tabs
        // directly.
        ctx.getSharedPreferences("common", 0).edit().putBoolean("version_" + AppUtils.getVersionCode(ctx), true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is reached through the bankTab field of the MainFragment found by its tag.
        TabThreeeBankaFragment tab = ((MainFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName())).bankTab;
        web = tab.getView().findViewById(R.id.webview_comm);
        String first = shadowOf(web).getLastLoadedUrl();
        assertTrue(first.startsWith("https://www.cardservice.example/banka/index.html?t="));
        // A connection error shows the tab's error view, and retry reloads the failed URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "", "https://www.cardservice.example/banka/x");
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.error_content).getVisibility());
        tab.getView().findViewById(R.id.btn_retry).performClick();
        assertEquals("https://www.cardservice.example/banka/x", shadowOf(web).getLastLoadedUrl());
        // after an SSL error, retry loads the tab's own URL
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() { }, null);
        tab.getView().findViewById(R.id.btn_retry).performClick();
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        // the page's image actions reach the tab, not the activity that hosts it
        send("showDefaultImage", "img", "{}");
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.defaul_image).getVisibility());
        // a page that it opens answers it through the main screen
        send("openWebView", "wv", "{\"url\":\"https://www.cardservice.example/banka/card.html\"}");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The result carries the callback id "wv", and the main screen passes it on to the tab's
        // page as a PGCallback answer.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("call_back_id", "wv").putExtra("result_code", 0).putExtra("cmd_id", "1120"));
        assertEquals("1120", reply("wv").getJSONObject("alipay_account").getString("cmd_id"));
    }

    @Test
    public void bridgeActionsAnswerThroughPGCallback() throws Exception {
        open("http://www.cardbox.example");
        // An empty string as Args is enough for getDeviceInfo.
        JSONObject device = call("getDeviceInfo", "");
        assertEquals(0, device.getInt("code"));
        assertEquals("android", device.getJSONObject("DeviceInfo").getString("platform"));

        // A value stored under a key is returned by a later get in the same page.
        assertEquals(0, call("setKeyValue", "{\"key\":\"k\",\"value\":\"v1\"}").getInt("code"));
        assertEquals("v1", call("getKeyValue", "{\"key\":\"k\"}").getString("value"));

        // The buttons are given as one comma-separated string; the negative button answers with
        // index 2.
        send("confirm", "cbconfirm", "{\"title\":\"提示\",\"msg\":\"删除吗\",\"buttons\":\"确定,取消\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, reply("cbconfirm").getInt("index"));

        // A package that is not installed answers false.
        assertFalse(call("canOpenApp", "{\"packagename\":\"com.example.none\",\"minversion\":\"1\"}").getBoolean("value"));

        // sendSms starts an smsto: activity with the text in sms_body and answers true.
        assertTrue(call("sendSms", "{\"tel\":\"10086\",\"txt\":\"CXYE\"}").getBoolean("value"));
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("CXYE", sms.getStringExtra("sms_body"));

        // External storage is reported mounted for the photo flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        send("getPhoto", "photo", "{\"width\":80,\"height\":60,\"quality\":90}");
        // Choosing the first item starts the camera capture; its small bitmap result comes back to
        // the page as a png image.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)));
        assertEquals("png", reply("photo").getJSONObject("Image").getString("type"));

        // With GPS enabled and a simulated fix, getLocation returns latitude and longitude as
        // strings.
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(lm).simulateLocation(here);
        JSONObject loc = call("getLocation", "").getJSONObject("Location");
        assertEquals("31.2", loc.getString("lat"));
        assertEquals("121.5", loc.getString("lon"));

        // Weibo sign-in (stand-in, given an account): its token goes back to the page
        Bundle weibo = new Bundle();
        weibo.putString("access_token", "wb-token");
        // The account is static, so it is cleared in finally to keep it out of later tests.
        com.sina.weibo.sdk.auth.sso.SsoHandler.setAccount(weibo);
        try {
            assertEquals("wb-token", call("weiboLogin", "{\"app_key\":\"k\",\"redirect_uri\":\"https://www.cardbox.example/cb\"}")
                    .getJSONObject("Result").getString("access_token"));
        } finally {
            com.sina.weibo.sdk.auth.sso.SsoHandler.setAccount(null);
        }
    }

    @Test
    public void alipayLoginPageImportsAndAnswersThePage() throws Exception {
        StubServer.startForTests();
        // A random QQ id gives a new user with a valid token on each run.
        LoginInfo info = UserApi.loginWithQq(ctx, "qq" + new Random().nextLong()).getUserInfo();
        String id = info.getUserId();
        open("https://www.cardservice.example/banka/index.html");
        // The user id and token are handed to the page as key values; the login intent carries the
        // same user id.
        call("setKeyValue", "{\"key\":\"UserId\",\"value\":\"" + id + "\"}");
        call("setKeyValue", "{\"key\":\"Token\",\"value\":\"" + info.getToken() + "\"}");
        // no url or next_link from the page: the server's login page and end pattern
        send("openAlipayLogin", "ali", new JSONObject().put("title", "支付宝"));
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 100.
        assertEquals(100, started.requestCode);
        assertEquals(id, started.intent.getStringExtra("user_id"));

        WebActivity login = Robolectric.buildActivity(WebActivity.class, started.intent).setup().get();
        WebView loginWeb = login.findViewById(com.torrizo.banka.R.id.CustomWebView_Main);
        waitFor(() -> ("https://auth.alipay.example/login?user_id=" + id).equals(shadowOf(loginWeb).getLastLoadedUrl()));
        // A finished page matching the end pattern, with an auth_code, makes the login screen
        // return OK and finish.
        shadowOf(loginWeb).getWebViewClient().onPageFinished(loginWeb, "https://auth.alipay.example/done?auth_code=a1");
        waitFor(login::isFinishing);
        Intent data = shadowOf(login).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("ali", data.getStringExtra("call_back_id"));

        // Passing the result back lets the page answer the bridge call with a 32-character bank
        // token and cmd_id 1120.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, data);
        JSONObject answer = reply("ali");
        assertEquals(0, answer.getInt("code"));
        assertEquals(32, answer.getJSONObject("alipay_account").getString("bank_token").length());
        assertEquals("1120", answer.getJSONObject("alipay_account").getString("cmd_id"));
    }

    @Test
    public void alipayLoginIsRefusedWithoutSessionAndExceptionIsReported() throws Exception {
        StubServer.startForTests();
        // A stale token for user 1 is refused, and the screen finishes with result_code 1.
        Intent i = new Intent(ctx, WebActivity.class).putExtra("url", "https://auth.alipay.example/login")
                .putExtra("user_id", "1").putExtra("token", "stale").putExtra("call_back_id", "ali");
        WebActivity login = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultIntent().getIntExtra("result_code", 0));

        // A login exception report gets the server's reply message back.
        assertEquals("已记录", LoginExceptionApi.uploadException(ctx, "1", "stale", 2).getMsg());
    }

    /** A stream request the server refuses (404) gives its connection back, so the next ones are not kept waiting. */
    @Test
    public void refusedStreamRequestsFreeTheirConnections() throws Exception {
        StubServer.startForTests();
        String missing = "https://www.cardservice.example/missing";
        // The three requests to a missing path run on another thread; a stalled request then fails
        // the test with a TimeoutException after 20 s. The third request must return null.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> {
            CustomHttpClient.doGetStream(missing);
            CustomHttpClient.doGetStream(missing);
            return CustomHttpClient.doGetStream(missing);
        }).get(20, TimeUnit.SECONDS));
    }
}
