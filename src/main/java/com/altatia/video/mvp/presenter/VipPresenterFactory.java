package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.VipModelContract;
import app.mvp.contract.VipViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() constructs a new presenter, so callers wanting one shared instance must hold on to
 * it themselves.
 */
public final class VipPresenterFactory implements Factory<VipPresenter> {
  private final Provider<VipModelContract> modelProvider;

  private final Provider<VipViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public VipPresenterFactory(Provider<VipModelContract> modelProvider,
      Provider<VipViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public VipPresenter get() {
    // Only model and repository are available during construction. The four injected fields are
    // still unset while the constructor runs.
    VipPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    VipPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    VipPresenterInjector.injectApplication(instance, applicationProvider.get());
    VipPresenterInjector.injectManager(instance, managerProvider.get());
    VipPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static VipPresenterFactory create(Provider<VipModelContract> modelProvider,
      Provider<VipViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new VipPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Returns a presenter with errorHandler, application, manager and view not yet assigned.
   */
  public static VipPresenter newInstance(VipModelContract model, VipViewContract repository) {
    return new VipPresenter(model, repository);
  }
}
