/*
 * Writes four collaborators (error handler, application, image loader, app manager) directly into
 * a VipPresenter's fields, so those fields cannot be private. Each call replaces the stored value
 * and accepts null unchecked.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipPresenterInjector {
    public static void injectAppManager(VipPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(VipPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(VipPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(VipPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
