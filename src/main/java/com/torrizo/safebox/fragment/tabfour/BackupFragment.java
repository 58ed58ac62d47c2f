/*
 * Drives the backup page: backing local cards up to the cloud, restoring them, deleting the cloud
 * copy and logging out, each started from onClick, a dialog listener or onEvent. The work runs in
 * BackupTask, RestoreTask and CloudDeleteTask, whose results return through three SafeHandler
 * fields bound to this fragment. The backup and restore paths check isTaskRunning first, so they
 * do not start while any of the three tasks is live. After an operation is cancelled or finished,
 * CardCountTask and AccountInfoTask refresh the page. Four dialogs are built once in onCreateView
 * and reused. Tags on statusText, resultPanel and retryButton tell the result area's buttons which
 * follow-up action to take. onDestroy disables the handlers and cancels any live task.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.fragment.login.LoginActivity;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.AlphaOnTouchRelativeLayout;
import com.torrizo.safebox.widget.SafeHandler;
import com.torrizo.safebox.widget.TasksCompletedView;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * 用户的备份和恢复信息
 */
public class BackupFragment extends BaseFragment {
    
    /**
     * The icon animated while work runs. Backup turns it to 0 degrees and shakes it from 30 to
     * -30, and restore turns it to 180 degrees and shakes it from -30 to 30.
     */
    ImageView syncIcon;
    
    private TextView balanceText;
    
    TasksCompletedView progressView;
    
    TextView tipText;
    
    TextView subtitleText;
    
    private AlphaOnTouchRelativeLayout backupButton;
    
    private AlphaOnTouchRelativeLayout restoreButton;

    private BackupTask backupTask;
    
    private RestoreTask restoreTask;
    
    AlphaOnTouchRelativeLayout manageButton;
    
    LinearLayout resultLayout;
    
    TextView countText;
    
    TextView statusText;
    
    AlphaOnTouchRelativeLayout retryLayout;
    
    TextView timeText;
    
    /**
     * backupCount and restoreCount gate the backup and restore actions: at 0 or below, the
     * matching empty-state dialog opens instead. Both start at 0 and no method here assigns them,
     * so they must be set from outside this class before either action can run.
     */
    int backupCount;
    
    int restoreCount;
    
    TextView retryButton;
    
    private TextView cancelButton;
    
    RelativeLayout resultPanel;
    
    CloudDeleteTask cloudDeleteTask;
    
    /**
     * The value pushed to progressView; it is reset to 0 whenever the retry layout is clicked.
     */
    float progress;
    
    /**
     * Four dialogs are each built once in onCreateView and reused: tipDialog when there are no
     * cards to back up, addCardDialog when there is no online backup or no network, passwordDialog
     * for the restore password and logoutDialog to confirm logging out.
     */
    Dialog tipDialog;
    
    private Dialog addCardDialog;
    
    Dialog passwordDialog;
    
    TextView passwordInput;
    
    Dialog logoutDialog;
    
    private boolean encryptEnabled = false;
    
    /**
     * Each handler is handed to the matching task when that task is created, and onDestroy
     * disables all three.
     */
    private SafeHandler backupListener = new BackupResultHandler(this);
    
    SafeHandler restoreListener = new RestoreResultHandler(this);
    
    SafeHandler cloudDeleteListener = new CloudDeleteResultHandler(this);
    
