/*
 * Builds MePresenter instances for Dagger. get() constructs the presenter from the model and view
 * providers, then passes it to MePresenterInjector's static setters to fill four more
 * dependencies. Each get call asks every provider again, so whether those objects are shared
 * between presenters depends on the providers supplied. create is a static entry point that does
 * the same as the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MeModelContract;
import app.mvp.contract.MeViewContract;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MePresenterFactory implements Factory<MePresenter> {
  private final Provider<MeModelContract> modelProvider;

  private final Provider<MeViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only the providers are stored here; no dependency is fetched until get is called.
   */
  public MePresenterFactory(Provider<MeModelContract> modelProvider,
      Provider<MeViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MePresenter get() {
    // The constructor receives only the model and view, and the other four fields are written
    // after it returns, so MePresenter's constructor cannot rely on them.
    MePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The order of these four calls does not matter, because each setter writes a different field
    // of the instance.
    MePresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    MePresenterInjector.setApplication(instance, applicationProvider.get());
    MePresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    MePresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MePresenterFactory create(Provider<MeModelContract> modelProvider,
      Provider<MeViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new MePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * This only does constructor injection. An instance made here still has its error handler,
   * application, image loader and app manager unset.
   */
  public static MePresenter newInstance(MeModelContract model, MeViewContract view) {
    return new MePresenter(model, view);
  }
}
