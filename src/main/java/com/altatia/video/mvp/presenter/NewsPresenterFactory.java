/*
 * Supplies NewsPresenter objects to Dagger. It captures six providers up front. Each get resolves
 * a model and view to call the constructor, then resolves the error handler, application, image
 * loader and app manager and writes them in through NewsPresenterInjector. Each call creates and
 * returns a separate presenter.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.NewsModelContract;
import app.mvp.contract.NewsViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger invokes get through the Factory interface this class implements.
 */
public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private final Provider<NewsModelContract> modelProvider;

  private final Provider<NewsViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * No provider is called here; resolution waits for get.
   */
  public NewsPresenterFactory(Provider<NewsModelContract> modelProvider,
      Provider<NewsViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Providers are not touched before this method runs. The model is fetched ahead of the
   * view because arguments evaluate left to right.
   */
  @Override
  public NewsPresenter get() {
    NewsPresenter instance = newNewsPresenter(modelProvider.get(), viewProvider.get());
    NewsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // These setters run after construction in a fixed sequence, so constructor code sees none of
    // these four values.
    NewsPresenterInjector.injectApplication(instance, applicationProvider.get());
    NewsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    NewsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor. Null providers are accepted and fail only inside get.
   */
  public static NewsPresenterFactory create(Provider<NewsModelContract> modelProvider,
      Provider<NewsViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only constructs; the four fields set in get are not assigned on this path.
   */
  public static NewsPresenter newNewsPresenter(NewsModelContract model, NewsViewContract view) {
    return new NewsPresenter(model, view);
  }
}
