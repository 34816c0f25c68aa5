package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unchecked field assignments: null is stored as given, and a repeated call overwrites the
 * previous value.
 */
public final class WelfarePresenterInjector {
    public static void injectView(WelfarePresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(WelfarePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(WelfarePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(WelfarePresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
