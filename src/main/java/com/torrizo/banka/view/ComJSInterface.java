package com.torrizo.banka.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.torrizo.banka.activities.BankaActivity;
import com.torrizo.banka.activities.WebActivity;
import com.torrizo.banka.data.Contacts;
import com.torrizo.banka.data.SharedPreferMgr;
import com.torrizo.banka.img.AbstractPhotoSelectHandler.OnImageSelectedListener;
import com.torrizo.banka.interfaces.OnBindMobileListener;
import com.torrizo.banka.interfaces.OnImportBankCompleteListener;
import com.torrizo.banka.interfaces.OnOpenFuyouListener;
import com.torrizo.banka.interfaces.OnOpenLocationListener;
import com.torrizo.banka.interfaces.OnOpenMailImportListener;
import com.torrizo.banka.interfaces.OnOpenMapListener;
import com.torrizo.banka.interfaces.OnUpLoadInviteSMSListener;
import com.torrizo.banka.interfaces.OnYixinPaymentListener;
import com.torrizo.banka.location.BaiduLocation;
import com.torrizo.banka.location.BaiduLocation.LocationListener;
import com.torrizo.banka.share.ShareManager;
import com.torrizo.banka.utils.CommonMethod;
import com.torrizo.banka.utils.DeviceInfoUtil;
import com.torrizo.banka.utils.EncodingUtil;
import com.torrizo.banka.utils.ImageUtil;
import com.torrizo.banka.utils.RespJsonUtil;
import com.torrizo.banka.view.adapter.ContactsAdapter;
import com.torrizo.banka.view.adapter.ContactsAdapter.OnDialogListViewClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 *  支持在界面js调用的接口
 *
 */
@SuppressWarnings("unused")
public class ComJSInterface {

	/**
	 * Tag for the warning logged when the picked contact cannot be read in onActivityResult.
	 */
	private static final String TAG = "ComJSInterface";

	/**
	 * 选择联系人onActivityResult的code
	 */
	private static final int REQ_SELECT_CONTACT = 22000;

	/**
	 * 绑定手机号码的请求code
	 */
	public static final int REQUEST_BIND_MOBILE_CODE = 23000;

	/**
	 * 主界面的Activity，用来调用在UI上显示dialog和toast消息提示
	 */
	Activity mActivity;

	/**
	 * 调用js所用的WebView
	 */
	WebView mWebView;

	/**
	 * 主线程的Handler
	 */
	private Handler mHandler = new Handler();

	/**
	 * 相机/相册的回调方法Id
	 */
	private String mTakePhotoCallBackId;

	/**
	 * 新浪OAuth登陆后回调方法Id
	 */
	String mSinaLoginCallBackId;

	/**
	 * qq OAuth登陆后回调方法Id
	 */
	String mQQLoginCallBackId;

	/**
	 * 选择了联系人后回调方法Id
	 */
	String mSelectContactCallbackId;
	/**
	 * Set by bindMobile and read only when onActivityResult sees REQUEST_BIND_MOBILE_CODE with
	 * RESULT_OK.
	 */
	private String mBindMobileCallBackId;
	/**
	 * Set by the "payAndroidYilian" action before the host listener is called; callbackYilian
	 * replies to it. A newer request overwrites it, so only the latest page callback gets the
	 * payment result.
	 */
	private String mPayYiLianCalllBack;

	/**
	 * 百度地图定位
	 */
	BaiduLocation mBdLocation;

	/**
	 * 保存绑定地理位置的回调方法Id
	 */
	List mLocationCallbackList = new ArrayList<String>();

	/**
	 * 获得帐单结束的回调
	 */
	OnImportBankCompleteListener mOnImportBankCompleteListener;

	/**
	 * app的来源标志
	 */
	int mFromType;
	/**
	 * Host hooks for flows this class does not carry out itself. Each one may stay null, and then
	 * its action is silently dropped with no reply to the page.
	 */
	private OnOpenMapListener mOnOpenMapListener;
	private OnOpenLocationListener mOnOpenLocationListener;
	private OnBindMobileListener mOnBindMobileListener;
	private OnOpenMailImportListener mOnOpenMailImportListener;
	private OnYixinPaymentListener mOnYixinPaymentListener;
	private OnUpLoadInviteSMSListener mOnUpLoadInviteSMSListener;
	private OnOpenFuyouListener mOnOpenFuyouListener;
	private OnPayYiLianListener mOnPayYiLianListener;

	/**
	 * Handles photo selection and the default-image overlay for getPhoto, showDefaultImage and
	 * hideDefaultImage; when it is null those actions do nothing.
	 */
	private OnImageSelectedListener mOnImageSelectedListener;

	/**
	 * Reset to false by shard2sms and set to true by uploadSms on the handler thread;
	 * SmsOutboxObserver returns early while it is true.
	 */
	boolean isSent2SMS;

	/**
	 * The mHandler initializer runs before this body, so the Handler binds to the looper of the
	 * thread that builds this object; that thread has to be the main thread for the dialogs and
	 * WebView calls posted later.
	 */
	public ComJSInterface(Activity activity, WebView webview) {
		mActivity = activity;
		mWebView = webview;
		// An activity that implements the listener is used directly; for any other host the
		// listener stays null until setOnImageSelectedListener is called.
		if (activity instanceof OnImageSelectedListener) {
			mOnImageSelectedListener = (OnImageSelectedListener) activity;
		}
	}

	/** 页面的取图和默认图操作交给宿主（Fragment 宿主不是 Activity） */
	public void setOnImageSelectedListener(OnImageSelectedListener listener) {
		mOnImageSelectedListener = listener;
	}