    /**
     * Before Honeycomb, View.setRotation is unavailable. On those versions a RotateAnimation from
     * degrees to the same degrees around the view's centre, with fillAfter, keeps the view drawn
     * at that angle; e.g. 180 shows it upside down. From Honeycomb on, the rotation is set
     * directly.
     */
    private static void rotateView(View view, float degrees) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation anim = new RotateAnimation(degrees, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(100);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        } else {
            view.setRotation(degrees);
        }
    }
    
    /**
     * Loops forever on the view: after a 300 ms offset, each 1000 ms cycle fades from opaque to
     * transparent while moving vertically from fromDegrees to toDegrees. The set shares its
     * overshoot interpolator with both children. Despite the parameter names, the values are Y
     * offsets in pixels, e.g. 30 to -30 travels 60 px upward. The retry and cancel clicks stop it
     * with clearAnimation. The listener is attached to the translate part, not to the set.
     */
    private void startShakeAnimation(final View view, final float fromDegrees, final float toDegrees) {
        AnimationSet set = new AnimationSet(true);
        set.setDuration(1000);
        set.setStartOffset(300);
        set.setRepeatMode(Animation.RESTART);
        set.setRepeatCount(Animation.INFINITE);
        set.setInterpolator(new OvershootInterpolator());
        
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartOffset(300);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new OvershootInterpolator());
        set.addAnimation(alphaAnimation);
        
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromDegrees, toDegrees);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        animation.setStartOffset(300);
        set.addAnimation(animation);
        animation.setAnimationListener(new ShakeAnimationListener(this, view));
        view.startAnimation(set);
    }
    
    /**
     * True when any of the backup, restore or cloud-delete tasks is still running. It also shows
     * a toast in that case, so callers only need to return.
     */
    final boolean isTaskRunning() {
        boolean isRunning = false;
        if (backupTask != null && backupTask.isRunning()) {
            isRunning = true;
        }
        if (restoreTask != null && restoreTask.isRestoring()) {
            isRunning = true;
        }
        if (cloudDeleteTask != null && cloudDeleteTask.isRunning()) {
            isRunning = true;
        }
        if(isRunning) {
            AppUtils.showToastText(getActivity(), false, "正在备份或恢复中...");
        }
        return isRunning;
    }
    
    @Override
    public void onClick(View v) {
        // The first three cases report a fixed analytics event id through MobclickAgent, then
        // check the matching count before any running-task check.
        switch (v.getId()) {
            case R.id.backup:
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP017");
                // With no cards, the dialog offering to add one opens instead. Otherwise the
                // password page is pushed; the backup itself is started only in onEvent case 9.
                if (backupCount <= 0) {
                    if (tipDialog != null && !tipDialog.isShowing()) {
                        tipDialog.show();
                    }
                } else {
                    if(!isTaskRunning()) {
                        addFragment(new BackupPwdFragment());                        
                    }
                }
                break;
            case R.id.restore:
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP018");
                if (restoreCount <= 0) {
                    if (addCardDialog != null && !addCardDialog.isShowing()) {
                        addCardDialog.show();
                    }
                } else {
                    if(!isTaskRunning()) {
                        startRestore();                        
                    }
                }
                break;
            case R.id.manage:
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP019");
                // Confirming the delete goes to ManageBackupClickListener, and the negative button
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.more_manage_title))
                        .setMessage(getString(R.string.more_manage_message))
                        .setPositiveButton(getString(R.string.more_manage_delete),
                                new ManageBackupClickListener(this)).setNegativeButton(getString(R.string.more_cancel), null)
                        .create();
                builder.show();
                break;
            case R.id.retry:
                // statusText's tag records what the retry layout currently stands for. With any
                // other tag, or none, the click does nothing at all.
                if (statusText.getTag() instanceof BackupAction) {
                    BackupAction tempAction = (BackupAction) statusText.getTag();
                    // The shake is stopped and the ring is zeroed before acting, so a cancelled or
                    // finished run leaves no leftover animation or progress.
                    syncIcon.clearAnimation();
                    progress = 0;
                    progressView.setProgress(progress);
                    if (tempAction == BackupAction.CancelBackUp) {
                        // The task is stopped with cancel(true) and also through its own
                        // cancelTask. The field is then nulled so isTaskRunning no longer sees it.
                        if (backupTask != null && !backupTask.isCancelled()) {
                            backupTask.cancel(true);
                            backupTask.cancelTask();
                            backupTask = null;
                        }
                        resultLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);
                        // Counts and account info are refreshed so the buttons reflect the state
                        // after the cancel.
                        new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                        new AccountInfoTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                    } else if (tempAction == BackupAction.CancelRestore) {
                        MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP024");
                        if (restoreTask != null && !restoreTask.isCancelled()) {
                            restoreTask.cancelRestore();
                            restoreTask.cancel(true);
                            restoreTask = null;
                        }
                        resultLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);
                        resultPanel.setVisibility(View.GONE);
                        if (passwordDialog != null && passwordDialog.isShowing()) {
                            passwordDialog.cancel();
                        }
                        // RestoreCancelledRunnable is posted to run 200 ms later, after the panels
                        // above have been hidden.
                        rootView.postDelayed(new RestoreCancelledRunnable(BackupFragment.this), 200);
                        new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                        new AccountInfoTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                    } else if (tempAction == BackupAction.Success) {
                        MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP026");
                        resultLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);
                        new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                        new AccountInfoTask(BackupFragment.this, getActivity().getApplicationContext()).execute();                        
                    } else if (tempAction == BackupAction.RetryBackUp) {
                        if (backupCount <= 0) {
                            if (tipDialog != null && !tipDialog.isShowing()) {
                                tipDialog.show();
                            }
                        } else {
                            if(!isTaskRunning()) {
                                addFragment(new BackupPwdFragment());                                
                            }
                        }
                        
                    }
                }
                break;
            case R.id.cancel:
                resultLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                // Unlike the other exits, cancel refreshes only the card count, not the account
                // info.
                syncIcon.clearAnimation();
                new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                break;
            case R.id.retry_button:
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "CP025");
                // Returns rather than breaking, because isTaskRunning has already shown its toast.
                if (isTaskRunning()) {
                    return;
                }
                BackupAction tempAction = null;
                // resultPanel's tag decides whether this button redoes a backup. Any other tag, or
                // none, is treated as a restore retry.
                if (resultPanel.getTag() instanceof BackupAction) {
                    tempAction = (BackupAction) resultPanel.getTag();
                }
                if (tempAction == BackupAction.RetryBackUp) {
                    if (backupCount <= 0) {
                        if (tipDialog != null && !tipDialog.isShowing()) {
                            tipDialog.show();
                        }
                    } else {
                        if(!isTaskRunning()) {
                            addFragment(new BackupPwdFragment());                            
                        }
                    }
                } else {
                    NetworkStatus nStatus = null;
                    // The button's own tag carries a NetworkStatus; a missing or non-NetworkStatus
                    // tag counts as not a network error.
                    if (v.getTag() instanceof NetworkStatus) {
                        nStatus = (NetworkStatus) v.getTag();
                    }
                    // When it is not a network error, the restore password is asked for again with
                    // the input cleared; if the dialog is missing or already showing, nothing
                    // happens. On a network error the restore restarts directly, or addCardDialog
                    // opens when restoreCount is 0 or below.
                    if (nStatus != NetworkStatus.NETWORKERROR) {
                        if (passwordDialog != null && !passwordDialog.isShowing()) {
                            passwordDialog.show();
                            if (passwordInput != null) {
                                passwordInput.setText("");
                            }
                            break;
                        }
                    } else {
                        if (restoreCount <= 0) {
                            if (addCardDialog != null && !addCardDialog.isShowing()) {
                                addCardDialog.show();
                            }
                        } else {
                            if(!isTaskRunning()) {
                                startRestore();                                
                            }
                        }
                    }
                }
                break;
            case R.id.log_close:
                rootView.findViewById(R.id.backupinfo_layout).setVisibility(View.GONE);
                // The flag is stored so onCreateView keeps the tips banner hidden on later visits.
                PrefsUtil.putBoolean(getActivity(), "common", "backup_tips_click", true);
                break;
            default:
                break;
        }
    }
    
    /**
     * Requires a logged-in session; without one it shows a toast and leaves the page. The icon is
     * turned to 180 degrees and shaken from -30 to 30, the reverse of backup, and results come
     * back through restoreListener.
     */
    private void startRestore() {
        if (UserSession.getInstance().getLoginModel() != null) {
            restoreTask = new RestoreTask(this, getActivity(), restoreListener);
            rotateView(syncIcon, 180);
            startShakeAnimation(syncIcon, -30, 30);
            restoreTask.execute();
        } else {
            AppUtils.showToastText(getActivity(), false, "你还没登陆,请先登录");
            popFragment();
        }
    }
    
    // Starts deleting the cloud backup, or leaves the page when nobody is logged in.
    static void startCloudDelete(BackupFragment fragment) {
        if (UserSession.getInstance().getLoginModel() != null) {
            // Stored in the fragment's field so isTaskRunning and onDestroy can see the task.
            fragment.cloudDeleteTask = new CloudDeleteTask(fragment, fragment.getActivity(), fragment.cloudDeleteListener);
            fragment.cloudDeleteTask.execute();
        } else {
            AppUtils.showToastText(fragment.getActivity(), false, "你还没登陆,请先登录");
            fragment.popFragment();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        pageName = "C009";
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.more_backup, null);
        // Without a login the page removes itself, opens LoginActivity and returns the bare
        // inflated view. Nothing below runs, so views, listeners and dialogs are not set up on
        // this pass.
        if (UserSession.getInstance().getLoginModel() == null) {
            popFragment();
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            return rootView;
        }
        titleLayout = (TitleLayout) rootView.findViewById(R.id.titlebar_view);
        titleLayout.setBackgroundResource(R.color.background_white);
        titleLayout.showLeftIcon(R.drawable.icon_title_back);
        titleLayout.getLeftContainer().setOnClickListener(new BackupBackClickListener(this));
        titleLayout.showRightText("注销");
        titleLayout.getRightContainer().setOnClickListener(new BackupDialogOpenListener(this));
        titleLayout.setTitle(R.string.more_backup_title);
        titleLayout.getTitleContainer().setOnClickListener(new BackupNoOpListener(this));
        syncIcon = (ImageView) rootView.findViewById(R.id.sync_icon);
        balanceText = (TextView) rootView.findViewById(R.id.balance_text);
        tipText = (TextView) rootView.findViewById(R.id.backup_info);
        subtitleText = (TextView) rootView.findViewById(R.id.backup_subtitle);
        progressView = (TasksCompletedView) rootView.findViewById(R.id.progress_view);
        backupButton = (AlphaOnTouchRelativeLayout) rootView.findViewById(R.id.backup);
        restoreButton = (AlphaOnTouchRelativeLayout) rootView.findViewById(R.id.restore);
        manageButton = (AlphaOnTouchRelativeLayout) rootView.findViewById(R.id.manage);
        
        resultLayout = (LinearLayout) rootView.findViewById(R.id.result_layout);
        countText = (TextView) rootView.findViewById(R.id.result_count);
        timeText = (TextView) rootView.findViewById(R.id.result_time);
        
        retryLayout = (AlphaOnTouchRelativeLayout) rootView.findViewById(R.id.retry);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        
        resultPanel = (RelativeLayout) rootView.findViewById(R.id.result_panel);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel);
        retryButton = (TextView) rootView.findViewById(R.id.retry_button);
        progress = 0;
        balanceText.setText("" + AppUtils.parseIntOrZero(UserSession.getInstance().getLoginModel()));
        balanceText.setSelected(true);
        // The first refresh of the card count and account info.
        new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
        new AccountInfoTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
        // Each dialog is built only while its field is null, so it survives a recreated view for
        // as long as this fragment instance lives. All four are sized to 80% of the display width,
        // e.g. a 720 px wide display gives 576 px.
        if (tipDialog == null) {
            tipDialog = new Dialog(getActivity(), R.style.MoreDialog);
            tipDialog.setContentView(R.layout.more_dialog);
            Window window = tipDialog.getWindow();
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (d.getWidth() * 0.8f);
            window.setAttributes(p);
            TextView contentText = (TextView) window.findViewById(R.id.content_text);
            TextView tipText = (TextView) window.findViewById(R.id.tip_text);
            
            TextView cancelText = (TextView) window.findViewById(R.id.custmom_cancel);
            TextView sureText = (TextView) window.findViewById(R.id.custmom_sure);
            cancelText.setText(R.string.more_cancel);
            sureText.setText("立即添加");
            contentText.setText("暂无卡片可以备份");
            tipText.setVisibility(View.GONE);
            window.findViewById(R.id.custmom_cancel_layout).setOnClickListener(new BackupDialogDismissListener(this, tipDialog));
            window.findViewById(R.id.custmom_sure_layout).setOnClickListener(new BackupAddCardListener(this, tipDialog));
        }
        if (addCardDialog == null) {
            addCardDialog = new Dialog(getActivity(), R.style.MoreDialog);
            addCardDialog.setContentView(R.layout.more_dialog);
            Window window = addCardDialog.getWindow();
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (d.getWidth() * 0.8f);
            window.setAttributes(p);
            TextView contentText = (TextView) window.findViewById(R.id.content_text);
            TextView tipText = (TextView) window.findViewById(R.id.tip_text);
            
            TextView cancelText = (TextView) window.findViewById(R.id.custmom_cancel);
            TextView sureText = (TextView) window.findViewById(R.id.custmom_sure);
            cancelText.setText(R.string.more_cancel);
            sureText.setText("立即备份");
            contentText.setText("暂无备份在线上的信息或者没有网络");
            tipText.setVisibility(View.GONE);
            window.findViewById(R.id.custmom_cancel_layout).setOnClickListener(new BackupDialogDismissListener(this, addCardDialog));
            // Here the confirm button is labelled for backing up, and NoBackupConfirmListener
            // handles it.
            window.findViewById(R.id.custmom_sure_layout).setOnClickListener(new NoBackupConfirmListener(this, addCardDialog));
            
        }
        if (passwordDialog == null) {
            passwordDialog = new Dialog(getActivity(), R.style.MoreDialog);
            passwordDialog.setContentView(R.layout.more_pwd_dialog);
            Window window = passwordDialog.getWindow();
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (d.getWidth() * 0.8f);
            window.setAttributes(p);
            TextView title = (TextView) window.findViewById(R.id.content_text);
            passwordInput = (EditText) window.findViewById(R.id.password_input);
            
            TextView cancelText = (TextView) window.findViewById(R.id.custmom_cancel);
            TextView sureText = (TextView) window.findViewById(R.id.custmom_sure);
            cancelText.setText(R.string.more_cancel);
            sureText.setText(R.string.ok);
            title.setText("请输入恢复密码");
            passwordInput.setText("");
            // The text class combined with the password variation masks the typed characters.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            window.findViewById(R.id.custmom_cancel_layout).setOnClickListener(new BackupDialogDismissListener(this, passwordDialog));
            // PasswordDismissListener runs on every dismissal, whichever control closed the
            // dialog.
            passwordDialog.setOnDismissListener(new PasswordDismissListener(this));
            window.findViewById(R.id.custmom_sure_layout).setOnClickListener(new PasswordConfirmListener(this, passwordDialog));
            
        }
        if (logoutDialog == null) {
            logoutDialog = new Dialog(getActivity(), R.style.MoreDialog);
            logoutDialog.setContentView(R.layout.more_dialog);
            Window window = logoutDialog.getWindow();
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (d.getWidth() * 0.8f);
            window.setAttributes(p);
            TextView contentText = (TextView) window.findViewById(R.id.content_text);
            TextView tipText = (TextView) window.findViewById(R.id.tip_text);
            
            TextView cancelText = (TextView) window.findViewById(R.id.custmom_cancel);
            TextView sureText = (TextView) window.findViewById(R.id.custmom_sure);
            cancelText.setText(R.string.more_cancel);
            sureText.setText(R.string.ok);
            contentText.setText("是否退出当前账号,重新登陆");
            tipText.setVisibility(View.GONE);
            window.findViewById(R.id.custmom_cancel_layout).setOnClickListener(new BackupDialogDismissListener(this, logoutDialog));
            window.findViewById(R.id.custmom_sure_layout).setOnClickListener(new LogoutConfirmListener(this, logoutDialog));
        }
        // The tips banner shows until log_close has been clicked once, and only while it shows
        // does its close button get a listener.
        boolean isTipClick = PrefsUtil.getBoolean(getActivity(), "common", "backup_tips_click", false);
        View view2 = rootView.findViewById(R.id.backupinfo_layout);
        if (!isTipClick) {
            view2.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.log_close).setOnClickListener(this);
        } else {
            view2.setVisibility(View.GONE);
        }
        backupButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        resultLayout.setOnClickListener(this);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        // The handlers are disabled before the tasks are cancelled. Each live task is stopped both
        // with cancel(true) and through its own stop method, then nulled.
        super.onDestroy();
        backupListener.disable();
        restoreListener.disable();
        cloudDeleteListener.disable();
        if (backupTask != null && !backupTask.isCancelled()) {
            backupTask.cancel(true);
            backupTask.cancelTask();
            backupTask = null;
        }
        if (restoreTask != null && !restoreTask.isCancelled()) {
            restoreTask.cancel(true);
            restoreTask.cancelRestore();
            restoreTask = null;
        }
        if(cloudDeleteTask != null && !cloudDeleteTask.isCancelled()) {
            cloudDeleteTask.cancel(true);
            cloudDeleteTask.markStopped();
            cloudDeleteTask = null;
        }
    }
    
    @Override
    public final void onEvent(int eventWhat, Bundle bundle, Object extraObj) {
        // Case 5 refreshes counts and account info only while the fragment is attached, i.e.
        // getActivity is non-null. Case 9 starts a backup.
        switch (eventWhat) {
            case 5:
                if (getActivity() != null) {
                    new CardCountTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                    new AccountInfoTask(BackupFragment.this, getActivity().getApplicationContext()).execute();
                }
                break;
            case 9:
                encryptEnabled = false;
                // A Boolean extra, the password page's encrypt switch, is passed to BackupTask. Any
                // other extra, or none, means false.
                if (extraObj instanceof Boolean) {
                    encryptEnabled = (Boolean) extraObj;
                }
                // The session key from UserSession is passed to BackupTask as its pwd argument,
                // together with the encrypt flag.
                String pwd = UserSession.getInstance().getSessionKey();
                if (UserSession.getInstance().getLoginModel() != null) {
                    // Backup turns the icon back to 0 degrees and shakes it from 30 to -30, the
                    // reverse of restore, so the motion shows which operation is running.
                    backupTask = new BackupTask(this, getActivity(), backupListener, encryptEnabled, pwd);
                    rotateView(syncIcon, 0);
                    startShakeAnimation(syncIcon, 30, -30);
                    backupTask.execute();
                } else {
                    AppUtils.showToastText(getActivity(), false, "你还没登陆,请先登录");
                    popFragment();
                }
                break;
            default:
                break;
        }
        
    }
    
    @Override
    public final void onPageHidden() {
        
    }
    
    @Override
    public final void onPageShown() {
       
    }
    
}
