/*
 * Writes four collaborators (error handler, application, image loader, app manager) directly into
 * a FilterPresenter's fields, so those fields cannot be private. Each call overwrites the field's
 * previous value and accepts null without a check.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FilterPresenterInjector {
    public static void injectAppManager(FilterPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(FilterPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(FilterPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(FilterPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
