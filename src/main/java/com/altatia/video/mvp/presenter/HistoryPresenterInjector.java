package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns fields directly, with no null check and no guard against reassignment. A later call
 * wins.
 */
public final class HistoryPresenterInjector {
    public static void injectView(HistoryPresenter presenter, AppManager view) {
        presenter.imageLoader = view;
    }

    public static void injectApplication(HistoryPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(HistoryPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(HistoryPresenter presenter, ImageLoader manager) {
        presenter.appManager = manager;
    }
}
