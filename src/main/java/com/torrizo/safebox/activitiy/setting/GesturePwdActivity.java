/*
 * Screen where the user draws a gesture pattern, in one of four modes chosen by func_type: 0 sets
 * a new pattern; 1 changes it (old, new, confirm); 2 checks the pattern to toggle the app-open
 * lock; 3 unlocks the app. The package-private fields are state shared with PatternInputListener,
 * which reads and updates them as patterns arrive; updateHintForMode resets that state and sets
 * the hint for the mode. The mode survives recreation through saved state and is replaced by
 * onNewIntent. Finishing or backing out dispatches events through UserSession's dispatcher.
 */
package com.torrizo.safebox.activitiy.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.EventDispatcher;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LockView.LockView;
import com.torrizo.safebox.widget.LockView.PatternListener;
import com.torrizo.safebox.widget.LockView.SmallLockView;

public class GesturePwdActivity extends Activity {
    TextView hintView;
    SmallLockView patternView;
    private LockView lockView;
    /**
     * Current mode, 0 to 3, as listed above.
     */
    int funcType;
    /**
     * The first drawing of a new pattern, compared with the confirming drawing.
     */
    String firstPattern;
    /**
     * Drawing step within the current mode: 0 first, 1 second, 2 third (the third is used only by
     * mode 1).
     */
    int patternStep = 0;
    private int backPressCount = 0;
    private long lastBackPressTime = 0;
    /**
     * Wrong tries left before a wipe in mode 3; loaded in onCreate from ten_pwd_error_count
     * (default 10) and decremented by the listener.
     */
    int maxErrorCount = 10;
    private PatternListener patternListener;
    TaskCallback taskCallback;

    public GesturePwdActivity() {
        this.patternListener = new PatternInputListener(this);
        this.taskCallback = new DialogTaskCallback(this);
    }

    private void updateHintForMode(int modeType) {
        // Resetting here makes every mode change start again from the first drawing.
        this.patternStep = 0;
        this.firstPattern = null;
        if (modeType == 0) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.pwd_draw_pwd_hint);
            this.hintView.setTextColor(getResources().getColor(R.color.pwd_hint_color));
        } else if (modeType == 1) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.pwd_old_pwd_hint);
            this.hintView.setTextColor(getResources().getColor(R.color.pwd_hint_color));
        } else if (modeType == 2) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.pwd_old_pwd_hint);
            this.hintView.setTextColor(getResources().getColor(R.color.pwd_hint_color));
            this.patternView.setVisibility(View.INVISIBLE);
            this.patternView.setVisibility(View.INVISIBLE);
        } else if (modeType == 3) {
            // Mode 3 keeps the hint from the layout and only hides the small pattern preview.
            this.patternView.setVisibility(View.INVISIBLE);
        }
    }

    // A pattern counts only if it links at least four points.
    static boolean isValidPattern(String s) {
        boolean valid = false;
        if (!AppUtils.isBlank(s)) {
            // Points are counted by comma-separated parts, so "1,2,3,4" passes, "1,2,3" fails, and
            // null or blank input fails.
            String[] points = s.split(",");
            if (points != null && points.length >= 4) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK switches to set-new-pattern mode from the first step.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.funcType = 0;
            updateHintForMode(this.funcType);
        }
    }

    @Override
    public void onBackPressed() {
        // In unlock mode the first press only shows a toast and stamps the time; a second press
        // within 2000 ms dispatches event 1 and closes the screen. Example: presses at 0 and 1500
        // ms exit; presses at 0 and 2500 ms show the toast again and restart the window.
        if (this.funcType == 3) {
            if (this.backPressCount == 0) {
                this.backPressCount++;
                AppUtils.showToastResId(this, false, R.string.main_press_again_exit_hint);
                this.lastBackPressTime = System.currentTimeMillis();
                return;
            } else if (this.backPressCount == 1) {
                if (System.currentTimeMillis() - this.lastBackPressTime < 2000) {
                    UserSession.getInstance().getDispatcher().dispatchEvent(1, null, null);
                    finish();
                    return;
                }
                this.backPressCount = 1;
                AppUtils.showToastResId(this, false, R.string.main_press_again_exit_hint);
                this.lastBackPressTime = System.currentTimeMillis();
                return;
            } else {
                return;
            }
        }
        // Other modes report backing out as event 2 with functionType 0 before closing.
        EventDispatcher dispatcher = UserSession.getInstance().getDispatcher();
        Bundle data = new Bundle();
        data.putInt("functionType", 0);
        dispatcher.dispatchEvent(2, data, null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_gesture_pwd_ac);
        Intent intent = getIntent();
        this.funcType = intent.getIntExtra("func_type", 0);
        // Saved state overrides the launch intent, so a recreated screen keeps the mode it had.
        if (savedInstanceState != null) {
            this.funcType = savedInstanceState.getInt("func_type", 0);
        }
        // Read on each creation, so tries left carry over between visits.
        this.maxErrorCount = PrefsUtil.getInt(getApplicationContext(), "account", "ten_pwd_error_count", 10);
        this.hintView = (TextView) findViewById(R.id.hint);
        this.patternView = (SmallLockView) findViewById(R.id.lock_view_small);
        this.lockView = (LockView) findViewById(R.id.lockView);
        // The listener is attached before the hint is set up for the mode.
        this.lockView.setOnPatternListener(this.patternListener);
        updateHintForMode(this.funcType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance takes its mode from the new intent and restarts at the first step.
        this.funcType = getIntent().getIntExtra("func_type", 0);
        updateHintForMode(this.funcType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate to keep the mode across recreation.
        outState.putInt("func_type", this.funcType);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
