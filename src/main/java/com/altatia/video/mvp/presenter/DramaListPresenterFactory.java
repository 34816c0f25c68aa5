/*
 * Creates DramaListPresenter instances in two phases. The constructor receives a model and view,
 * and then DramaListPresenterInjector injects an error handler, application, image loader and app
 * manager into fields. All six dependencies arrive as providers stored at creation time and are
 * resolved fresh inside each get call.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaListViewContract;
import app.mvp.contract.DramaListModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DramaListPresenterFactory implements Factory<DramaListPresenter> {
  /**
   * Provider fields stay untouched until get, so the factory can be built before its dependencies
   * are ready.
   */
  private final Provider<DramaListModelContract> modelProvider;

  private final Provider<DramaListViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DramaListPresenterFactory(Provider<DramaListModelContract> modelProvider,
      Provider<DramaListViewContract> viewProvider,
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
   * Nothing is obtained from the providers until this point. With left-to-right argument
   * evaluation, the model comes before the view.
   */
  @Override
  public DramaListPresenter get() {
    DramaListPresenter instance = newDramaListPresenter(modelProvider.get(), viewProvider.get());
    // Because these calls follow construction, the presenter's constructor runs while these four
    // fields are still unassigned by this path.
    DramaListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DramaListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call; it is a plain wrapper around the constructor.
   */
  public static DramaListPresenterFactory create(Provider<DramaListModelContract> modelProvider,
      Provider<DramaListViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DramaListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor-only path: the four injected fields are not assigned here, so callers using it
   * directly must run the DramaListPresenterInjector methods themselves if they need those values.
   */
  public static DramaListPresenter newDramaListPresenter(DramaListModelContract model,
      DramaListViewContract view) {
    return new DramaListPresenter(model, view);
  }
}
