package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets each field directly without checking for null. Calling a method again replaces the stored
 * value.
 */
public final class LoginPresenterInjector {
    public static void injectView(LoginPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(LoginPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(LoginPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(LoginPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
