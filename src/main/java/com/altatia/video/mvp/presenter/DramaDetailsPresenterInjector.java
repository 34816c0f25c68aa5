/*
 * Holds four static methods that each set one field on a DramaDetailsPresenter;
 * DramaDetailsPresenterFactory.get invokes them after creating the presenter.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class DramaDetailsPresenterInjector {

    /**
     * No checks are made. The value, null included, replaces whatever the field held, and a null
     * instance throws NullPointerException. The methods are independent of one another, so only
     * the caller decides their order.
     */
    public static void injectAppManager(DramaDetailsPresenter instance,
                                     AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(DramaDetailsPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DramaDetailsPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(DramaDetailsPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
