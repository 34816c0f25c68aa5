/*
 * Writes four collaborators (error handler, application, image loader, app manager) straight into
 * a SearchListPresenter's fields, so those fields must not be private. Each method replaces
 * whatever was stored before, and it passes null through unchecked.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchListPresenterInjector {
    public static void injectAppManager(SearchListPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(SearchListPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(SearchListPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(SearchListPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
