package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MainViewContract;
import app.mvp.contract.MainModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each get() builds a distinct presenter, so no instance is shared between calls. The suppliers
 * are read only in get().
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<MainModelContract> modelProvider;

  private final Provider<MainViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public MainPresenterFactory(Provider<MainModelContract> modelProvider,
      Provider<MainViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public MainPresenter get() {
    // The constructor gets model and repository only. The remaining four fields are set
    // afterwards, so it must not depend on them.
    MainPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(instance, applicationProvider.get());
    MainPresenterInjector.injectManager(instance, managerProvider.get());
    MainPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static MainPresenterFactory create(Provider<MainModelContract> modelProvider,
      Provider<MainViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new MainPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Bypasses injection, leaving errorHandler, application, manager and view unset.
   */
  public static MainPresenter newInstance(MainModelContract model, MainViewContract repository) {
    return new MainPresenter(model, repository);
  }
}
