/*
 * Sets four collaborators (error handler, application, image loader, app manager) directly on a
 * MeMorePresenter's fields, so those fields must be reachable from this package. Each method
 * overwrites the previous value and accepts null without checking.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeMorePresenterInjector {
    public static void injectAppManager(MeMorePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(MeMorePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(MeMorePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(MeMorePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
