package com.altatia.video.mvp.presenter;

import android.app.Application;

import d.e.a.c.e.b_2;
import d.e.a.d.f_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * These setters write straight into MePresenter's fields, so those fields must stay visible to
 * this package.
 */
public final class MePresenterInjector {
  /**
   * The service ends up in the field named appManager.
   */
  public static void setService(MePresenter instance, f_2 service) {
    instance.appManager = service;
  }

  public static void setApplication(MePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setErrorHandler(MePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLoader(MePresenter instance, b_2 loader) {
    instance.imageLoader = loader;
  }
}
