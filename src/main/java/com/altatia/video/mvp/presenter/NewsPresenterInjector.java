/*
 * Four static setters that NewsPresenterFactory.get uses to fill a NewsPresenter's fields once the
 * presenter exists.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class NewsPresenterInjector {

    /**
     * Plain assignment with no validation. Null values are stored, a null instance throws
     * NullPointerException, and repeated calls overwrite. The field must be reachable from this
     * package for the direct write to compile.
     */
    public static void injectAppManager(NewsPresenter instance,
                                          AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(NewsPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(NewsPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(NewsPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
