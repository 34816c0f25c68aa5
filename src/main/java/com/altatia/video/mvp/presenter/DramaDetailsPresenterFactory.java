/*
 * Produces DramaDetailsPresenter objects on demand for Dagger. Six providers are captured at
 * construction. get resolves the model and view for the constructor, then resolves the error
 * handler, application, image loader and app manager and passes each to
 * DramaDetailsPresenterInjector. Every get call goes through this sequence again and returns a new
 * presenter.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaDetailsViewContract;
import app.mvp.contract.DramaDetailsModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger reaches this class through the Factory interface, whose get method is the one that builds
 * presenters.
 */
public final class DramaDetailsPresenterFactory implements Factory<DramaDetailsPresenter> {
  /**
   * The providers are held unresolved; whether repeated get calls share a model or view depends on
   * what these providers return.
   */
  private final Provider<DramaDetailsModelContract> modelProvider;

  private final Provider<DramaDetailsViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DramaDetailsPresenterFactory(Provider<DramaDetailsModelContract> modelProvider,
      Provider<DramaDetailsViewContract> viewProvider,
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
   * The providers are queried only when this runs. Java's left-to-right argument order fetches the
   * model first, then the view.
   */
  @Override
  public DramaDetailsPresenter get() {
    DramaDetailsPresenter instance = newDramaDetailsPresenter(modelProvider.get(), viewProvider.get());
    // Injection order is error handler, application, image loader, app manager. If any of these
    // providers throws, get throws too and the partly built presenter is never returned.
    DramaDetailsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaDetailsPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaDetailsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DramaDetailsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // Nothing here keeps a reference to the presenter after this point, so its lifetime is up to
    // the caller.
    return instance;
  }

  /**
   * Static equivalent of the constructor, with no validation of its arguments.
   */
  public static DramaDetailsPresenterFactory create(Provider<DramaDetailsModelContract> modelProvider,
      Provider<DramaDetailsViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DramaDetailsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns a presenter without running field injection. Only the model and view are
   * supplied by this path.
   */
  public static DramaDetailsPresenter newDramaDetailsPresenter(DramaDetailsModelContract model,
      DramaDetailsViewContract view) {
    return new DramaDetailsPresenter(model, view);
  }
}
