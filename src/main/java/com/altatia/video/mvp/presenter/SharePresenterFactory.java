package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ShareViewContract;
import app.mvp.contract.ShareModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each get() calls new, so every call returns a distinct presenter and nothing is cached between
 * calls.
 */
public final class SharePresenterFactory implements Factory<SharePresenter> {
  private final Provider<ShareModelContract> modelProvider;

  private final Provider<ShareViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public SharePresenterFactory(Provider<ShareModelContract> modelProvider,
      Provider<ShareViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public SharePresenter get() {
    // Only model and repository reach the constructor. The other four fields are set after it
    // returns, so the constructor must not read them.
    SharePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    SharePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SharePresenterInjector.injectApplication(instance, applicationProvider.get());
    SharePresenterInjector.injectManager(instance, managerProvider.get());
    SharePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static SharePresenterFactory create(Provider<ShareModelContract> modelProvider,
      Provider<ShareViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new SharePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Skips field injection: errorHandler, application, manager and view stay unset unless the
   * caller assigns them.
   */
  public static SharePresenter newInstance(ShareModelContract model, ShareViewContract repository) {
    return new SharePresenter(model, repository);
  }
}
