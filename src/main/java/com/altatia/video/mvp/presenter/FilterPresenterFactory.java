/*
 * Builds a new FilterPresenter on every get() call. A model and a view from their providers go
 * into the constructor. FilterPresenterInjector then writes the error handler, application, image
 * loader and app manager straight into the presenter's fields. The six providers are stored when
 * this object is built, but they are called only inside get(). newInstance is the constructor-only
 * path with no field injection, and create is a static wrapper around the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.FilterModelContract;
import app.mvp.contract.FilterViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FilterPresenterFactory implements Factory<FilterPresenter> {
  /**
   * This provider is called once per get(), before the view provider, because Java evaluates
   * constructor arguments from left to right.
   */
  private final Provider<FilterModelContract> modelProvider;

  private final Provider<FilterViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only stores the providers. None is called or null-checked here, so a null
   * provider fails later with a NullPointerException inside get().
   */
  public FilterPresenterFactory(Provider<FilterModelContract> modelProvider,
      Provider<FilterViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public FilterPresenter get() {
    // The constructor receives just model and view. The four fields below are assigned
    // later, so the constructor cannot depend on them.
    FilterPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Each of these four providers is called once per get(), in this order. If any of them throws,
    // the half-built presenter is dropped and nothing is returned.
    FilterPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FilterPresenterInjector.injectApplication(instance, applicationProvider.get());
    FilterPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FilterPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static FilterPresenterFactory create(Provider<FilterModelContract> modelProvider,
      Provider<FilterViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FilterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds the presenter without injection, so its errorHandler, application, imageLoader and appManager
   * fields are left unset.
   */
  public static FilterPresenter newInstance(FilterModelContract model, FilterViewContract view) {
    return new FilterPresenter(model, view);
  }
}
