package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DramaPresenterInjector {
    /**
     * Stores the app manager as given, with no null check. The target field must stay visible in this
     * package for this file to compile.
     */
    public static void injectAppManager(DramaPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    public static void injectApplication(DramaPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(DramaPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectImageLoader(DramaPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }
}
