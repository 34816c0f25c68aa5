/*
 * Gives Dagger a way to build DramaPresenter objects. Six providers are stored when the factory is
 * made. Each get call resolves them to construct a presenter from its model and view and then
 * populate four more of its members. Every get produces a new presenter, and the factory never
 * holds one.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaModelContract;
import app.mvp.contract.DramaViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DramaPresenterFactory implements Factory<DramaPresenter> {
  /**
   * The six fields are final and set once, so a factory always resolves the same providers.
   */
  private final Provider<DramaModelContract> modelProvider;

  private final Provider<DramaViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only assigns fields, so constructing the factory does no work on the dependency graph.
   */
  public DramaPresenterFactory(Provider<DramaModelContract> modelProvider,
      Provider<DramaViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Nothing is fetched before this runs. Left-to-right argument evaluation asks the model provider
   * first, then the view provider.
   */
  @Override
  public DramaPresenter get() {
    DramaPresenter instance = newDramaPresenter(modelProvider.get(), viewProvider.get());
    // Members go through DramaPresenterInjector after construction, so the constructor
    // must not use them. The image loader provider's value is passed to injectImageLoader.
    DramaPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DramaPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // If any provider above throws, the exception leaves get and this partly set-up presenter is
    // not returned.
    return instance;
  }

  /**
   * Mirrors the constructor exactly, with no argument checks.
   */
  public static DramaPresenterFactory create(Provider<DramaModelContract> modelProvider,
      Provider<DramaViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DramaPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor only: the four members set in get are not assigned on this path.
   */
  public static DramaPresenter newDramaPresenter(DramaModelContract model, DramaViewContract view) {
    return new DramaPresenter(model, view);
  }
}
