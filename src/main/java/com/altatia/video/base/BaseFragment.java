package com.altatia.video.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.jess.arms.mvp.IPresenter;
import com.altatia.video.R;
import com.altatia.video.mvp.ui.popup.LoadingDialog;

import app.store.UserManager;
import app.util.DeviceUtils;
import app.util.ToastUtil;
import d.g.a.g.statusbar.StatusBarUtil;


import org.simple.eventbus.EventBus;

/**
 * Mirrors BaseActivity's loading dialog and login helpers. mContext is assigned in onAttach and cleared
 * in onDetach.
 */
public abstract class BaseFragment<P extends IPresenter> extends com.jess.arms.base.BaseFragment<P> {

    protected LoadingDialog loadingDialog;
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, as in BaseActivity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The dialog is built from mContext, so onAttach must have run first. On failure the error
            // is printed, the dialog stays null and showLoading does nothing.
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            // mContext is cast to Activity. After onDetach, or with a non-Activity context, the
            // exception is caught and nothing is shown.
            if (!((Activity) mContext).isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // Unlike BaseActivity, only the message is reset after dismissing.
            if (!((Activity) mContext).isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog.setMessage(" 加载中...");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    protected void  postLoginRequired(){
        EventBus.getDefault().post(true, "user_Login_show");
    }
    protected boolean checkLogin(){
        boolean isLogin= UserManager.getInstance().isLoggedIn();
        if(!isLogin){
            postLoginRequired();
        }
        return isLogin;
    }

    public void setStatusBar(View view) {
        StatusBarUtil.setDefaultStatusBar(getActivity(), view);

    }

    public void setStatusBarAdjust(View view, boolean adjust) {
        StatusBarUtil.setStatusBarDarkMode(getActivity(), view, adjust);
    }

    /**
     * Posts to the UI thread through mContext. After detach the call fails and the error is only
     * printed.
     */
    public void showToast(final String message) {
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(message, Gravity.CENTER);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是提供只网络是否可用
     */
    protected boolean checkNetwork(){
        // Returns false and shows a toast only when the network is reported unavailable. If the
        // check itself throws, the result is true.
        try {
            boolean isAvail = DeviceUtils.isNetworkAvailable(mContext);
            if (!isAvail) {
                showToast(getString(R.string.check_network));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }
}
