package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.SearchListViewContract;
import app.mvp.contract.SearchListModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SearchListPresenter from six providers. No presenter is cached, so each get() call
 * returns a new instance.
 */
public final class SearchListPresenterFactory implements Factory<SearchListPresenter> {
  private final Provider<SearchListModelContract> modelProvider;

  private final Provider<SearchListViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public SearchListPresenterFactory(Provider<SearchListModelContract> modelProvider,
      Provider<SearchListViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Providers are queried only here. The model is fetched before the repository because Java
   * evaluates arguments left to right.
   */
  @Override
  public SearchListPresenter get() {
    SearchListPresenter instance = newSearchListPresenter(modelProvider.get(), repositoryProvider.get());
    // Unlike the other factories, members go through SearchListPresenterInjector. The
    // image loader provider's value is passed to injectView, and all of this runs after
    // construction.
    SearchListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SearchListPresenterInjector.injectApplication(instance, applicationProvider.get());
    SearchListPresenterInjector.injectManager(instance, appManagerProvider.get());
    SearchListPresenterInjector.injectView(instance, imageLoaderProvider.get());
    return instance;
  }

  public static SearchListPresenterFactory create(Provider<SearchListModelContract> modelProvider,
      Provider<SearchListViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    return new SearchListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without running any member injection.
   */
  public static SearchListPresenter newSearchListPresenter(SearchListModelContract model,
      SearchListViewContract repository) {
    return new SearchListPresenter(model, repository);
  }
}
