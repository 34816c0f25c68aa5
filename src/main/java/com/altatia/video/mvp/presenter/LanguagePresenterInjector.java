package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method sets one field directly and does no null check. The fields must remain accessible
 * within this package.
 */
public final class LanguagePresenterInjector {
    public static void injectView(LanguagePresenter presenter, AppManager view) {
        presenter.imageLoader = view;
    }

    public static void injectApplication(LanguagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(LanguagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(LanguagePresenter presenter, ImageLoader manager) {
        presenter.appManager = manager;
    }
}
