/*
 * Static setters that assign four collaborators straight into a DMDetailsListPresenter's fields;
 * DMDetailsListPresenterFactory.get calls each of them once, right after construction.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

public final class DMDetailsListPresenterInjector {

    /**
     * Writing the field directly requires it to be visible within this package. A repeated call
     * overwrites the earlier value, and a null argument is stored unchanged.
     */
    public static void injectAppManager(DMDetailsListPresenter instance,
                                     AppManager appManager) {
        instance.appManager = appManager;
    }
    public static   void injectApplication(DMDetailsListPresenter instance,
                                            Application application) {
        instance.application = application;
    }
    public static  void injectErrorHandler(DMDetailsListPresenter instance,
                                                   RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    public static void injectImageLoader(DMDetailsListPresenter instance,
                                               ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
