/*
 * Static helpers shared across the app. They cover intent launchers for dialing, texting, sharing
 * and opening a store page or another app, plus keyboard, clipboard, toast and dialog shortcuts.
 * They also include string formatters for card numbers, expiry dates, amounts and percentages,
 * device identifiers, file paths under the cache directory, request URLs built from the
 * UserSession singleton, and asset loaders for bank data. Most launchers catch their own
 * exceptions and signal failure only through a boolean, a toast or a printed stack trace.
 * shareText and launchApp fall back to openMarket. The four path getters all build on
 * getSafeboxSubDir, so changing that folder moves all of them.
 */
package com.torrizo.safebox.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.torrizo.safebox.R;
import com.torrizo.safebox.cloudbackup.BankApi;
import com.torrizo.safebox.cloudbackup.BankServiceApi;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.BankList;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.service.BankServiceResponse;
import com.torrizo.safebox.data.model.login.LoginInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * dialPhone.
     *
     * @param context : Context
     * @param phone : phone number
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call. A missing handler is printed and ignored.
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            callIntent.setData(data);
            context.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sendSms.
     *
     * @param context : Context
     * @param phoneNumber : phone number
     * @param smsBody : SMS body
     */
    public static void sendSms(Context context, String phoneNumber, String smsBody) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + phoneNumber));
            // The smsto: URI carries the recipient, and the sms_body extra prefills the message
            // text in the messaging app.
            intent.putExtra("sms_body", smsBody);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统分享
     *
     * @param activity Context
     * @param type 分享渠道：qq，微信等
     */
    public static void shareText(Context activity, String subject, String text, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        // FLAG_ACTIVITY_NEW_TASK allows startActivity from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("text/plain");
        boolean found = false;
        final PackageManager packageManager = activity.getPackageManager();
        // Lists every activity that accepts a plain-text SEND. If the list is empty, the method
        // returns without any feedback.
        final List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);
        if (!matches.isEmpty()) {
            for (final ResolveInfo info : matches) {
                // Only the candidate names are lowercased, so type must already be lowercase to
                // match. The first match wins, and the subject and text extras are attached only
                // once a target is chosen.
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                    found = true;
                    break;
                }
            }
            // With no matching share target, type is treated as a package id for the store page. A
            // toast appears only if that also fails.
            if (!found) {
                if (!openMarket(activity, type)) {
                    showToastResId(activity, false, R.string.url_error);
                }
                return;
            }
            activity.startActivity(intent);
        }
    }

    public static void showToastResId(Context context, boolean blnLong, int resId) {
        // blnLong picks LENGTH_LONG over LENGTH_SHORT. The same rule applies in showToastText.
        Toast.makeText(context, resId, blnLong? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(Context context, boolean blnLong, String strShow) {
        Toast.makeText(context, strShow, blnLong? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, so nothing is hidden when no view has
            // focus.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboardForView(Activity activity, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断android系统的sdk版本,然后进行不同的复制
     */
    public static void copyToClipboard(Context context, String content) {
        try {
            int mSdkVersion = android.os.Build.VERSION.SDK_INT;
            // API 11 and above use android.content.ClipboardManager; older releases use
            // android.text.ClipboardManager. Both store the trimmed text. A null content throws
            // inside the try and is silently ignored.
            if (mSdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content.trim());
            } else {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content.trim());
            }
        } catch (Exception e) { }
    }

    // 打开应用市场中该包名的详情页
    private static boolean openMarket(Context context, String mPackageName) {
        try {
            // Returns true as soon as startActivity returns. It returns false if that throws, for
            // example when no app handles market: URIs.
            Uri uri = Uri.parse("market://details?id=" + mPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean flg = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // For a package that is not installed or has no launcher activity, the launch intent
            // is null. startActivity then throws and control moves to the store fallback in the
            // catch.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            flg = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (!openMarket(context, packageName)) {
                showToastResId(context, false, R.string.url_error);
            }
        }
        // True only when the app itself was launched. Opening the store page still returns false.
        return flg;
    }

    /**
     * 回收图片内存资源
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap
        // does no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 判断字符串是否为空
     *
     * @param s
     * @return return true, if s is null or blank string, otherwise return false
     */
    public static boolean isBlank(String s) {
        // trim removes characters up to U+0020, so null, "" and "   " all count as blank.
        if (s == null || s.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static Drawable createPressedDrawable(Context context, int resId) {
        StateListDrawable stateListDrawable = new  StateListDrawable();
        Drawable nor = context.getResources().getDrawable(resId);
        try {
            // The cast needs a BitmapDrawable resource. Any other drawable type throws here, the
            // catch swallows it, and the result has only the normal state, with no pressed look.
            Bitmap norBtm = ((BitmapDrawable)nor).getBitmap();
            Bitmap pressBtm = Bitmap.createBitmap(nor.getIntrinsicWidth(), nor.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pressBtm);
            Paint paint = new Paint();
            // Alpha 128 draws the copy at about half opacity, which gives the pressed state a
            // faded version of the same image.
            paint.setAlpha(128);
            canvas.drawBitmap(norBtm, 0, 0, paint);
            Drawable press = new BitmapDrawable(context.getResources(), pressBtm);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, press);
        } catch (Exception e) {}
        // StateListDrawable uses the first state that matches, and WILD_CARD matches every state.
        // It must therefore be added after the pressed entry, or the pressed image would never
        // show.
        stateListDrawable.addState(StateSet.WILD_CARD, nor);
        return stateListDrawable;
    }

    public static String getBankName(CardInfo card) {
        // Order of preference: the card's own bank name, then the name looked up by bank id in the
        // session's bank map, then "". A null card gives "".
        String bankName = "";
        if (card != null) {
            if (!isBlank(card.getBankName())) {
                bankName = card.getBankName();
            } else {
                BankInfo bank = null;
                Map<Integer, BankInfo> itemMap = UserSession.getInstance().getItemMap();
                if (itemMap != null) {
                    bank = itemMap.get(card.getBankId());
                }
                // This branch is reached only when the card's name is blank. Bank id 0 therefore
                // yields "", and so does a non-zero id that is missing from the map.
                if (card.getBankId() == 0) {
                    if (isBlank(card.getBankName())) {
                        bankName = "";
                    } else {
                        bankName = card.getBankName();
                    }
                } else {
                    if (bank != null) {
                        bankName = AppUtils.nullToEmpty(bank.getName());
                    } else {
                        bankName = "";
                    }
                }
            }
        }
        return nullToEmpty(bankName);
    }

    public static String buildRequestUrl(String url, Context context, String loginId, String sessionId) {
        String ps = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The server reads these by key, with values paired exactly as listed.
        params.add(new BasicNameValuePair("user_id", loginId));
        params.add(new BasicNameValuePair("token", sessionId));
        params.add(new BasicNameValuePair("app", "2"));
        params.add(new BasicNameValuePair("from", "safebox"));
        params.add(new BasicNameValuePair("gap", "1"));
        UserSession us = UserSession.getInstance();
        // The squence value comes from the session token, not from the sessionId argument.
        params.add(new BasicNameValuePair("squence", us.getToken()));
        params.add(new BasicNameValuePair("big_app_id", "2"));
        params.add(new BasicNameValuePair("plat", "2"));
        params.add(new BasicNameValuePair("device_key", us.getDeviceId()));
        params.add(new BasicNameValuePair("network_type", us.getNetworkType() + ""));
        params.add(new BasicNameValuePair("version", us.getVersionName()));
        // chanelid and v are both filled with the app version name. The channel key uses the
        // session's channel id instead.
        params.add(new BasicNameValuePair("chanelid", getVersionName(context)));
        params.add(new BasicNameValuePair("channel", us.getChannelId()));
        params.add(new BasicNameValuePair("system_version", Build.VERSION.SDK));
        params.add(new BasicNameValuePair("model", Build.MODEL));
        String versionName = getVersionName(context);
        try {
            params.add(new BasicNameValuePair("v", versionName));
            // UrlEncodedFormEntity encodes the pairs in UTF-8 as key=value joined by &, in list
            // order. EntityUtils.toString reads that body back as a string.
            ps = EntityUtils.toString(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The url is expected to have no query yet, since "?" is appended unconditionally. For
        // example, base becomes base?user_id=42&token=…. If encoding failed, ps is still null and
        // the query reads as the text null.
        StringBuffer urlBuf = new StringBuffer(url);
        urlBuf.append("?").append(ps);
        return urlBuf.toString();
    }

    // 以卡片的UUID(为空时随机生成)作为前缀
    public static String prefixWithCardUuid(String suffix, CardInfo card) {
        // A card with no UUID gets a fresh random UUID on every call, so repeated calls produce
        // different results.
        String prefix = (card != null && !isBlank(card.getUuid())) ? card.getUuid() : UUID.randomUUID().toString();
        return prefix + suffix;
    }

    public static String nullToEmpty(String s) {
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }

    // 每4个字符后插入一个空格
    public static String formatCardNumber(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            int pos = i + 1;
            // Adds a space after every fourth character except the last. For example, "12345678"
            // becomes "1234 5678" and "1234" stays "1234". Existing spaces are kept and counted as
            // characters.
            if (pos % 4 == 0 && pos != s.length()) {
                sb.append(s.charAt(i) + " ");
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    // 取前4个字符,第2个字符后插入"/"
    public static String formatExpiryDate(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Keeps at most the first four characters and adds "/" after the second. For example,
            // "1225" and "122599" both give "12/25", "12" gives "12/", and "1" gives "1".
            if (i <= 3) {
                if (i == 1) {
                    sb.append(s.charAt(i) + "/");
                } else {
                    sb.append(s.charAt(i));
                }
            }
        }
        return sb.toString();
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        File idFile = null;
        // The fallback id file is Android/DeviceId on external storage when that is mounted,
        // otherwise DeviceId in the cache directory. The file is only read or written when the
        // telephony id is blank.
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File sdFile = Environment.getExternalStorageDirectory();
            File androidFile = new File(sdFile, "Android");
            if (!androidFile.exists()) {
                androidFile.mkdirs();
            }
            idFile = new File(androidFile, "DeviceId");
        } else {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.exists();
            }
            idFile = new File(cacheDir, "DeviceId");
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony device id, when available, takes priority over anything stored in the
        // file. Reading it requires the phone-state permission.
        deviceId = tm.getDeviceId();
        deviceId = nullToEmpty(deviceId);
        if (isBlank(deviceId)) {
            if (idFile.exists()) {
                try {
                    InputStreamReader isr = new InputStreamReader(new FileInputStream(idFile));
                    BufferedReader br = new BufferedReader(isr);
                    // Only the first line of the file is used as the id.
                    deviceId = br.readLine();
                    isr.close();
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A generated UUID is saved so later calls return the same value. If the write fails,
            // each call produces a new UUID.
            if (isBlank(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                try {
                    FileWriter fw = new FileWriter(idFile);
                    fw.write(deviceId);
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return deviceId;
    }

    /**
     * 根据设备标识生成UUID.
     *
     * @param context
     * @return 设备UUID
     */
    public static String getDeviceUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null value into the text "null", so missing ids still hash
        // to a fixed value.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The most significant 64 bits come from the Android id hash. The device id hash is
        // shifted into the upper half of the low 64 bits, and the SIM serial hash is ORed into the
        // lower half.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    public static File getPhotoFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        // Returns cache/safebox/photo/fileName. mkdirs results are ignored, so the folders may not
        // exist.
        File appDir = getSafeboxSubDir(context, "safebox");
        if (appDir == null) {
            return null;
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File photoDir = new File(appDir, "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return new File(photoDir, fileName);
    }

    /**
     * Returns 0 when the package cannot be found. getVersionName below returns "" in the same
     * case.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Setting the top bit gives an alpha byte of 0x80, so colors built with it are about half
     * transparent.
     */
    private static final int COLOR_FREE_MASK = 0x80000000;

    public static int toColor(int r, int g, int b) {
        if (r < 0 || r > 0xff || g < 0 || g > 0xff || b < 0 || b > 0xff) {
            // Any channel outside 0–255 returns this fixed value instead of a color. For example,
            // toColor(255, 0, 0) gives 0x80FF0000, while toColor(256, 0, 0) gives this value.
            return 0x0fffffff;
        }
        return COLOR_FREE_MASK | (r << 16) | (g << 8) | b;
    }

    public static int colorForLevel(int[] colors, int level) {
        // Levels 101–105 map to indices 0–4, so level 103 returns colors[2]. A null array, a wrong
        // length or any other level gives Color.BLUE.
        if (colors==null || colors.length!=5 || level<101 || level>105) {
            return Color.BLUE;
        }else {
            return colors[level-101];
        }
    }

    public static int daysUntilDay(int today, int targetDay) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(System.currentTimeMillis());
        int curDate = cl.get(Calendar.DAY_OF_MONTH);
        int result = 0;
        // curDate is the real day of the month. For example, in a 30-day month with curDate 3,
        // today 5 and targetDay 20, this branch gives 20-3=17.
        if (curDate<today) {
            result += (targetDay>=today ? (targetDay-curDate) : (cl.getActualMaximum(Calendar.DAY_OF_MONTH)-curDate+targetDay));
        }else {
            // This branch counts the rest of this month first. With curDate 10, today 5 and
            // targetDay 20 in a 30-day month, it gives 20 plus 20, which is 40.
            result += cl.getActualMaximum(Calendar.DAY_OF_MONTH)-curDate;
            if (targetDay>=today) {
                result += targetDay;
            }else {
                // Calendar clamps the day when adding a month, so 31 January moves to the end of
                // February. The next month's length is then added before targetDay.
                cl.add(Calendar.MONTH, +1);
                result += cl.getActualMaximum(Calendar.DAY_OF_MONTH);
                result += targetDay;
            }
        }
        return result;
    }

    /**
     * Blank input, including null, becomes a dash placeholder for display.
     */
    public static String displayOrDash(String s) {
        if (isBlank(s)) {
            return "- - -";
        } else {
            return s;
        }
    }

    public static String formatAmount(double amount) {
        // The pattern has no fraction digits and rounds half-even with the default locale's
        // grouping separator. For example, 1234567.5 becomes "1,234,568".
        DecimalFormat df = new DecimalFormat("###,###,###,###");
        return df.format(amount);
    }

    public static String formatInteger(double amount) {
        // Same rounding without grouping, so 1234567.5 becomes "1234568".
        DecimalFormat df = new DecimalFormat("############");
        return df.format(amount);
    }

    /**
     * A null loginInfo or a non-numeric id both end up in the catch and return 0.
     */
    public static int parseIntOrZero(LoginInfo loginInfo) {
        try {
            return Integer.parseInt(loginInfo.getId());
        } catch (Exception ex) {
        }
        return 0;
    }

    public static String formatPercent(double p) {
        String result = "";
        // With no fraction digits, 0.256 formats as "26%" in a locale that uses the % suffix. If
        // formatting throws, the result is "".
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);
        try {
            result = nf.format(p);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns the same cache/safebox/photo folder that getPhotoFile places its files in.
     */
    public static File getPhotoDir(Context context) {
        if (context == null) {
            return null;
        }
        File appDir = getSafeboxSubDir(context, "safebox");
        if (appDir == null) {
            return null;
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File photoDir = new File(appDir, "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return photoDir;
    }

    /**
     * The watcher holds per-edit state and a reference to this EditText. Use one instance per
     * field, attached with addTextChangedListener.
     */
    public static TextWatcher createSpacingWatcher(EditText editText) {
        return new SpacingTextWatcher(editText);
    }

    public static File getCardsTextFile(Context context) {
        if (context == null) {
            return null;
        }
        File appDir = getSafeboxSubDir(context, "safebox");
        if (appDir == null) {
            return null;
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File photoDir = new File(appDir, "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // The final path is cache/safebox/photo/zipArchive/cards.txt. The mkdirs results are not
        // checked.
        File zipDir = new File(photoDir, "zipArchive");
        if (!zipDir.exists()) {
            zipDir.mkdirs();
        }
        return new File(zipDir, "cards.txt");
    }

    public static File getCardBoxZipFile(Context context) {
        if (context == null) {
            return null;
        }
        File appDir = getSafeboxSubDir(context, "safebox");
        if (appDir == null) {
            return null;
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The zip sits directly in cache/safebox, not in the photo folder.
        return new File(appDir, "cardBox.zip");
    }

    public static File getSafeboxSubDir(Context context, String dir) {
        File cacheDir = context.getCacheDir();
        File appDir = new File(cacheDir, dir);
        if (!appDir.exists()) {
            // mkdir creates only this one level under the cache directory, and its result is
            // ignored.
            appDir.mkdir();
        }
        return appDir;
    }

    public static int dpToPx(Context c, int dip) {
        Resources r = c.getResources();
        // applyDimension multiplies by the display density, and the cast truncates. For example,
        // 15dp at density 1.5 is 22.5, which gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
    }

    public static Dialog showProgressDialog(Context context, int titleResId, int msgResId) {
        Resources resources = context.getResources();
        // A resource id of 0 means no title or no message; null is passed to ProgressDialog in
        // that case.
        String title = titleResId!=0? resources.getString(titleResId) : null;
        String message = msgResId!=0? resources.getString(msgResId) : null;
        return ProgressDialog.show(context, title, message);
    }

    /**
     * 未设置手势密码且未开启手势密码时返回false,否则返回清除数据标记
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isClearDataEnabled(Context context) {
        String pattern = AccountPrefs.getGesturePwd(context);
        // A stored gesture pattern alone is enough to defer to the clear-data flag, even when the
        // gesture setting is switched off.
        if (AppUtils.isBlank(pattern)) {
            if (!AccountPrefs.isOpenAppGesturePwd(context)) {
                return false;
            }
        }
        return AccountPrefs.isClearData(context);
    }

    /**
     * 获取设备的wifimacc地址
     *
     * @param context Context
     * @return String
     */
    public static String getWifiMac(Context context) {
        String wifiMac = "";
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        // No connection info, or a null MAC address, gives "".
        if (info != null) {
            wifiMac = info.getMacAddress();
        }
        wifiMac = AppUtils.nullToEmpty(wifiMac);
        return wifiMac;
    }

    public static String getChannelId(Context context) {
        String channelId = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the channel string from the manifest's application meta-data. Only
            // NameNotFoundException is caught here.
            channelId = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /** 验证是否是有效的手机号码 */
    public static boolean isValidPhone(final String phone) {
        // Requires a non-null phone. The whole string must be 11 characters: a three-character
        // prefix starting 13, 15 or 18, limited by the classes shown, then eight digits. For
        // example, 13812345678 matches and 14012345678 does not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /** 检测是否有网络 */
    public static boolean isNetworkConnected(Activity context) {
        boolean isHave = false;
        Context mContext = context.getApplicationContext();
        ConnectivityManager manger = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manger != null){
            // Returns true at the first network in the CONNECTED state. The state and type of each
            // network checked are printed to standard output.
            NetworkInfo[] infos = manger.getAllNetworkInfo();
            if (infos != null&&infos.length>0) {
                for (int i = 0; i < infos.length; i++) {
                    System.out.println(i+"===状态==="+infos[i].getState());
                    System.out.println(i+"===类型==="+infos[i].getTypeName());
                    if (infos[i].getState()== NetworkInfo.State.CONNECTED){
                        isHave = true;
                        return isHave;
                    }
                }
            }
        }else{
            isHave =false;
        }
        return  isHave;
    }

    /* 从assets中加载所有的银行列表
     */
    public static List loadBankList(Context context) {
        List list = null;
        try {
            InputStream is = context.getAssets().open("banklist.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators. This is fine for JSON, but any text that
            // depends on line breaks is lost.
            for (String line = br.readLine(); line != null; line= br.readLine()) {
                sb.append(line);
            }
            br.close();
            isr.close();

            JSONObject jsonObj = new JSONObject(sb.toString());
            // A missing asset, bad JSON or a model with no banks all leave the result as null, so
            // callers must handle null.
            BankList bankListModel = BankApi.parseBankList(jsonObj);
            if (bankListModel != null && bankListModel.getBanks() != null) {
                list = bankListModel.getBanks();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List loadBankServiceList(Context context) {
        List list = null;
        try {
            InputStream is = context.getAssets().open("bankservice.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            for (String line = br.readLine(); line != null; line= br.readLine()) {
                sb.append(line);
            }
            br.close();
            isr.close();
            // Parsing is left to BankServiceApi on the raw string. Here only encoding and I/O
            // errors are caught, and a null list is returned on those or when there are no
            // services.
            BankServiceResponse response = BankServiceApi.getBankServices(sb.toString());
            if (response != null && response.getServices() != null) {
                list = response.getServices();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

}
