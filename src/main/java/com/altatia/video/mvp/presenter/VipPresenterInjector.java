package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field writes only. Null is accepted as is, and calling a method again overwrites the earlier
 * value.
 */
public final class VipPresenterInjector {
    public static void injectView(VipPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(VipPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(VipPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(VipPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
