package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Plain field setters with no null check. A null argument is stored, a repeated call overwrites
 * the field, and a null instance throws NullPointerException.
 */
public final class DramaPlayPresenterInjector {


    public static void injectImageLoader(DramaPlayPresenter instance,
                                          d.e.a.d.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
    public static   void injectApplication(DramaPlayPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DramaPlayPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectAppManager(DramaPlayPresenter instance,
                                               d.e.a.c.e.b_2 appManager) {
        instance.appManager = appManager;
    }
}
