/*
 * Creates a new VipPresenter on each get() call. The model and view from their providers go into
 * the constructor. VipPresenterInjector then sets the error handler, application, image loader and
 * app manager fields. The six providers are stored up front and called only during get().
 * newInstance builds the presenter without field injection, and create wraps the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.VipModelContract;
import app.mvp.contract.VipViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipPresenterFactory implements Factory<VipPresenter> {
  /**
   * This provider is called once per get(), before the view provider, since Java evaluates
   * constructor arguments from left to right.
   */
  private final Provider<VipModelContract> modelProvider;

  private final Provider<VipViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor keeps the providers without calling or checking them, so a null provider
   * surfaces as a NullPointerException in get().
   */
  public VipPresenterFactory(Provider<VipModelContract> modelProvider,
      Provider<VipViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public VipPresenter get() {
    // Only model and view are available during construction. The four injected fields are
    // still unset while the constructor runs.
    VipPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The four field providers are called once each per get(), in this order. An exception from
    // any of them propagates, and no presenter comes back.
    VipPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    VipPresenterInjector.injectApplication(instance, applicationProvider.get());
    VipPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    VipPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static VipPresenterFactory create(Provider<VipModelContract> modelProvider,
      Provider<VipViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new VipPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns a presenter with errorHandler, application, imageLoader and appManager not yet assigned.
   */
  public static VipPresenter newInstance(VipModelContract model, VipViewContract view) {
    return new VipPresenter(model, view);
  }
}
