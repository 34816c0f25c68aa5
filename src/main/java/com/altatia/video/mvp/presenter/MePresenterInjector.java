package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * These setters write straight into MePresenter's fields, so those fields must stay visible to
 * this package.
 */
public final class MePresenterInjector {
  /**
   * The service ends up in the field named appManager.
   */
  public static void setService(MePresenter instance, AppManager service) {
    instance.appManager = service;
  }

  public static void setApplication(MePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setErrorHandler(MePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLoader(MePresenter instance, ImageLoader loader) {
    instance.imageLoader = loader;
  }
}
