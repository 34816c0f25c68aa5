/*
 * Assigns four collaborators (error handler, application, image loader, app manager) directly to a
 * SharePresenter's fields, so those fields must be visible in this package. Each call overwrites
 * the prior value and accepts null without a check.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SharePresenterInjector {
    public static void injectAppManager(SharePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(SharePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(SharePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(SharePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
