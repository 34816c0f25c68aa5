package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns fields directly, with no null check and no guard against reassignment. A later call
 * wins.
 */
public final class HistoryPresenterInjector {
    public static void injectView(HistoryPresenter presenter, f_2 view) {
        presenter.view = view;
    }

    public static void injectApplication(HistoryPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectErrorHandler(HistoryPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectManager(HistoryPresenter presenter, b_2 manager) {
        presenter.manager = manager;
    }
}
