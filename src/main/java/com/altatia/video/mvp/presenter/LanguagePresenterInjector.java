/*
 * Writes four collaborators (error handler, application, image loader, app manager) straight into
 * a LanguagePresenter's fields, so those fields must not be private. Each call overwrites the
 * previous value, and null is accepted without a check.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LanguagePresenterInjector {
    public static void injectAppManager(LanguagePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(LanguagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(LanguagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(LanguagePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
