/*
 * Produces SearchListPresenter objects for Dagger. It keeps six providers. Each get resolves the
 * model and view, constructs the presenter with them, then resolves four further dependencies and
 * sets them on that presenter before returning it. The factory caches nothing, so presenters from
 * different get calls are distinct objects.
 */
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
 * Dagger reaches the construction logic through the Factory get contract implemented here.
 */
public final class SearchListPresenterFactory implements Factory<SearchListPresenter> {
  private final Provider<SearchListModelContract> modelProvider;

  private final Provider<SearchListViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores providers only, so building the factory never triggers dependency resolution.
   */
  public SearchListPresenterFactory(Provider<SearchListModelContract> modelProvider,
      Provider<SearchListViewContract> viewProvider,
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
   * Providers are queried only here. The model is fetched before the view because Java
   * evaluates arguments left to right.
   */
  @Override
  public SearchListPresenter get() {
    SearchListPresenter instance = newSearchListPresenter(modelProvider.get(), viewProvider.get());
    // Unlike the other factories, members go through SearchListPresenterInjector. The
    // image loader provider's value is passed to injectImageLoader, and all of this runs after
    // construction.
    SearchListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SearchListPresenterInjector.injectApplication(instance, applicationProvider.get());
    SearchListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SearchListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // If any provider call above throws, get propagates the exception and this presenter is never
    // handed out.
    return instance;
  }

  /**
   * Wraps the constructor without validating its arguments, so a null provider fails only when get
   * calls it.
   */
  public static SearchListPresenterFactory create(Provider<SearchListModelContract> modelProvider,
      Provider<SearchListViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new SearchListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor-only path: the four values set in get are not assigned when this is called on its
   * own.
   */
  public static SearchListPresenter newSearchListPresenter(SearchListModelContract model,
      SearchListViewContract view) {
    return new SearchListPresenter(model, view);
  }
}
