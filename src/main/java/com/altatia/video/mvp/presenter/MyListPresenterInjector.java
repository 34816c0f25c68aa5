/*
 * Static helpers that set four fields of a MyListPresenter from outside the class;
 * MyListPresenterFactory.get runs them in sequence after construction.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class MyListPresenterInjector {

    /**
     * Each is one assignment with no checks. A null value is kept, a null instance throws
     * NullPointerException, and a second call overwrites the first.
     */
    public static void injectAppManager(MyListPresenter instance,
                                          AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(MyListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(MyListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(MyListPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
