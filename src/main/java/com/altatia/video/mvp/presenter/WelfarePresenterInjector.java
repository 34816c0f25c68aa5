/*
 * Sets four collaborators (error handler, application, image loader, app manager) directly on a
 * WelfarePresenter's fields, so those fields must be reachable from this package. Each method
 * overwrites the earlier value and passes null through without a check.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelfarePresenterInjector {
    public static void injectAppManager(WelfarePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(WelfarePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(WelfarePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(WelfarePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
