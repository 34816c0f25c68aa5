package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MeMoreViewContract;
import app.mvp.contract.MeMoreModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() constructs a new presenter, with no caching. The stored suppliers are read only
 * inside get().
 */
public final class MeMorePresenterFactory implements Factory<MeMorePresenter> {
  private final Provider<MeMoreModelContract> modelProvider;

  private final Provider<MeMoreViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public MeMorePresenterFactory(Provider<MeMoreModelContract> modelProvider,
      Provider<MeMoreViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public MeMorePresenter get() {
    // Model and repository go into the constructor. The four fields below are assigned after it
    // returns, so the constructor cannot use them.
    MeMorePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    MeMorePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeMorePresenterInjector.injectApplication(instance, applicationProvider.get());
    MeMorePresenterInjector.injectManager(instance, managerProvider.get());
    MeMorePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static MeMorePresenterFactory create(Provider<MeMoreModelContract> modelProvider,
      Provider<MeMoreViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new MeMorePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * No injection is done here: errorHandler, application, manager and view stay unset on the
   * returned presenter.
   */
  public static MeMorePresenter newInstance(MeMoreModelContract model, MeMoreViewContract repository) {
    return new MeMorePresenter(model, repository);
  }
}
