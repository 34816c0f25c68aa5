package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.FilterModelContract;
import app.mvp.contract.FilterViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * get() never caches, so each call yields a separate presenter. The suppliers are only read inside
 * get(), never in the constructor.
 */
public final class FilterPresenterFactory implements Factory<FilterPresenter> {
  private final Provider<FilterModelContract> modelProvider;

  private final Provider<FilterViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public FilterPresenterFactory(Provider<FilterModelContract> modelProvider,
      Provider<FilterViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FilterPresenter get() {
    // The constructor receives just model and repository. The four fields below are assigned
    // later, so the constructor cannot depend on them.
    FilterPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    FilterPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FilterPresenterInjector.injectApplication(instance, applicationProvider.get());
    FilterPresenterInjector.injectManager(instance, managerProvider.get());
    FilterPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static FilterPresenterFactory create(Provider<FilterModelContract> modelProvider,
      Provider<FilterViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new FilterPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Builds the presenter without injection, so its errorHandler, application, manager and view
   * fields are left unset.
   */
  public static FilterPresenter newInstance(FilterModelContract model, FilterViewContract repository) {
    return new FilterPresenter(model, repository);
  }
}
