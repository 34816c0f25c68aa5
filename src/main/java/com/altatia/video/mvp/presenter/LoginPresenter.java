/*
 * Signs a user in with a provider token. Each method wraps the token under id_token and sends it
 * to the matching model call with loading shown. On success it stores the returned user as a
 * non-tourist through UserManager and then tells the view. The two flows differ only in the model
 * call and the label passed to the view. Both message overrides run the base handling and then
 * call showError with that label.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.UserBean;

import app.mvp.contract.LoginViewContract;
import app.mvp.contract.LoginModelContract;
import app.store.UserManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LoginPresenter extends BasePresenter<LoginModelContract, LoginViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public LoginPresenter(LoginModelContract model, LoginViewContract rootView) {
        super(model, rootView);
    }

    public void loginWithFacebook(String token) {
        // With a single key, HashMap's unordered iteration has no effect on the parameters.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id_token", token);
        // Passing true shows loading for this call, while the list presenters pass false.
        mModel.facebookLogin(mapParams)
                .compose(RxLoadingUtils.loadingTransformer(true, mRootView))
                .subscribe(new ApiObserver<UserBean>(errorHandler, new TypeToken<UserBean>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, UserBean data) {
                        super.showMessage(code, message, data);
                        // The label given here is the same one this flow passes to onLoginSuccess.
                        mRootView.showError("Line");
                    }

                    @Override
                    public void onSuccess(UserBean data) {
                        if (data != null) {
                            // The user is marked non-tourist before saving, so the stored auth
                            // info already carries that flag.
                            data.setTourist(false);
                            UserManager.getInstance().saveAuthInfo(data);
                        }
                        // onLoginSuccess runs even when data is null, so it does not confirm that a
                        // user was saved.
                        mRootView.onLoginSuccess("Line");
                    }
                });

    }

    public void loginWithGoogle(String token) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id_token", token);
        mModel.googleLogin(mapParams)
                .compose(RxLoadingUtils.loadingTransformer(true, mRootView))
                .subscribe(new ApiObserver<UserBean>(errorHandler, new TypeToken<UserBean>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, UserBean data) {
                        super.showMessage(code, message, data);
                        // This uses the same label as onLoginSuccess below, so both outcomes of
                        // this flow name Google.
                        mRootView.showError("Google");
                    }

                    @Override
                    public void onSuccess(UserBean data) {
                        if (data != null) {
                            data.setTourist(false);
                            UserManager.getInstance().saveAuthInfo(data);
                        }
                        mRootView.onLoginSuccess("Google");
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so a login started afterwards would hand null to its
        // observer.
        this.errorHandler = null;
    }
}
