/*
 * Assembles DramaPlayPresenter objects for Dagger from six providers. get builds the presenter
 * from the model and view, then passes four more resolved values through
 * DramaPlayPresenterInjector to set its fields before returning it. The factory holds only
 * providers and never a presenter, so separate get calls give separate presenters.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaPlayViewContract;
import app.mvp.contract.DramaPlayModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DramaPlayPresenterFactory implements Factory<DramaPlayPresenter> {
  private final Provider<DramaPlayModelContract> modelProvider;

  private final Provider<DramaPlayViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps references only; no provider is called during construction.
   */
  public DramaPlayPresenterFactory(Provider<DramaPlayModelContract> modelProvider,
      Provider<DramaPlayViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Providers are resolved only when this runs. Because arguments are evaluated left to right, the
   * model is fetched before the view.
   */
  @Override
  public DramaPlayPresenter get() {
    DramaPlayPresenter instance = newDramaPlayPresenter(modelProvider.get(), viewProvider.get());
    // Each provider here is called once per get, in this fixed order. An exception from one stops
    // the rest, and get returns no presenter.
    DramaPlayPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPlayPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaPlayPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DramaPlayPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // The caller owns the returned presenter; this factory keeps no reference to it.
    return instance;
  }

  /**
   * Static shortcut for the constructor. A null argument is accepted here and fails only once get
   * dereferences that provider.
   */
  public static DramaPlayPresenterFactory create(Provider<DramaPlayModelContract> modelProvider,
      Provider<DramaPlayViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DramaPlayPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds the presenter from the two contract objects without any field injection.
   */
  public static DramaPlayPresenter newDramaPlayPresenter(DramaPlayModelContract model, DramaPlayViewContract view) {
    return new DramaPlayPresenter(model, view);
  }
}
