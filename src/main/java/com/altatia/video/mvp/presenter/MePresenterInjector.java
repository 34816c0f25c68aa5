/*
 * Sets four of MePresenter's dependencies by writing its fields directly, with one static method
 * per field. The factory calls these right after construction, and passing a null instance throws
 * NullPointerException.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MePresenterInjector {
  public static void setAppManager(MePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setApplication(MePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setErrorHandler(MePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setImageLoader(MePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
