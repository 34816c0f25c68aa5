package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Plain assignments that accept null unchecked. A second call overwrites the earlier value.
 */
public final class MeMorePresenterInjector {
    public static void injectView(MeMorePresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(MeMorePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(MeMorePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(MeMorePresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
