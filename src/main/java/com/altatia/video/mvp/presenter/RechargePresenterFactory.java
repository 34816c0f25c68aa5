package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.RechargeModelContract;
import app.mvp.contract.RechargeViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a RechargePresenter from six providers. No instance is stored here, so each get() call
 * produces a separate presenter.
 */
public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  private final Provider<RechargeModelContract> modelProvider;

  private final Provider<RechargeViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public RechargePresenterFactory(Provider<RechargeModelContract> modelProvider,
      Provider<RechargeViewContract> repositoryProvider,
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
   * Provider values are fetched only here. Java evaluates arguments left to right, so the model
   * provider is called before the repository provider.
   */
  @Override
  public RechargePresenter get() {
    RechargePresenter instance = newRechargePresenter(modelProvider.get(), repositoryProvider.get());
    // These fields are assigned after the constructor returns, so the constructor must not depend
    // on them.
    RechargePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RechargePresenterInjector.injectApplication(instance, applicationProvider.get());
    RechargePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    RechargePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static RechargePresenterFactory create(Provider<RechargeModelContract> modelProvider,
      Provider<RechargeViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    return new RechargePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without field injection. Only the constructor arguments are set by this
   * path.
   */
  public static RechargePresenter newRechargePresenter(RechargeModelContract model,
      RechargeViewContract repository) {
    return new RechargePresenter(model, repository);
  }
}
