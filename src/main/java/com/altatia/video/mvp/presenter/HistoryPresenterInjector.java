/*
 * Sets four collaborators (error handler, application, image loader, app manager) directly on a
 * HistoryPresenter, so those fields must be reachable from this package. Each method replaces
 * whatever was stored before and passes null through unchecked.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HistoryPresenterInjector {
    public static void injectAppManager(HistoryPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(HistoryPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(HistoryPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(HistoryPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
