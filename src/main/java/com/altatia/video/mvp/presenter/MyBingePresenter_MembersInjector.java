/*
 * Static setters that assign MyBingePresenter's package-private dependency fields directly.
 * MyBingePresenter_Factory calls all four right after construction. Each setter overwrites the
 * field with its argument, null included.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyBingePresenter_MembersInjector {
  public static void setErrorHandler(
      MyBingePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(MyBingePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(MyBingePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(MyBingePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
