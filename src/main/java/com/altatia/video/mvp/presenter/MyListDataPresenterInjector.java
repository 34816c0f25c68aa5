/*
 * Writes four collaborators into a MyListDataPresenter one field at a time;
 * MyListDataPresenterFactory.get calls each method once after constructing the presenter.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class MyListDataPresenterInjector {


    /**
     * These methods assign without checking. A null value is stored, a null instance throws
     * NullPointerException, and calling again replaces the earlier value.
     */
    public static void injectAppManager(MyListDataPresenter instance,
                                          AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(MyListDataPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(MyListDataPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(MyListDataPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
