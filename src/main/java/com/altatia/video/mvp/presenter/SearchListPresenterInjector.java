package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Plain field assignments with no null check, so a null is stored as given. A second call
 * overwrites the earlier value.
 */
public final class SearchListPresenterInjector {
    public static void injectView(SearchListPresenter presenter, AppManager view) {
        presenter.appManager = view;
    }

    public static void injectApplication(SearchListPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(SearchListPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(SearchListPresenter presenter, ImageLoader manager) {
        presenter.imageLoader = manager;
    }
}