	/**
	 * js，安卓调用的接口
	 * 
	 * @param action
	 *            调用动作
	 * @param callbackId
	 *            回调方法Id
	 * @param params
	 *            json字符串
	 */
	private void callNativeMethod(String action, String callbackId,
			String params) {
		// After onDestroy mActivity is null, so every action queued by notify is dropped here
		// without a reply.
		if (mActivity == null) {
			return;
		}
		// 得到设备信息
		if ("getDeviceInfo".equals(action)) { // android.
			// IOS===
			JSONObject reqObj = getDeviceInfo(mActivity);
			String resp = RespJsonUtil.constructResp(0, "", "DeviceInfo",
					reqObj);
			callbackJsMethod(callbackId, resp);
		} else if ("hideDefaultImage".equals(action)) { // android.
														// IOS===
			hideDefaultImage();
		} else if ("showDefaultImage".equals(action)) { // android.
														// IOS===
			showDefaultImage();
		} else if ("getPhoto".equals(action)) { // android. IOS===
			// These stay 0 for any key missing when parsing fails. If "quality" is missing, width
			// and height are already read but quality stays 0, and the photo dialog is still
			// requested with those values.
			int width = 0;
			int height = 0;
			int quality = 0;
			try {
				JSONObject param = new JSONObject(params);
				width = param.getInt("width"); // 宽度
				height = param.getInt("height"); // 高度
				quality = param.getInt("quality"); // 质量
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Saved so callbackSelectPhoto can answer later; a second getPhoto before the first
			// finishes takes over the id.
			mTakePhotoCallBackId = callbackId;
			getPhoto(width, height, quality);
		} else if ("weiboLogin".equals(action)) { // android. IOS===
			try {
				JSONObject param = new JSONObject(params);
				final String appKey = param.getString("app_key");
				final String redirectUri = param.getString("redirect_uri");
				// Stored before the login starts because AuthDialogListener reads
				// owner.mSinaLoginCallBackId when the token arrives. A JSON error skips the login
				// and sends no reply.
				mSinaLoginCallBackId = callbackId;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						doWeiboLogin(appKey, redirectUri);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if ("qqLogin".equals(action)) { // android.IOS===
			try {
				JSONObject param = new JSONObject(params);
				final String appKey = param.getString("app_key");
				final String scope = param.getString("scope");
				// Read by BaseUiListener.doComplete through its owner reference once the login
				// returns.
				mQQLoginCallBackId = callbackId;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						doQQLogin(appKey, scope);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("exitApp".equals(action)) { // android.
			// IOS===
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					exitApp();
				}
			});
		} else if ("getLocation".equals(action)) { // android. IOS===
			// The same lock guards the listener's loop in onLocationChanged. Ids added before the
			// first fix all wait in the list, and that single fix answers all of them.
			synchronized (mLocationCallbackList) {
				// 保存回调方法
				mLocationCallbackList.add(callbackId);
				// 得到当前位置
				getLocation();
			}
		} else if ("setKeyValue".equals(action)) { // android. IOS===
			try {
				JSONObject param = new JSONObject(params);
				String key = param.getString("key"); // 键值
				String value = param.getString("value"); // 值
				setKeyValue(key, value);
				// The reply has code 0 and no data. On a JSON error nothing is sent, so the page
				// callback never runs.
				String resp = RespJsonUtil.constructResp(0, "", null, null);
				callbackJsMethod(callbackId, resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("getKeyValue".equals(action)) { // android.
			// IOS===
			try {
				JSONObject param = new JSONObject(params);
				String key = param.getString("key"); // 键值
				String value = getKeyValue(key);
				String resp = RespJsonUtil.constructRespWithStr(0, "", "value",
						value);
				callbackJsMethod(callbackId, resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("removeKeyValue".equals(action)) { // android.
			// IOS===
			try {
				JSONObject param = new JSONObject(params);
				String key = param.getString("key"); // 键值
				removeKeyValue(key);
				String resp = RespJsonUtil.constructResp(0, "", null, null);
				callbackJsMethod(callbackId, resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("alert".equals(action)) { // android. IOS===
			try {
				JSONObject param = new JSONObject(params);
				String title = param.getString("title"); // 标题
				String msg = param.getString("msg"); // 消息
				String buttons = param.getString("buttons"); // 按钮
				// The alert is skipped on a finishing activity, and the page then gets no
				// callback.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(title);
				builder.setMessage(msg);
				// 查分按钮
				String[] buttonStrArray = null;
				try {
					// "OK,Cancel" gives two labels. Only the first two entries are used, so in
					// "A,B,C" the "C" is ignored. "," splits to an empty array (trailing empty
					// strings are dropped), so the fallback below uses "," itself as the only
					// label.
					buttonStrArray = buttons.split(",");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (buttonStrArray == null || buttonStrArray.length == 0) {
					buttonStrArray = new String[] { buttons };
				}
				// The first button replies with index 1 and the optional second with index 2.
				// Closing the dialog any other way (back key or outside touch) sends no reply,
				// because no cancel listener is set.
				builder.setPositiveButton(buttonStrArray[0],
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String resp = RespJsonUtil
										.constructRespWithInteger(0, "",
												"index", 1);
								callbackJsMethod(callbackId, resp);
							}
						});
				if (buttonStrArray.length > 1) {
					builder.setNegativeButton(buttonStrArray[1],
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String resp = RespJsonUtil
											.constructRespWithInteger(0, "",
													"index", 2);
									callbackJsMethod(callbackId, resp);
								}
							});
				}
				AlertDialog ad = builder.create();
				ad.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("confirm".equals(action)) { // android. IOS===
			try {
				// Builds the same two-button dialog as "alert" and uses the same index replies.
				JSONObject param = new JSONObject(params);
				String title = param.getString("title"); // 标题
				String msg = param.getString("msg"); // 消息
				String buttons = param.getString("buttons"); // 按钮
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(title);
				builder.setMessage(msg);
				// 查分按钮
				String[] buttonStrArray = null;
				try {
					buttonStrArray = buttons.split(",");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (buttonStrArray == null || buttonStrArray.length == 0) {
					buttonStrArray = new String[] { buttons };
				}
				builder.setPositiveButton(buttonStrArray[0],
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String resp = RespJsonUtil
										.constructRespWithInteger(0, "",
												"index", 1);
								callbackJsMethod(callbackId, resp);
							}
						});
				if (buttonStrArray.length > 1) {
					builder.setNegativeButton(buttonStrArray[1],
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String resp = RespJsonUtil
											.constructRespWithInteger(0, "",
													"index", 2);
									callbackJsMethod(callbackId, resp);
								}
							});
				}
				AlertDialog ad = builder.create();
				ad.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("umengEvt".equals(action)) { // android.
			// IOS===
			try {
				JSONObject param = new JSONObject(params);
				String key = param.getString("key");
				// Records an analytics event under the given key; the page gets no reply.
				MobclickAgent.onEvent(mActivity, key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("openUrl".equals(action)) { // android.
			// IOS===
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						if (mActivity != null) {
							// Params are parsed inside the posted task, so a bad JSON string is
							// only logged and no reply is sent.
							JSONObject param = new JSONObject(params);
							String url = param.getString("url");
							CommonMethod.launchBrowser(mActivity, url);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else if ("openWebView".equals(action)) { // android.
			// IOS===
			openWebView(callbackId, params);
		} else if ("canOpenApp".equals(action)) { // android. IOS===
			// Any exception, not only JSONException, is caught here, and the page then gets no
			// reply.
			try {
				JSONObject param = new JSONObject(params);
				String pkgName = param.getString("packagename");
				String minVersionCode = param.getString("minversion");
				boolean value = canOpenApp(pkgName, minVersionCode);
				String resp = RespJsonUtil.constructRespWithBoolean(0, "",
						"value", value);
				callbackJsMethod(callbackId, resp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("openApp".equals(action)) { // android. IOS===
			try {
				JSONObject param = new JSONObject(params);
				String appUri = param.getString("appuri");
				openApp(appUri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("selectContact".equals(action)) { // android.
			// IOS===
			selectContact(callbackId);
		} else if ("shard2sms".equals(action)) { // android. IOS===
			// Unlike sendSms, this launches the composer with startActivityForResult (request code
			// 0, not handled in onActivityResult) and also reports the invitation to the upload
			// listener.
			shard2sms(params, callbackId);
		} else if ("sendSms".equals(action)) { // android. IOS===
			sendSms(params, callbackId);
		} else if ("shard2wechart".equals(action)) { // android.
			// IOS===
			shard2wechart(params);
		} else if ("bindmobile".equals(action)) { // android. IOS===
			// Only stores the id and asks the host to start binding; the phone number comes back
			// through onActivityResult.
			bindMobile(callbackId);
		} else if ("payAndroidYilian".equals(action)) { // android.
			// IOS===
			mPayYiLianCalllBack = callbackId;
			payAndroidYilian(params);
		} else if ("openBank".equals(action)) { // android. IOS===
			openFuyou(params);
		} else if ("importBankComplete".equals(action)) { // android.
			// IOS===
			importComplete(params, callbackId);
		} else if ("yixinPayment".equals(action)) { // android.
			// IOS===
			yixinPayment(params, callbackId);
		} else if ("openMap".equals(action)) { // android. IOS===
			// The host answers later by calling openMapByDiscount(callId, shopInfoStr) with this
			// id.
			openMapByDiscount(callbackId);
		} else if ("openLocation".equals(action)) { // android. IOS===
			openLocationByDiscount(params, callbackId);
		} else if ("openAlipayLogin".equals(action)) { // android. IOS===
			// Launches WebActivity the same way as "openWebView"; the id travels in the intent as
			// call_back_id.
			openWebView(callbackId, params);
		} else if ("hideNavigationbar".equals(action)) { // android. IOS===
			// 不做处理
		} else if ("importMailBill".equals(action)) { // android. IOS===
			// The callback id is not used, so the page gets no reply for this action.
			if (mOnOpenMailImportListener != null) {
				mOnOpenMailImportListener.onOpen();
			}
		}

	}

	private void hideNavgationbar() {
		// Acts only when the WebView is a CustomWebView; any other WebView is left as it is.
		if (mActivity != null && mWebView instanceof CustomWebView) {
			CustomWebView webView = (CustomWebView) mWebView;
			webView.setHidenTitleBar(true);
		}
	}

	/**
	 * 获得帐单结束
	 * 
	 * @param params
	 * @param callbackId
	 */
	private void importComplete(String params, final String callbackId) {
		// With state_msg "完成" and IconNum "[{\"add\":3,\"modify\":0,\"del\":1}]" the message is
		// "完成\n 新增了3条\n 删除了1条"; zero counts are left out. IconNum is read as text, parsed again as
		// an array, and only its first element is counted. Without state_msg the default text is
		// shown and IconNum is not read.
		try {
			JSONObject param = new JSONObject(params);
			JSONObject endObj = param.getJSONObject("end_data");
			String desp = "全部数据获取完成!";
			if (endObj.has("state_msg")) {
				String tip = endObj.getString("state_msg");
				StringBuffer buf = new StringBuffer();
				if (!TextUtils.isEmpty(tip)) {
					buf.append(tip);
				} else {
					buf.append("全部数据获取完成!");
				}
				if (endObj.has("IconNum")) {
					String iconNumJsonStr = endObj.getString("IconNum");
					JSONArray iconNumJsonArray = new JSONArray(iconNumJsonStr);
					JSONObject iconNumJsonObj = null;
					if (iconNumJsonArray.length() > 0) {
						iconNumJsonObj = iconNumJsonArray.getJSONObject(0);
					}
					if (iconNumJsonObj != null) {
						if (iconNumJsonObj.has("add")) {
							int num = iconNumJsonObj.getInt("add");
							if (num > 0) {
								buf.append("\n 新增了" + num + "条");
							}
						}
						if (iconNumJsonObj.has("modify")) {
							int num = iconNumJsonObj.getInt("modify");
							if (num > 0) {
								buf.append("\n 更新了" + num + "条");
							}
						}
						if (iconNumJsonObj.has("del")) {
							int num = iconNumJsonObj.getInt("del");
							if (num > 0) {
								buf.append("\n 删除了" + num + "条");
							}
						}
					}
				}
				desp = buf.toString();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("提示:");
			// The dialog cannot be cancelled, so the only way out is the OK button, which sends
			// the reply and then notifies the import listener.
			builder.setCancelable(false);
			builder.setMessage(desp);
			builder.setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String resp = RespJsonUtil.constructRespWithBoolean(0, "",
							"value", true);
					callbackJsMethod(callbackId, resp);

					// The page is answered first, then the host is told the import finished.
					if (mOnImportBankCompleteListener != null) {
						mOnImportBankCompleteListener.onImportComplete();
					}
				}
			});
			AlertDialog ad = builder.create();
			ad.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void openFuyou(String params) {
		if (mOnOpenFuyouListener != null) {
			mOnOpenFuyouListener.onOpenFuyou(params);
		}
	}

	/**
	 * 通过折扣入口进入地理位置
	 * 
	 * @param params
	 * @param callbackId
	 */
	private void openLocationByDiscount(String params, String callbackId) {
		if (mOnOpenLocationListener != null) {
			mOnOpenLocationListener.onOpenLocation(params, callbackId);
		}
	}

	/**
	 * 通过折扣入口进入地图
	 * 
	 * @param callbackId
	 */
	private void openMapByDiscount(String callbackId) {
		if (mOnOpenMapListener != null) {
			mOnOpenMapListener.onOpenMap(callbackId);
		}
	}

	/**
	 * 通过OAuth进行新浪微博登陆
	 */
	SsoHandler mSsoHandler;
	/**
	 * Passed to AuthInfo only when the SsoHandler is first created. doQQLogin's parameter of the
	 * same name hides this field inside that method.
	 */
	private String scope = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	/**
	 * 打开网页
	 * 
	 * @param callbackId
	 *            回调方法Id
	 * @param params
	 *            json字符串
	 */
	private void openWebView(final String callbackId, final String params) {
		// Missing keys default to empty strings. The stored UserId and Token, the callback id and
		// mFromType go along in the intent. The request code is 100, and onActivityResult here
		// handles only the contact and bind-mobile codes (besides passing every result to the
		// SsoHandler).
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mActivity != null) {
					try {
						JSONObject param = new JSONObject(params);
						String title = "";
						if (param.has("title")) {
							title = param.getString("title");
						}
						String url = "";
						if (param.has("url")) {
							url = param.getString("url");
						}
						String back_str = "";
						if (param.has("backtxt")) {
							back_str = param.getString("backtxt"); // 返回按钮
						}
						String js_regex = "";
						if (param.has("regex")) {
							js_regex = param.getString("regex");
						}
						String next_link = "";
						if (param.has("next_link")) {
							next_link = param.getString("next_link"); // 结束url
						}
						String userId = SharedPreferMgr.getKeyValue(mActivity,
								"UserId");
						String token = SharedPreferMgr.getKeyValue(mActivity,
								"Token");
						Intent intent = new Intent();
						intent.setClass(mActivity, WebActivity.class);
						intent.putExtra("title", title);
						intent.putExtra("url", url);
						intent.putExtra("next_link", next_link);
						intent.putExtra("backtxt", back_str);
						intent.putExtra("user_id", userId);
						intent.putExtra("token", token);
						intent.putExtra("regex", js_regex);
						intent.putExtra("call_back_id", callbackId);
						intent.putExtra("from_type", mFromType);
						mActivity.startActivityForResult(intent, 100);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * 选择联系人
	 */
	private void selectContact(String callbackId) {
		// The id is read by switchPhoneNumber once the host forwards the picker result to
		// onActivityResult.
		mSelectContactCallbackId = callbackId;
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		mActivity.startActivityForResult(intent, REQ_SELECT_CONTACT);
	}

	/**
	 * 发送短信
	 * 
	 * @param params
	 * @param callbackId
	 */
	private void sendSms(String params, String callbackId) {
		try {
			JSONObject param = new JSONObject(params);
			String tel = param.getString("tel");
			String txt = param.getString("txt");
			// The reply true is sent as soon as the composer opens; it does not mean the message
			// was sent.
			Intent i = new Intent(Intent.ACTION_SENDTO);
			// 接收短信的手机号码
			i.setData(Uri.parse("smsto:" + tel));
			// 短信详细内容,这里使用Intent的putExtra方法来设置
			i.putExtra("sms_body", txt);
			mActivity.startActivity(i);
			// 返回页面
			String resp = RespJsonUtil.constructRespWithBoolean(0, "", "value",
					true);
			callbackJsMethod(callbackId, resp);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 分享到短信
	 * 
	 * @param params
	 * @param callbackId
	 */
	private void shard2sms(final String params, final String callbackId) {
		try {
			JSONObject param = new JSONObject(params);
			// Cleared before the composer opens so that SmsOutboxObserver may upload the next
			// outgoing message.
			isSent2SMS = false;
			final String tel = param.getString("tel");
			String txt = param.getString("txt");
			Intent i = new Intent(Intent.ACTION_SENDTO);
			// 接收短信的手机号码
			i.setData(Uri.parse("smsto:" + tel));
			// 短信详细内容,这里使用Intent的putExtra方法来设置
			i.putExtra("sms_body", txt);
			mActivity.startActivityForResult(i, 0);
			// 返回页面
			String resp = RespJsonUtil.constructRespWithBoolean(0, "", "value",
					true);
			callbackJsMethod(callbackId, resp);
			if (mOnUpLoadInviteSMSListener != null) {
				// Gets the number and text right away, whether or not the user goes on to send the
				// message.
				mOnUpLoadInviteSMSListener.onUpLoadInviteSMS(tel, txt);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到微信
	 * 
	 * @param params
	 */
	private void shard2wechart(final String params) {
		// The logo is downloaded on its own thread; only the share goes to the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject param = new JSONObject(params);
					final String title = param.getString("title");
					final String txt = param.getString("txt");
					final String linkUrl = param.getString("linkUrl");
					String logoUrl = param.getString("logoUrl");
					Bitmap logoBitmap = null;
					if (!TextUtils.isEmpty(logoUrl)) {
						int index = logoUrl.lastIndexOf("/");
						String filename = logoUrl.substring(index);
						// The downloaded logo is cached on external storage when
						// CommonMethod.canUseSdCard allows it, otherwise in the app's private
						// files directory.
						File file = CommonMethod.canUseSdCard() ? new File(
								Environment.getExternalStorageDirectory(),
								filename) : new File(mActivity.getFilesDir(),
								filename);
						logoBitmap = ImageUtil.loadBitmapFromWeb(logoUrl, file,
								true);
					}
					// A final copy, so the posted Runnable can capture the possibly null bitmap.
					final Bitmap logo = logoBitmap;
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							ShareManager.shareToWeixinSession(mActivity, linkUrl,
									title, txt, logo, false);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 交换选择的号码,如果只有一个直接回调,否则显示列表
	 * 
	 * @param contacts
	 */
	private void switchPhoneNumber(Contacts contacts) {
		// No numbers means no reply at all. One number is returned at once; several open a
		// chooser, and the reply is sent only when one is tapped.
		if (contacts == null) {
			return;
		}
		List<String> numbers = contacts.getNumbers();
		if (numbers != null && numbers.size() > 0) {
			int size = numbers.size();
			if (size == 1) {
				String resp = RespJsonUtil.constructRespWithStr(0, "", "phone",
						numbers.get(0));
				callbackJsMethod(mSelectContactCallbackId, resp);
			} else if (size > 1) {
				// If the dialog has no adapter it is still shown, but tapping a number sends
				// nothing.
				final CustomDialog dialog = new CustomDialog(mActivity, contacts);
				ContactsAdapter adapter = dialog.getAdapter();
				if (adapter != null) {
					adapter.setOnDialogListViewClickListener(
							new OnDialogListViewClickListener() {
								@Override
								public void onDialogListViewClick(String number) {
									if (dialog != null) {
										dialog.dismiss();
									}
									String resp = RespJsonUtil
											.constructRespWithStr(0, "", "phone",
													number);
									callbackJsMethod(mSelectContactCallbackId, resp);
								}
							});
				}
				dialog.show();
			}
		}
	}

	/**
	 * 添加本地推送
	 */
	public void addLocalNotifications() {
	}

	/**
	 * 支付宝登录回调
	 */
	public void alipayLoginCallBack(String callbackId, String params) {
		callbackJsMethod(callbackId, params);
	}

	/**
	 * android回调js方法,在主线程中执行
	 * 
	 * @param callbackId
	 *            回调方法Id
	 * @param json
	 *            json字符串
	 */
	public void callbackJsMethod(final String callbackId,
			final String json) {
		// WebView.loadUrl must run on the UI thread, so the call is posted. The JSON is
		// URI-component-encoded so its quotes cannot end the JavaScript string literal; the
		// callback id is inserted as it is and must not contain a double quote.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Callbacks still queued after onDestroy are dropped here.
				if (mWebView != null) {
					mWebView.loadUrl("javascript:PGCallback(\"" + callbackId
							+ "\",\"" + EncodingUtil.encodeURIComponent(json)
							+ "\")");
				}
			}
		});
	}

	/**
	 * Callback returning the photo as a string
	 */
	public void callbackSelectPhoto(String selectPhoto) {
		// The string is passed to the page unchanged as the JSON argument; the id was stored by
		// the last "getPhoto" action and is null after onDestroy.
		callbackJsMethod(mTakePhotoCallBackId, selectPhoto);
	}

	/**
	 * 支付回调
	 * 
	 * @param json
	 */
	public void callbackYilian(String json) {
		// Uses the id saved by the last "payAndroidYilian" action.
		callbackJsMethod(mPayYiLianCalllBack, json);
	}

	/**
	 * 判断是否可以打开应用程序
	 * 
	 * @param packageName
	 *            包名
	 * @param minVersion
	 *            最小版本
	 * @return 如果已经安装并且版本大于要求的返回true,否则返回false
	 */
	public boolean canOpenApp(String packageName, String minVersion) {
		return CommonMethod.canUseApp(mActivity, packageName, minVersion);
	}

	/**
	 * 清空应用程序缓存
	 */
	public void cleanApplicationCache() {
	}

	public void confirm() {
	}

	/**
	 * 删除本地推送
	 */
	public void delLocalNotifications() {
	}

	/**
	 * 通过OAuth进行新浪微博登陆
	 */
	public void doWeiboLogin(String appKey, String redirectUri) {
		// The SsoHandler is created once and kept until onActivityResult or
		// AuthDialogListener.onComplete clears it, so while it exists a new appKey or redirectUri
		// is ignored.
		if (mActivity != null) {
			if (mSsoHandler == null) {
				AuthInfo authInfo = new AuthInfo(mActivity, appKey, redirectUri,
						scope);
				mSsoHandler = new SsoHandler(mActivity, authInfo);
			}
			// The listener holds this object so it can read mSinaLoginCallBackId and clear
			// mSsoHandler on completion.
			mSsoHandler.authorize(new AuthDialogListener(this));
		}

	}

	public void execJs() {
	}

	public void execSql() {
	}

	public void execSqls() {
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		// The BankaActivity host is finished outright; any other host gets a back-key press so its
		// own back handling decides.
		if (mActivity instanceof BankaActivity) {
			// 直接退出应用程序没有判断返回
			mActivity.finish();
		} else {
			if (mActivity != null) {
				mActivity.onBackPressed();
			}
		}
	}

	public void getDataWithHttp() {
	}

	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return json对象的设备信息
	 */
	public JSONObject getDeviceInfo(Context context) {
		return DeviceInfoUtil.getDeviceInfo(context);
	}

	public void getIconNum() {
	}

	/**
	 * 获取键值的值
	 */
	public String getKeyValue(String key) {
		return mActivity == null ? null : SharedPreferMgr.getKeyValue(
				mActivity, key);
	}

	public void getLastPushMessage() {
	}

	/**
	 * 获取本地推送
	 */
	public void getLocalNotifications() {
	}

	/**
	 * 得到当前位置
	 */
	public void getLocation() {
		// Each call sets the listener and starts a new request. The first fix stops the helper and
		// nulls it, so the next call builds a fresh one on the application context.
		if (mActivity != null) {
			if (mBdLocation == null) {
				mBdLocation = new BaiduLocation(
						mActivity.getApplicationContext());
			}
			mBdLocation.setListener(mLocationListener);
			mBdLocation.startLocation();
			mBdLocation.requestLoction();
		}
	}

	/**
	 * 定位监听器,主要是监听定位结果,然后调用网页的定位回调方法
	 */
	private LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(double lon, double lat, String cityCode) {
			// Runs under the same lock that callNativeMethod takes when it adds ids, so no id is
			// added while the list is being answered and cleared.
			synchronized (mLocationCallbackList) {
				if (mBdLocation != null) {
					// 停止定位服务
					mBdLocation.stopLocation();
					mBdLocation = null;
				}
				JSONObject jsonObj = new JSONObject();
				try {
					// Numbers become strings by concatenation, for example 31.2 becomes "31.2" and
					// a null city code becomes "null".
					jsonObj.put("lat", lat + "");
					jsonObj.put("lon", lon + "");
					jsonObj.put("city", cityCode + "");
					String resp = RespJsonUtil.constructResp(0, "", "Location",
							jsonObj);
					if (mLocationCallbackList != null
							&& mLocationCallbackList.size() > 0) {
						// The cast is needed because the field is declared as a raw List.
						for (String callback : (List<String>) mLocationCallbackList) {

							callbackJsMethod(callback, resp);
						}
						// Cleared so each id is answered exactly once.
						mLocationCallbackList.clear();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	public void getPasteboard() {
	}

	/**
	 * 设置网页回调获取照片的方法
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param quality
	 *            质量
	 */
	public void getPhoto(final int width, final int height, final int quality) {
		// The listener shows the chooser; the chosen photo returns to the page later through
		// callbackSelectPhoto.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mActivity != null
						&& mOnImageSelectedListener != null) {
					mOnImageSelectedListener.showGetPhotoDiaog(
							width, height, quality);
				}
			}
		});
	}

	public void goClose() {
	}

	public void goUrl() {
	}

	/**
	 * 隐藏默认图片
	 */
	public void hideDefaultImage() {
		if (mActivity != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mOnImageSelectedListener != null) {
						mOnImageSelectedListener
								.hideDefaultImage();
					}
				}
			});
		}
	}

	/**
	 * 收到网页的pg://调用
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void notify(String url) {
		if (!CommonMethod.isEmpty(url)) {
			if (url.startsWith("pg://")) {
				String params = url.substring(5);
				params = EncodingUtil.decodeURIComponent(params);
				try {
					JSONObject jsonObj = new JSONObject(params);
					final String blockname = jsonObj.getString("Method");
					final String callbackId = jsonObj.getString("CallbackId");
					final String args = jsonObj.getString("Args");
					// 网页在JavaBridge线程调用，弹框等需在主线程执行
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							callNativeMethod(blockname, callbackId, args);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, is passed to a pending SsoHandler first, which
		// is then dropped.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			mSsoHandler = null;
		}
		// 选择联系人返回
		if (requestCode == REQ_SELECT_CONTACT) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					Uri result = data.getData();
					// A cursor from managedQuery is managed by the activity and is not closed
					// here. A null intent, an empty cursor or a read error is logged and sends no
					// reply.
					@SuppressWarnings("deprecation")
					Cursor cursor = mActivity.managedQuery(result, null, null,
							null, null);
					if (cursor.moveToFirst()) {
						Contacts contacts = getContactNameAndPhone(cursor);
						switchPhoneNumber(contacts);
					}
				} catch (Exception e) {
					Log.w(TAG,
							String.format("处理选择的联系信息返回出错%s", e.getMessage()));
				}
			}
		} else if (requestCode == REQUEST_BIND_MOBILE_CODE) {
			// 绑定手机号码返回
			if (resultCode == Activity.RESULT_OK) {
				// The host's bind screen has to put the number in the "mobile" extra; it is
				// returned under "phone".
				String mobile = data.getStringExtra("mobile");
				String resp = RespJsonUtil.constructRespWithStr(0, "", "phone",
						mobile);
				callbackJsMethod(mBindMobileCallBackId, resp);
			}
		}

	}

	/**
	 * Stops location and clears the callback ids and the activity and WebView references. Posted
	 * tasks that check these fields then do nothing; the callback ids not listed here are kept.
	 */
	public void onDestroy() {
		if (mBdLocation != null) {
			// 停止定位服务
			mBdLocation.stopLocation();
			mBdLocation = null;
		}
		mTakePhotoCallBackId = null;
		mSinaLoginCallBackId = null;
		mQQLoginCallBackId = null;
		mLocationCallbackList = null;
		mActivity = null;
		mWebView = null;
		mSsoHandler = null;
	}

	/**
	 * 打开应用程序
	 */
	public void openApp(final String uri) {
		// Posted so the app is opened on the handler thread and only while an activity is still
		// attached.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mActivity != null) {
					CommonMethod.openAppUrl(mActivity, uri);
				}
			}
		});

	}

	/**
	 * Lets the host answer an earlier "openMap" request, with the shop info string under the
	 * "shop_info" key.
	 */
	public void openMapByDiscount(String callId, String shopInfoStr) {
		String resp = RespJsonUtil.constructRespWithStr(0, "", "shop_info",
				shopInfoStr);
		callbackJsMethod(callId, resp);
	}

	public void openWebView() {
	}

	/**
	 * 打开易联支付
	 * 
	 * @param paramsStr
	 *            支付参数
	 */
	public void payAndroidYilian(String paramsStr) {
		// Without a listener nothing happens, and callbackYilian is never reached for this
		// request.
		if (mOnPayYiLianListener != null) {
			mOnPayYiLianListener.onPayYiLian(paramsStr);
		}

	}

	public void postNotification() {
	}

	public void query() {
	}

	/**
	 * 删除键值
	 */
	public void removeKeyValue(String key) {
		if (mActivity != null) {
			SharedPreferMgr.removeKeyValue(mActivity, key);
		}
	}

	/**
	 * Forwarded to WebActivity as the "from_type" extra by openWebView.
	 */
	public void setFromType(int fromType) {
		mFromType = fromType;
	}

	public void setIconNum() {
	}

	/**
	 * 设置键值
	 */
	public void setKeyValue(String key, String value) {
		if (mActivity != null) {
			SharedPreferMgr.setKeyValue(mActivity, key, value);
		}

	}

	/**
	 * 设置获得帐单的OnImportBankCompleteListener对象
	 * 
	 * @param onImportBankCompleteListener
	 */
	public void setOnImportBankCompleteListener(
			OnImportBankCompleteListener onImportBankCompleteListener) {
		mOnImportBankCompleteListener = onImportBankCompleteListener;
	}

	public void setOnOpenLocationListener(OnOpenLocationListener listener) {
		mOnOpenLocationListener = listener;
	}

	public void setOnBindMobileListener(OnBindMobileListener listener) {
		mOnBindMobileListener = listener;
	}

	public void setOnOpenMailImportListener(OnOpenMailImportListener listener) {
		mOnOpenMailImportListener = listener;
	}

	public void setOnYixinPaymentListener(OnYixinPaymentListener listener) {
		mOnYixinPaymentListener = listener;
	}

	public void setOnUpLoadInviteSMSListener(OnUpLoadInviteSMSListener listener) {
		mOnUpLoadInviteSMSListener = listener;
	}

	/**
	 * 设置获得地图的OnOpenMapListener对象
	 * 
	 * @param onOpenMapListener
	 */
	public void setOnOpenMapListener(OnOpenMapListener onOpenMapListener) {
		mOnOpenMapListener = onOpenMapListener;
	}

	public void setOnOpenFuyouListener(OnOpenFuyouListener onOpenFuyouListener) {
		mOnOpenFuyouListener = onOpenFuyouListener;
	}

	public void setOnPayYiLianListener(OnPayYiLianListener onPayYiLianListener) {
		this.mOnPayYiLianListener = onPayYiLianListener;
	}

	/**
	 * 显示默认图片
	 */
	public void showDefaultImage() {
		if (mActivity != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mOnImageSelectedListener != null) {
						mOnImageSelectedListener
								.showDefaultImage();
					}
				}
			});
		}
	}

	public void vibratePhone() {
	}

	/**
	 * yixin支付结束后回调
	 * 
	 * @param callbackId
	 *            回调方法Id
	 * @param paymentCode
	 *            结果码
	 * @param creditId
	 *            信用卡Id
	 * @param orderNo
	 *            订单号
	 * @param amount
	 *            金额
	 * @param name
	 *            姓名
	 */
	public void yixinPaymentCallBack(String callbackId, int paymentCode,
			String creditId, String orderNo, String amount, String name) {
		// Wraps the payment fields in an object under "yixin_payment_result" and sends it with
		// result code 0.
		JSONObject resultJsonObj = new JSONObject();
		try {
			resultJsonObj.put("payment_code", paymentCode);
			resultJsonObj.put("creditId", creditId);
			resultJsonObj.put("orderNo", orderNo);
			resultJsonObj.put("amount", amount);
			resultJsonObj.put("name", name);
			String resp = RespJsonUtil.constructResp(0, "",
					"yixin_payment_result", resultJsonObj);
			callbackJsMethod(callbackId, resp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A static nested class holding an explicit owner. Cancel and exceptions send the page
	 * nothing; a completed login with an invalid session also sends nothing but still clears the
	 * owner's SsoHandler.
	 */
	static class AuthDialogListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

		final ComJSInterface owner;

		AuthDialogListener(ComJSInterface jsInterface) {
			owner = jsInterface;
		}
		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Bundle values) {
			com.sina.weibo.sdk.auth.Oauth2AccessToken mAccessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken
					.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("access_token", mAccessToken.getToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String resp = RespJsonUtil.constructResp(0, "", "Result",
						jsonObj);
				owner.callbackJsMethod(owner.mSinaLoginCallBackId, resp);
			}
			owner.mSsoHandler = null;
		}

		@Override
		public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
		}
	}

	/**
	 * Reads the display name, then, if HAS_PHONE_NUMBER is above zero, queries the phone table by
	 * contact id and collects every number row. With no rows the numbers are left unset, which
	 * switchPhoneNumber treats as nothing to return.
	 */
	private Contacts getContactNameAndPhone(Cursor cursor) {
		Contacts contacts = new Contacts();
		// 获取联系人姓名
		String displayName = cursor.getString(cursor
				.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
		contacts.setDisplayName(displayName);
		// 获取联系人手机号
		int hasPhone = cursor
				.getInt(cursor
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		if (hasPhone > 0) {
			// 根据联系人id获取联系人号码
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = mActivity.getContentResolver().query(
					Phone.CONTENT_URI,
					null,
					Phone.CONTACT_ID + " = " + contactId,
					null,
					null);
			if (phone != null && phone.moveToFirst()) {
				List<String> numbers = new ArrayList<String>();
				int index = phone.getColumnIndex(Phone.NUMBER);
				do {
					numbers.add(phone.getString(index));
				} while (phone.moveToNext());
				contacts.setNumbers(numbers);
			}
			if (phone != null) {
				phone.close();
			}
		}
		return contacts;
	}

	/**
	 * A static nested class holding an explicit owner. onComplete only checks that a response came
	 * back; the token itself is read from the owner's Tencent instance, not from the response.
	 */
	static class BaseUiListener implements com.tencent.tauth.IUiListener {

		final ComJSInterface owner;

		BaseUiListener(ComJSInterface jsInteface) {
			owner = jsInteface;
		}

		protected void doComplete(JSONObject values) {
			String mAccessToken = owner.mTencent.getAccessToken();
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("access_token", mAccessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String resp = RespJsonUtil.constructResp(0, "", "Result", jsonObj);
			owner.callbackJsMethod(owner.mQQLoginCallBackId, resp);
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				return;
			}
			try {
				JSONObject jsonResponse = new JSONObject(response.toString());
				doComplete(jsonResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(com.tencent.tauth.UiError e) {
			if (owner.mActivity != null) {
				// Only errors show a toast; a cancelled login leaves the page without a reply.
				CommonMethod.toast(owner.mActivity, "网络连接不上，请检查您的网络后重试");
			}
		}

	}

	/**
	 * QQ登陆的OAuth对象
	 */
	Tencent mTencent;

	/**
	 * QQ登陆
	 * 
	 * @param appKey
	 *            key
	 * @param scope
	 */
	final void doQQLogin(String appKey, String scope) {
		// The Tencent instance is created with the first appKey and reused after that, so a later,
		// different appKey has no effect.
		if (mActivity != null) {
			if (mTencent == null) {
				mTencent = Tencent.createInstance(appKey,
						mActivity.getApplicationContext());
			}
			mTencent.login(mActivity, scope,
					new BaseUiListener(this));
		}
	}

	/**
	 * On each change it reads the newest outbox row (sort "_id desc limit 1" returns a single row)
	 * and formats its timestamp, e.g. "2000-01-02 03:04:05". Once isSent2SMS is true it returns
	 * without uploading.
	 */
	static class SmsOutboxObserver extends ContentObserver {

		final ComJSInterface owner;

		public SmsOutboxObserver(ComJSInterface jsInteface, Handler handler) {
			super(handler);
			owner = jsInteface;
		}

		@Override
		public void onChange(boolean selfChange) {
			Uri uri = Uri.parse("content://sms/outbox");
			// 记录上传短信
			Cursor cursor = null;
			try {
				cursor = owner.mActivity.getContentResolver().query(
						uri,
						new String[] { "_id", "date", "address", "body" },
						null,
						null,
						"_id desc limit 1");
				if (cursor != null && cursor.moveToFirst()) {
					int id = cursor.getInt(0); // 短信序号
					long date = cursor.getLong(1);
					final String address = cursor.getString(2); // 短信收件人地址,手机号码
					final String body = cursor.getString(3);
					String mSdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.format(new Date(date));
					if (owner.isSent2SMS)
						return;
					owner.uploadSms(address, body, mSdate);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	final void uploadSms(final String tel, final String body, final String date) {
		// The flag is set inside a posted task, so outbox changes seen before that task runs still
		// pass the check in SmsOutboxObserver.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				isSent2SMS = true;
				mActivity.getContentResolver().unregisterContentObserver(
						new SmsOutboxObserver(ComJSInterface.this, new Handler()));
			}
		});
	}

	private void bindMobile(final String callbackId) {
		mBindMobileCallBackId = callbackId;
		if (mOnBindMobileListener != null) {
			mOnBindMobileListener.onBindMobile();
		}
	}

	/**
	 * The payment result comes back later through yixinPaymentCallBack with this callback id.
	 */
	private void yixinPayment(String paramsStr, String callbackId) {
		if (mOnYixinPaymentListener != null) {
			mOnYixinPaymentListener.onYixinPayment(paramsStr, callbackId);
		}
	}

	/**
	 * 接收易联支付请求的接口
	 */
	public static interface OnPayYiLianListener {
		/**
		 * 打开易联支付
		 * 
		 * @param params
		 *            支付参数
		 */
		void onPayYiLian(String params);
	}
}
