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
 * Builds a NewsPresenter from six providers. No instance is cached, so each get() call yields a
 * new presenter.
 */
public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private final Provider<NewsModelContract> modelProvider;

  private final Provider<NewsViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public NewsPresenterFactory(Provider<NewsModelContract> modelProvider,
      Provider<NewsViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Providers are not touched before this method runs. The model is fetched ahead of the
   * repository because arguments evaluate left to right.
   */
  @Override
  public NewsPresenter get() {
    NewsPresenter instance = newNewsPresenter(modelProvider.get(), repositoryProvider.get());
    // These fields are filled in after the constructor runs, so the constructor must not use them.
    NewsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    NewsPresenterInjector.injectApplication(instance, applicationProvider.get());
    NewsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    NewsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static NewsPresenterFactory create(Provider<NewsModelContract> modelProvider,
      Provider<NewsViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    return new NewsPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without field injection, so the four injected fields are not set
   * here.
   */
  public static NewsPresenter newNewsPresenter(NewsModelContract model, NewsViewContract repository) {
    return new NewsPresenter(model, repository);
  }
}
