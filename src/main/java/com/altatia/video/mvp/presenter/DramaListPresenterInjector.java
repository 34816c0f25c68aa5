/*
 * Lets DramaListPresenterFactory fill four DramaListPresenter fields after the presenter exists,
 * with one static method per field.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class DramaListPresenterInjector {

    /**
     * Each method is a bare assignment with no validation. Null values are stored, a null instance
     * throws NullPointerException, and calling again replaces the value.
     */
    public static void injectAppManager(DramaListPresenter instance,
                                     AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(DramaListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DramaListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(DramaListPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
