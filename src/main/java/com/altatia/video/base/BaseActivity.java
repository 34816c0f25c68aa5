/*
 * Base activity that wraps its context with LanguageUtils and, in onCreate, registers with
 * AppActivityManager and the default EventBus; onDestroy undoes both. It owns one LoadingDialog,
 * created in onStart and dismissed and nulled in onDestroy, so showLoadingDialog does nothing
 * before the first onStart. showLoading, hideLoading and hideLoadingDialog only forward to the
 * show and dismiss methods. checkLogin and postLoginRequired report a missing login by posting
 * true under the tag user_Login_show.
 */
package com.altatia.video.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.altatia.video.mvp.ui.popup.LoadingDialog;

import app.store.UserManager;
import app.util.LanguageUtils;
import app.util.ToastUtil;
import d.g.a.g.statusbar.StatusBarUtil;

import org.simple.eventbus.EventBus;
import com.jess.arms.mvp.IPresenter;

public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P> {
    private LoadingDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtils.wrapContext(context));
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Resources getResources() {
        // Each call overwrites the configuration with Configuration defaults, which sets fontScale
        // to 1, so the system font size setting does not scale this activity's text.
        Resources res = super.getResources();

        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void dismissLoadingDialog() {
        try {
            if (!isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Message and cancelable are reset after hiding, so a caller that changed them for
                // one load does not carry them into the next show.
                loadingDialog.setMessage(" 加载中...");
                loadingDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy and then nulled, so a show or dismiss call after
        // destruction finds no dialog and does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppActivityManager.getInstance().removeActivity(this);
        // The presenter is destroyed after the superclass and the field is cleared, so any later
        // use of mPresenter must check for null.
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built lazily on the first onStart and reused on every later start of the same instance.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
    }

    /**
     * Reads the login state from UserManager and posts the login-required event before returning
     * false, so a caller only needs to stop when the result is false.
     */
    protected boolean checkLogin() {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin) {
            postLoginRequired();
        }
        return isLogin;
    }

    public void setStatusBarAdjust(View view, boolean adjust) {
        StatusBarUtil.setStatusBarDarkMode(this, view, adjust);
    }

    public void showLoadingDialog() {
        try {
            if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void postLoginRequired() {
        EventBus.getDefault().post(true, "user_Login_show");
    }

    public void showToast(String message) {
        showToastOnUiThread(message);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    public void setStatusBar(View view) {
        StatusBarUtil.setDefaultStatusBar(this, view);

    }

    public void showToastOnUiThread(final String message) {
        // Skips the toast once the activity is destroyed; otherwise runOnUiThread lets callers on
        // any thread request it.
        if (!isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(message, Gravity.CENTER);
                }
            });
        }
    }
}
