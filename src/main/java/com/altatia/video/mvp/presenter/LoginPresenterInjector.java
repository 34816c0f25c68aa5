/*
 * Assigns four collaborators (error handler, application, image loader, app manager) directly to a
 * LoginPresenter's fields, so those fields must be visible in this package. Each method replaces
 * the earlier value and passes null through without a check.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterInjector {
    public static void injectAppManager(LoginPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(LoginPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(LoginPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(LoginPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
