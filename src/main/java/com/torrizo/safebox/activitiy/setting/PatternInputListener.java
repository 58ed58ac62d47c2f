/*
 * Turns each pattern drawn on GesturePwdActivity's lock view into a comma-separated string of
 * point numbers and runs one step of the activity's current mode. It reads and updates the
 * activity's shared fields (funcType, patternStep, firstPattern, maxErrorCount and the hint and
 * preview views) and saves results through AccountPrefs. A mode that completes dispatches event 2
 * with a functionType code and closes the activity. In unlock mode, wrong patterns count down
 * towards a ClearDataTask wipe.
 */
package com.torrizo.safebox.activitiy.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.main.MainActivity;
import com.torrizo.safebox.core.EventDispatcher;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LockView.PatternListener;

import java.util.List;

final class PatternInputListener implements PatternListener {
    final GesturePwdActivity activity;

    PatternInputListener(GesturePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected(List pattern) {
        String s;
        // A null pattern gives a null string, which isValidPattern rejects, so each mode treats it
        // as invalid input.
        if (pattern == null) {
            s = null;
        } else {
            StringBuffer sb = new StringBuffer();
            for (Integer num : (List<Integer>) pattern) {
                sb.append(",");
                sb.append(num);
            }
            // Example: points 1, 5, 9, 6 build ",1,5,9,6", and dropping the leading comma gives
            // "1,5,9,6"; an empty list gives "".
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            s = sb.toString();
        }
        if (activity.funcType == 0) {
            // Step 0 keeps a valid first drawing and shows it in the small preview; a drawing that
            // is too short leaves the step at 0.
            if (activity.patternStep == 0) {
                if (GesturePwdActivity.isValidPattern(s)) {
                    activity.firstPattern = s;
                    activity.patternView.showPattern(pattern);
                    activity.hintView.setText(R.string.pwd_verify_pwd_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    activity.patternStep = 1;
                    return;
                }
                activity.hintView.setText(R.string.pwd_pwd_short_hint);
                activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                return;
            }
            // The second drawing must equal the first exactly; on a mismatch the step stays at 1,
            // so only the confirming drawing is retried.
            if (GesturePwdActivity.isValidPattern(s)) {
                if (activity.firstPattern.equals(s)) {
                    // Saves the pattern, turns the app-open lock on and reports functionType 0.
                    AccountPrefs.setGesturePwd(activity, s);
                    AccountPrefs.setOpenAppGesturePwd(activity, true);
                    AppUtils.showToastResId(activity, true, R.string.pwd_set_success_hint);
                    EventDispatcher dispatcher = UserSession.getInstance().getDispatcher();
                    Bundle data = new Bundle();
                    data.putInt("functionType", 0);
                    dispatcher.dispatchEvent(2, data, null);
                    activity.finish();
                } else {
                    activity.hintView.setText(R.string.pwd_pwd_not_same_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                }
            } else {
                activity.hintView.setText(R.string.pwd_pwd_not_same_hint);
                activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
            }
        } else if (activity.funcType == 1) {
            // Mode 1 has three steps: check the old pattern against the stored one, take the new
            // drawing, then confirm it. A wrong old pattern keeps step 0 and uses up no tries.
            if (activity.patternStep == 0) {
                if (!GesturePwdActivity.isValidPattern(s)) {
                    activity.hintView.setText(R.string.pwd_old_pwd_error_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    return;
                } else if (s.equals(AccountPrefs.getGesturePwd(activity))) {
                    activity.hintView.setText(R.string.pwd_draw_new_pwd_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    activity.patternStep = 1;
                    return;
                } else {
                    activity.hintView.setText(R.string.pwd_old_pwd_error_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    return;
                }
            } else if (activity.patternStep == 1) {
                if (!GesturePwdActivity.isValidPattern(s)) {
                    activity.hintView.setText(R.string.pwd_pwd_short_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    return;
                } else {
                    activity.firstPattern = s;
                    activity.patternView.showPattern(pattern);
                    activity.hintView.setText(R.string.pwd_verify_pwd_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    activity.patternStep = 2;
                    return;
                }
            } else {
                if (!GesturePwdActivity.isValidPattern(s)) {
                    activity.hintView.setText(R.string.pwd_pwd_not_same_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    return;
                } else if (activity.firstPattern.equals(s)) {
                    // Only the pattern is replaced; the lock switch stays as it was, and
                    // functionType 2 is reported.
                    AccountPrefs.setGesturePwd(activity, s);
                    AppUtils.showToastResId(activity, true, R.string.pwd_set_success_hint);
                    EventDispatcher dispatcher2 = UserSession.getInstance().getDispatcher();
                    Bundle data2 = new Bundle();
                    data2.putInt("functionType", 2);
                    dispatcher2.dispatchEvent(2, data2, null);
                    activity.finish();
                    return;
                } else {
                    activity.hintView.setText(R.string.pwd_pwd_not_same_hint);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                    return;
                }
            }
        } else if (activity.funcType == 2) {
            if (!GesturePwdActivity.isValidPattern(s)) {
                activity.hintView.setText(R.string.pwd_old_pwd_error_hint);
                activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                return;
            } else if (s.equals(AccountPrefs.getGesturePwd(activity))) {
                // One correct drawing flips the switch. Turning it off also clears the stored
                // pattern and the clear-data setting, so AppLockManager stops showing the lock.
                // Reports functionType 1.
                boolean open = AccountPrefs.isOpenAppGesturePwd(activity);
                AppUtils.showToastResId(activity, true, R.string.pwd_switch_changed_hint);
                AccountPrefs.setOpenAppGesturePwd(activity, !open);
                if (!AccountPrefs.isOpenAppGesturePwd(activity)) {
                    AccountPrefs.setGesturePwd(activity, "");
                    AccountPrefs.setClearData(activity, false);
                }
                EventDispatcher dispatcher3 = UserSession.getInstance().getDispatcher();
                Bundle data3 = new Bundle();
                data3.putInt("functionType", 1);
                dispatcher3.dispatchEvent(2, data3, null);
                activity.finish();
                return;
            } else {
                activity.hintView.setText(R.string.pwd_old_pwd_error_hint);
                activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_hint_color));
                return;
            }
        } else if (activity.funcType == 3) {
            // In unlock mode a too-short drawing shows a red hint that WrongPatternResetTask
            // resets after 1000 ms; it uses up no tries.
            if (!GesturePwdActivity.isValidPattern(s)) {
                activity.hintView.setText(R.string.pwd_pwd_short_hint);
                activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_error_color));
                activity.hintView.postDelayed(new WrongPatternResetTask(this), 1000);
            } else if (s.equals(AccountPrefs.getGesturePwd(activity))) {
                // A correct pattern restores the try count to 10 and stamps the session time,
                // which AppLockManager.onAppForeground uses for its ten-second check.
                AccountPrefs.setTenPwdErrorCount(activity.getApplicationContext(), 10);
                UserSession.getInstance().setTimestamp(System.currentTimeMillis());
                Bundle extras = activity.getIntent().getExtras();
                Uri data4 = activity.getIntent().getData();
                // MainActivity is started when its running count is 0 or when this screen was
                // opened with a data URI; the extras and URI are passed on with not_use_pwd set to
                // false.
                if (MainActivity.running == 0 || data4 != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    intent.putExtra("not_use_pwd", false);
                    if (data4 != null) {
                        intent.setData(data4);
                    }
                    activity.startActivity(intent);
                }
                activity.finish();
            } else {
                String string;
                // Tries are counted only when clear-data is enabled. Example: maxErrorCount 10
                // becomes 9, which is stored and shown in the hint. Otherwise a fixed red message
                // appears and resets after one second.
                if (AppUtils.isClearDataEnabled(activity)) {
                    activity.maxErrorCount = activity.maxErrorCount - 1;
                    AccountPrefs.setTenPwdErrorCount(activity.getApplicationContext(), activity.maxErrorCount);
                    string = activity.getResources().getString(R.string.pwd_pwd_error_hint, "" + activity.maxErrorCount);
                    activity.hintView.setText(string);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_error_color));
                } else {
                    string = "\u5bc6\u7801\u9519\u8bef,\u8bf7\u91cd\u8bd5";
                    activity.hintView.setText(string);
                    activity.hintView.setTextColor(activity.getResources().getColor(R.color.pwd_error_color));
                    activity.hintView.postDelayed(new ErrorHintResetTask(this), 1000);
                }
                // At zero the stored count goes back to 10 and ClearDataTask wipes the data; its
                // DialogTaskCallback closes the activity when the wipe ends.
                if (activity.maxErrorCount == 0) {
                    AccountPrefs.setTenPwdErrorCount(activity.getApplicationContext(), 10);
                    ClearDataTask clearDataTask = new ClearDataTask(activity, ClearDataType.GESTUTRPWDERRORTEN);
                    clearDataTask.setCallback(activity.taskCallback);
                    clearDataTask.execute(new Void[]{null});
                }
            }
        }
    }
}
