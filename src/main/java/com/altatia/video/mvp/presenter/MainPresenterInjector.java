/*
 * Writes four collaborators (error handler, application, image loader, app manager) directly into
 * a MainPresenter's fields, so those fields cannot be private. Each call overwrites the stored
 * value and accepts null unchecked.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterInjector {
    public static void injectAppManager(MainPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(MainPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(MainPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(MainPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
