package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DramaPresenterInjector {
    /**
     * Stores the view as given, with no null check. The target field must stay visible in this
     * package for this file to compile.
     */
    public static void injectView(DramaPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(DramaPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(DramaPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(DramaPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
