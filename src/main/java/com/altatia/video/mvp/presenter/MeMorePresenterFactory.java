/*
 * Builds a new MeMorePresenter on every get() call. The model and view come from their providers
 * and go through the constructor. MeMorePresenterInjector then writes the error handler,
 * application, image loader and app manager into the presenter's fields. The providers are held
 * from construction and called only when get() runs. newInstance constructs without field
 * injection, and create is a static wrapper around the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MeMoreViewContract;
import app.mvp.contract.MeMoreModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeMorePresenterFactory implements Factory<MeMorePresenter> {
  /**
   * This provider is called once per get(), before the view provider, since Java evaluates
   * constructor arguments from left to right.
   */
  private final Provider<MeMoreModelContract> modelProvider;

  private final Provider<MeMoreViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only stores the six providers. None is called or null-checked here, so a null
   * provider becomes a NullPointerException inside get().
   */
  public MeMorePresenterFactory(Provider<MeMoreModelContract> modelProvider,
      Provider<MeMoreViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MeMorePresenter get() {
    // Model and view go into the constructor. The four fields below are assigned after it
    // returns, so the constructor cannot use them.
    MeMorePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The four field providers are called once each per get(), in this order. An exception from
    // any of them escapes, and no presenter is handed back.
    MeMorePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeMorePresenterInjector.injectApplication(instance, applicationProvider.get());
    MeMorePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeMorePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MeMorePresenterFactory create(Provider<MeMoreModelContract> modelProvider,
      Provider<MeMoreViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeMorePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * No injection is done here: errorHandler, application, imageLoader and appManager stay unset on the
   * returned presenter.
   */
  public static MeMorePresenter newInstance(MeMoreModelContract model, MeMoreViewContract view) {
    return new MeMorePresenter(model, view);
  }
}
