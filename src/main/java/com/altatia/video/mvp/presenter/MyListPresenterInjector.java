package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method assigns one field directly. Nothing rejects null, a second call overwrites the
 * first, and a null instance throws NullPointerException.
 */
public final class MyListPresenterInjector {

    public static void injectImageLoader(MyListPresenter instance,
                                          d.e.a.d.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
    public static   void injectApplication(MyListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(MyListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectAppManager(MyListPresenter instance,
                                               d.e.a.c.e.b_2 appManager) {
        instance.appManager = appManager;
    }
}
