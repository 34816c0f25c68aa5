package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method writes one field unchecked, so null passes through. Repeating a call replaces the
 * previous value.
 */
public final class FilterPresenterInjector {
    public static void injectView(FilterPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(FilterPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(FilterPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(FilterPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
