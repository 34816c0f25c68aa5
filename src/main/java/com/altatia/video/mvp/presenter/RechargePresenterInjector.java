/*
 * Assigns an app manager, application, error handler and image loader to a RechargePresenter, one
 * static method per field, for RechargePresenterFactory.get to call after construction.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class RechargePresenterInjector {

    /**
     * No checks are made. Null is stored as given, a null instance throws NullPointerException,
     * and a later call replaces the value.
     */
    public static void injectAppManager(RechargePresenter instance,
                                          AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(RechargePresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(RechargePresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(RechargePresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
