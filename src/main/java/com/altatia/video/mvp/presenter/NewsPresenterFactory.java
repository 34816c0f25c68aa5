package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.HistoryModel2;
import app.mvp.contract.NewsView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a NewsPresenter from six providers. No instance is cached, so each get() call yields a
 * new presenter.
 */
public final class NewsPresenterFactory implements e.b.b_2<NewsPresenter> {
  private final g.a.a<HistoryModel2> modelProvider;

  private final g.a.a<NewsView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public NewsPresenterFactory(g.a.a<HistoryModel2> modelProvider,
      g.a.a<NewsView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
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

  public static NewsPresenterFactory create(g.a.a<HistoryModel2> modelProvider,
      g.a.a<NewsView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new NewsPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without field injection, so the four injected fields are not set
   * here.
   */
  public static NewsPresenter newNewsPresenter(HistoryModel2 model, NewsView repository) {
    return new NewsPresenter(model, repository);
  }
}
