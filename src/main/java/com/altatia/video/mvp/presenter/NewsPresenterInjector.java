package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Simple setters with no checks. Null is stored unchanged, a later call overwrites the field, and
 * a null instance throws NullPointerException.
 */
public final class NewsPresenterInjector {

    public static void injectImageLoader(NewsPresenter instance,
                                          d.e.a.d.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
    public static   void injectApplication(NewsPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(NewsPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectAppManager(NewsPresenter instance,
                                               d.e.a.c.e.b_2 appManager) {
        instance.appManager = appManager;
    }
}
