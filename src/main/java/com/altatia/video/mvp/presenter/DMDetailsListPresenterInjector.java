package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Direct field assignments with no validation. Null values are stored unchanged, later calls
 * replace earlier ones, and a null instance throws NullPointerException.
 */
public final class DMDetailsListPresenterInjector {

    public static void injectImageLoader(DMDetailsListPresenter instance,
                                     d.e.a.d.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
    public static   void injectApplication(DMDetailsListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DMDetailsListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectAppManager(DMDetailsListPresenter instance,
                                               d.e.a.c.e.b_2 appManager) {
        instance.appManager = appManager;
    }
}
