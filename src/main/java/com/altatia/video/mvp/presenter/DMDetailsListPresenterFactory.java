package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DMDetailsListModelContract;
import app.mvp.contract.DMDetailsListViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DMDetailsListPresenter from six providers. No presenter is cached here, so each get()
 * call returns a freshly constructed instance.
 */
public final class DMDetailsListPresenterFactory implements Factory<DMDetailsListPresenter> {
  private final Provider<DMDetailsListModelContract> modelProvider;

  private final Provider<DMDetailsListViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public DMDetailsListPresenterFactory(Provider<DMDetailsListModelContract> modelProvider,
      Provider<DMDetailsListViewContract> repositoryProvider,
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
   * Values are pulled from the providers only here. Because arguments are evaluated left to right,
   * the model provider is asked before the repository provider.
   */
  @Override
  public DMDetailsListPresenter get() {
    DMDetailsListPresenter instance = newDMDetailsListPresenter(modelProvider.get(), repositoryProvider.get());
    // Field injection follows construction, so the presenter's constructor cannot rely on any of
    // these four fields being set.
    DMDetailsListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DMDetailsListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DMDetailsListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DMDetailsListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DMDetailsListPresenterFactory create(Provider<DMDetailsListModelContract> modelProvider,
      Provider<DMDetailsListViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    return new DMDetailsListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter that skips field injection. Only the two constructor arguments are set by
   * this path.
   */
  public static DMDetailsListPresenter newDMDetailsListPresenter(DMDetailsListModelContract model,
      DMDetailsListViewContract repository) {
    return new DMDetailsListPresenter(model, repository);
  }
}
