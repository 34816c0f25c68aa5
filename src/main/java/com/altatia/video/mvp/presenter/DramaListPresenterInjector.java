package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Direct field writes without null checks. Null is kept as given, repeated calls overwrite the
 * field, and a null instance throws NullPointerException.
 */
public final class DramaListPresenterInjector {

    public static void injectImageLoader(DramaListPresenter instance,
                                     d.e.a.d.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
    public static   void injectApplication(DramaListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DramaListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectAppManager(DramaListPresenter instance,
                                               d.e.a.c.e.b_2 appManager) {
        instance.appManager = appManager;
    }
}
