package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Direct field writes with no null check. These fields must stay non-private to remain assignable
 * from this class.
 */
public final class MainPresenterInjector {
    public static void injectView(MainPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(MainPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(MainPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(MainPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
