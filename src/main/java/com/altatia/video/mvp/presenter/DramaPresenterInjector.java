package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DramaPresenterInjector {
    /**
     * Stores the view as given, with no null check. The target field must stay visible in this
     * package for this file to compile.
     */
    public static void injectView(DramaPresenter presenter, AppManager view) {
        presenter.imageLoader = view;
    }

    public static void injectApplication(DramaPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(DramaPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(DramaPresenter presenter, ImageLoader manager) {
        presenter.appManager = manager;
    }
}
