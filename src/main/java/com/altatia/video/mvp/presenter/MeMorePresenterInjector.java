package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Plain assignments that accept null unchecked. A second call overwrites the earlier value.
 */
public final class MeMorePresenterInjector {
    public static void injectView(MeMorePresenter presenter, AppManager view) {
        presenter.imageLoader = view;
    }

    public static void injectApplication(MeMorePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(MeMorePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(MeMorePresenter presenter, ImageLoader manager) {
        presenter.appManager = manager;
    }
}
