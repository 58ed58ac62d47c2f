/*
 * Client for the backend's account endpoints: SMS codes, password e-mail, password reset, login by
 * name or by QQ token, registration, mail-account lookup and mobile registration checks. Each
 * request method builds a list of name/value pairs, sends it with ApiRequests.get or post, and
 * parses the JSON reply into a response model. The common fields usually go through the model's
 * parseJson, and the call-specific keys are read here. A login reply carries the user profile as
 * nested JSON text under sui, which parseUserInfo turns into a LoginInfo. The same parser also
 * reads the profile stored in DatabaseProvider. Network and JSON failures end in a null return
 * rather than an exception.
 */
package com.torrizo.safebox.cloudbackup;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torrizo.safebox.crypto.TripleDesUtils;
import com.torrizo.safebox.data.ApiResponse;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.data.model.login.LoginResponse;
import com.torrizo.safebox.data.model.login.MailAccount;
import com.torrizo.safebox.data.model.login.MailAccountListResponse;
import com.torrizo.safebox.data.model.login.RegistMobileResponse;
import com.torrizo.safebox.data.model.login.RegisterResponse;
import com.torrizo.safebox.data.model.login.SendPassResponse;
import com.torrizo.safebox.data.model.login.SmsResponse;
import com.torrizo.safebox.net.ApiRequests;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserApi {

    public static SmsResponse sendSmsCode(String mobile){
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Here the mobile number is sent as given, while resetPassword encrypts it.
        nvps.add(new BasicNameValuePair("mobile", mobile));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        String response = ApiRequests.get("https://www.backend.example/service/sms/send_sms.ashx?", nvps);
        if (response != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(response);
                SmsResponse smsResponse = new SmsResponse();
                smsResponse.parseJson(json);

                // 1: 语音验证码, 2: 短信验证码
                if(json.has("voice")){
                    // If "voice" is absent the send type is left unset. A value that is not a
                    // boolean throws, and the whole call returns null.
                    if(json.getBoolean("voice"))
                        smsResponse.setSendType(1);
                    else
                        smsResponse.setSendType(2);
                }

                // The seconds value is optional and is copied only when present.
                if(json.has("sec"))
                    smsResponse.setSeconds(json.getInt("sec"));

                return smsResponse;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when the request returned null or the reply could not be parsed.
        return null;
    }

    public static SendPassResponse sendPasswordEmail(String userName, String email){
        SendPassResponse sendPassResponse = null;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("user_name", userName));
        nvps.add(new BasicNameValuePair("email", email));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        String resultStr = ApiRequests.post(
                "https://www.backend.example/service/sys/send_pass.ashx?",nvps);
        // TextUtils.isEmpty treats null and "" the same, so an empty reply returns null without
        // any parse attempt.
        if(!TextUtils.isEmpty(resultStr)){
            JSONObject resultObject;
            try {
                resultObject = new JSONObject(resultStr);
                sendPassResponse = new SendPassResponse();
                sendPassResponse.parseJson(resultObject);
                // The e-mail echoed in the reply is optional.
                if(resultObject.has("email")){
                    sendPassResponse.setEmail(resultObject.getString("email"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sendPassResponse;
    }

    public static ApiResponse resetPassword(String mobile, String validCode,
                                            String newPassword) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The mobile and the new password go through TripleDesUtils.encrypt, while the SMS code is
        // sent as is. entype "1" goes along with the encrypted fields here, in login and in
        // register.
        nvps.add(new BasicNameValuePair("mobile", TripleDesUtils.encrypt(mobile)));
        nvps.add(new BasicNameValuePair("valid", validCode));
        nvps.add(new BasicNameValuePair("new_pwd", TripleDesUtils
                .encrypt(newPassword)));
        nvps.add(new BasicNameValuePair("entype", "1"));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        String response = ApiRequests.post(
                "https://www.backend.example/service/user/reset_pwd.ashx?", nvps);

        if (response != null) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                ApiResponse res = new ApiResponse();
                // Only the common fields are read from this reply.
                res.parseJson(json);
                return res;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static LoginResponse login(Context context, String userName, String password) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Display metrics are read once and supply the width and height in pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        nvps.add(new BasicNameValuePair("entype", "1"));
        //userName password需要加密传送
        nvps.add(new BasicNameValuePair("username", TripleDesUtils.encrypt(userName)));
        nvps.add(new BasicNameValuePair("password", TripleDesUtils.encrypt(password)));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        nvps.add(new BasicNameValuePair("platform", "android"));
        // The device fields describe the device signing in: uuid, model, version, screen size,
        // Wi-Fi MAC and channel. colordepth and device_token are fixed values.
        nvps.add(new BasicNameValuePair("uuid", AppUtils.getDeviceUuid(context)));
        nvps.add(new BasicNameValuePair("device_name", Build.MODEL));
        nvps.add(new BasicNameValuePair("version", AppUtils.getVersionName(context)));
        nvps.add(new BasicNameValuePair("width", String.valueOf(metrics.widthPixels)));
        nvps.add(new BasicNameValuePair("height", String.valueOf(metrics.heightPixels)));
        nvps.add(new BasicNameValuePair("colordepth", "32"));
        nvps.add(new BasicNameValuePair("device_token", ""));
        nvps.add(new BasicNameValuePair("app_id", "2"));
        nvps.add(new BasicNameValuePair("macid", AppUtils.getWifiMac(context)));
        nvps.add(new BasicNameValuePair("channel", AppUtils.getChannelId(context)));

        String response = ApiRequests.post(
                "https://www.backend.example/service/user/login.ashx?", nvps);
        LoginResponse resp = null;
        // A failed request gives null. Otherwise the result is whatever parseLoginResponse
        // returns, which can also be null.
        if (response == null) {

            return null;
        } else {

            resp = parseLoginResponse(response);
        }
        return resp;
    }

    private static LoginResponse parseLoginResponse(String response) {
        LoginResponse apiResponse = null;
        try {
            JSONObject json = new JSONObject(response);
            apiResponse = new LoginResponse();
            apiResponse.parseJson(json);
            // sui holds the profile as JSON text. Both the raw string and the parsed LoginInfo are
            // kept. If sui is blank or malformed, LoginInfo stays null but the response is still
            // returned, because parseUserInfo(String) catches its own errors.
            if (json.has("sui")) {
                String s = json.getString("sui");
                apiResponse.setSui(s);
                LoginInfo loginInfo = parseUserInfo(s);
                apiResponse.setLoginInfo(loginInfo);
            }
            // Each optional key is read only when present. A present value of the wrong type, such
            // as mailcount "abc", throws, and the whole reply becomes null.
            if (json.has("mailcount")) {
                apiResponse.setMailCount(json.getInt("mailcount"));
            }
            if (json.has("bbs_api_url")) {
                apiResponse.setBbsApiUrl(json.getString("bbs_api_url"));
            }
            if (json.has("uc_time")) {
                apiResponse.setUcTime(json.getString("uc_time"));
            }
            if (json.has("uc_code")) {
                apiResponse.setUcCode(json.getString("uc_code"));
            }
            if (json.has("password")) {
                apiResponse.setPassword(json.getString("password"));
            }

            // Returned once every present key has been read without error.
            return apiResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static LoginInfo parseUserInfo(String sqpUserInfo) {
        // Blank input is turned away before any parse is attempted.
        if (AppUtils.isBlank(sqpUserInfo)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(sqpUserInfo);
            // Hands off to the JSONObject overload. A syntax error in the text also ends in null.
            return parseUserInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // The login saved by the last sign-in, null when nobody is signed in
    public static LoginInfo parseUserInfo(DatabaseProvider provider) {
        // The stored text goes through the same string parser, so malformed stored data also gives
        // null.
        return parseUserInfo(provider.getUserInfo());
    }

    private static LoginInfo parseUserInfo(JSONObject json) {
        LoginInfo loginInfo = null;
        try {
            // UserId and Token are required: if either is missing, getString throws and the method
            // returns null. Every later key is optional.
            String userId = json.getString("UserId");
            String token = json.getString("Token");
            loginInfo = new LoginInfo();
            loginInfo.setUserId(userId);
            loginInfo.setToken(token);

            if (json.has("FigureUrl")) {
                loginInfo.setFigureUrl(json.getString("FigureUrl"));
            }
            if (json.has("From")) {
                loginInfo.setFrom(json.getString("From"));
            }
            if (json.has("LastLoginTime")) {
                loginInfo.setLastLoginTime(json.getString("LastLoginTime"));
            }
            if (json.has("LoginTime")) {
                loginInfo.setLoginTime(json.getString("LoginTime"));
            }
            if (json.has("Mobile")) {
                loginInfo.setMobile(json.getString("Mobile"));
            }
            if (json.has("OutId")) {
                loginInfo.setOutId(json.getString("OutId"));
            }
            if (json.has("QQ")) {
                loginInfo.setQq(json.getString("QQ"));
            }
            if (json.has("Status")) {
                // Status and Sex are read as ints. A value that is not numeric throws and discards
                // the whole profile.
                loginInfo.setStatus(json.getInt("Status"));
            }
            if (json.has("RegTime")) {
                loginInfo.setRegTime(json.getString("RegTime"));
            }
            if (json.has("UserName")) {
                loginInfo.setUserName(json.getString("UserName"));
            }
            if (json.has("FaceImg")) {
                loginInfo.setFaceImg(json.getString("FaceImg"));
            }
            if (json.has("DisplayName")) {
                loginInfo.setDisplayName(json.getString("DisplayName"));
            }
            if (json.has("CName")) {
                loginInfo.setCName(json.getString("CName"));
            }
            if(json.has("Sex")){
                loginInfo.setSex(json.getInt("Sex"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Reset because loginInfo already exists once the two required keys are read. A later
            // failure must not return a half-filled object.
            loginInfo = null;
        }

        return loginInfo;
    }

    public static RegisterResponse register(Context context, String userName, String password, String validCode) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("entype", "1"));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        nvps.add(new BasicNameValuePair("username", TripleDesUtils.encrypt(userName)));
        nvps.add(new BasicNameValuePair("password", TripleDesUtils.encrypt(password)));
        // TextUtils.isEmpty also covers null, so the valid field is left out when no code is
        // given.
        if (!TextUtils.isEmpty(validCode)) {
            nvps.add(new BasicNameValuePair("valid", validCode));
        }
        nvps.add(new BasicNameValuePair("platform", "android"));
        // Registration sends fewer device details than login: only the MAC, the app id and the
        // channel.
        nvps.add(new BasicNameValuePair("macid", AppUtils.getWifiMac(context)));
        nvps.add(new BasicNameValuePair("app_id", "2"));
        nvps.add(new BasicNameValuePair("channel", AppUtils.getChannelId(context)));
        String response = ApiRequests.post("https://www.backend.example/service/user/register.ashx?",
                nvps);

        RegisterResponse apiResponse = null;
        // Same pattern as login: a failed request gives null, and otherwise the parser decides.
        if (response == null) {
            return null;
        } else {

            apiResponse = parseRegisterResponse(response);
        }
        return apiResponse;
    }

    private static RegisterResponse parseRegisterResponse(String response) {
        RegisterResponse apiResponse = null;
        try {
            JSONObject json = new JSONObject(response);
            apiResponse = new RegisterResponse();
            apiResponse.parseJson(json);

            // username and password in the reply are both optional. A JSON error anywhere makes
            // parseRegisterResponse return null.
            if (json.has("username")) {
                apiResponse.setUserName(json.getString("username"));
            }
            if (json.has("password")) {
                apiResponse.setPassword(json.getString("password"));
            }

            return apiResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LoginResponse loginWithQq(Context context, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The QQ access token is sent as is, without TripleDesUtils and without entype. The device
        // fields match login.
        params.add(new BasicNameValuePair("access_token",token));
        params.add(new BasicNameValuePair("from", "mobile"));
        params.add(new BasicNameValuePair("from_type", "2"));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("uuid", AppUtils.getDeviceUuid(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("version", AppUtils.getVersionName(context)));
        params.add(new BasicNameValuePair("width", String.valueOf(metrics.widthPixels)));
        params.add(new BasicNameValuePair("height", String.valueOf(metrics.heightPixels)));
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        params.add(new BasicNameValuePair("app_id", "2"));
        params.add(new BasicNameValuePair("qq_appid", "YOUR_QQ_APP_ID"));
        params.add(new BasicNameValuePair("macid", AppUtils.getWifiMac(context)));
        params.add(new BasicNameValuePair("channel", AppUtils.getChannelId(context)));

        // This uses GET and reuses parseLoginResponse, so QQ and password logins produce the same
        // LoginResponse shape.
        String response = ApiRequests.get("https://www.backend.example/service/user/qqlogin.ashx?", params);
        if (response == null) {

            return null;
        } else {
            return parseLoginResponse(response);
        }
    }

    public static MailAccountListResponse getMailAccountList(String email) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("email", email));
        String response = ApiRequests.get("https://www.backend.example/service/sys/get_mailaccount_list.ashx?",
                nvps);

        if (response == null) {
            return null;
        } else {
            JSONObject data;
            try {
                data = new JSONObject(response);
                MailAccountListResponse listResponse = new MailAccountListResponse();
                listResponse.parseJson(data);
                List<MailAccount> list = null;
                if (data.has("list")) {
                    JSONArray array = data.getJSONArray("list");
                    // Accounts are set only for a non-empty list. An absent or empty list leaves
                    // them unset, and the response is still returned.
                    if (array != null && array.length() > 0) {
                        list = new ArrayList<MailAccount>();
                        // Each account key is optional. A key that is missing leaves that field
                        // unset on its MailAccount.
                        for (int i = 0; i < array.length(); i++) {
                            MailAccount account = new MailAccount();
                            JSONObject obj = array.getJSONObject(i);
                            if (obj.has("UserID")) {
                                account.setUserId(obj.getString("UserID"));
                            }
                            if (obj.has("UserName")) {
                                account.setUserName(obj.getString("UserName"));
                            }
                            if (obj.has("Time")) {
                                account.setTime(obj.getString("Time"));
                            }
                            if (obj.has("Email")) {
                                account.setEmail(obj.getString("Email"));
                            }
                            list.add(account);
                        }
                        listResponse.setAccounts(list);
                    }
                }

                // Returned even when no list was present, so a non-null result does not promise
                // any accounts.
                return listResponse;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static RegistMobileResponse queryMobileRegistration(String userId, String token,
                                                               String mobile) {
        RegistMobileResponse informMobileResponse = null;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // User id, token and mobile are all sent unencrypted.
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("token", token));
        nvps.add(new BasicNameValuePair("mobile", mobile));
        String response = ApiRequests.get(
                "https://www.backend.example/service/event/get_usermobile_reg.ashx?", nvps);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                informMobileResponse = new RegistMobileResponse();
                // code and msg are read directly instead of through parseJson, and both are
                // required: if either is missing, getInt or getString throws and the call returns
                // null.
                informMobileResponse.setCode(json.getInt("code"));
                informMobileResponse.setMsg(json.getString("msg"));
                return informMobileResponse;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
