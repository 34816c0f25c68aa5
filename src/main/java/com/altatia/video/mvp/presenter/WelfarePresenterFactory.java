/*
 * Builds a new WelfarePresenter each time get() is called. The model and view providers supply the
 * constructor. WelfarePresenterInjector then writes the error handler, application, image loader
 * and app manager into the presenter's fields. The providers are held from construction onward and
 * called only when a presenter is requested. newInstance gives construction without field
 * injection, and create is a static wrapper over the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.WelfareModelContract;
import app.mvp.contract.WelfareViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelfarePresenterFactory implements Factory<WelfarePresenter> {
  /**
   * This provider is queried once per get(), ahead of the view provider, because Java evaluates
   * constructor arguments left to right.
   */
  private final Provider<WelfareModelContract> modelProvider;

  private final Provider<WelfareViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only stores the six providers. No provider is called or null-checked here, so
   * a null one fails later as a NullPointerException inside get().
   */
  public WelfarePresenterFactory(Provider<WelfareModelContract> modelProvider,
      Provider<WelfareViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public WelfarePresenter get() {
    // Model and view are passed to the constructor. The other four fields are set only
    // afterwards, so the constructor cannot rely on them.
    WelfarePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Each of the four field providers is called once per get(), in this order. If any of them
    // throws, the exception escapes and no presenter is returned.
    WelfarePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WelfarePresenterInjector.injectApplication(instance, applicationProvider.get());
    WelfarePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    WelfarePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static WelfarePresenterFactory create(Provider<WelfareModelContract> modelProvider,
      Provider<WelfareViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new WelfarePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Leaves errorHandler, application, imageLoader and appManager unset, because no injector methods run on
   * this path.
   */
  public static WelfarePresenter newInstance(WelfareModelContract model, WelfareViewContract view) {
    return new WelfarePresenter(model, view);
  }
}
