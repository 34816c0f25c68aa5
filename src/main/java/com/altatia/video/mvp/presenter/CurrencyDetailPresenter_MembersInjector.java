/*
 * Static setters that write the four injected dependencies directly into a
 * CurrencyDetailPresenter's fields. Being in the same package lets them assign those fields by
 * name. Each setter overwrites its field with the value it is given, null included.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CurrencyDetailPresenter_MembersInjector {
  public static void setErrorHandler(
      CurrencyDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(
      CurrencyDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(CurrencyDetailPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(CurrencyDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
