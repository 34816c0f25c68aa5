package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MeModelContract;
import app.mvp.contract.MeViewContract;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() call builds a new MePresenter. Nothing is cached, so each injection point gets its
 * own instance.
 */
public final class MePresenterFactory implements Factory<MePresenter> {
  private final Provider<MeModelContract> repositoryProvider;

  private final Provider<MeViewContract> userRepositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> loaderProvider;

  private final Provider<AppManager> serviceProvider;

  public MePresenterFactory(Provider<MeModelContract> repositoryProvider,
      Provider<MeViewContract> userRepositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> loaderProvider, Provider<AppManager> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.loaderProvider = loaderProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * The two constructor arguments are passed first. The other four dependencies are written into
   * fields afterwards, so MePresenter's constructor cannot use them.
   */
  @Override
  public MePresenter get() {
    MePresenter instance = newInstance(repositoryProvider.get(), userRepositoryProvider.get());
    MePresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    MePresenterInjector.setApplication(instance, applicationProvider.get());
    MePresenterInjector.setLoader(instance, loaderProvider.get());
    MePresenterInjector.setService(instance, serviceProvider.get());
    return instance;
  }

  public static MePresenterFactory create(Provider<MeModelContract> repositoryProvider,
      Provider<MeViewContract> userRepositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> loaderProvider, Provider<AppManager> serviceProvider) {
    return new MePresenterFactory(repositoryProvider, userRepositoryProvider, errorHandlerProvider, applicationProvider, loaderProvider, serviceProvider);
  }

  /**
   * This only does constructor injection. An instance made here still has its error handler,
   * application, loader and service unset.
   */
  public static MePresenter newInstance(MeModelContract repository, MeViewContract userRepository) {
    return new MePresenter(repository, userRepository);
  }
}
