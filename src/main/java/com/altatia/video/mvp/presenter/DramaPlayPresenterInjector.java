/*
 * Four static setters that DramaPlayPresenterFactory.get uses to write an app manager,
 * application, error handler and image loader into a DramaPlayPresenter after construction.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class DramaPlayPresenterInjector {


    /**
     * Each is a direct field write with no checks. Later calls overwrite earlier ones, a null
     * instance fails with NullPointerException, and the target field must be accessible from this
     * package.
     */
    public static void injectAppManager(DramaPlayPresenter instance,
                                          AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(DramaPlayPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DramaPlayPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(DramaPlayPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
