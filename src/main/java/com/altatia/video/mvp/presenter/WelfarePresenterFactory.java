package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.WelfareModelContract;
import app.mvp.contract.WelfareViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a separate presenter on each get(). Suppliers are held here and only read inside get().
 */
public final class WelfarePresenterFactory implements Factory<WelfarePresenter> {
  private final Provider<WelfareModelContract> modelProvider;

  private final Provider<WelfareViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public WelfarePresenterFactory(Provider<WelfareModelContract> modelProvider,
      Provider<WelfareViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public WelfarePresenter get() {
    // Model and repository are passed to the constructor. The other four fields are set only
    // afterwards, so the constructor cannot rely on them.
    WelfarePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    WelfarePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WelfarePresenterInjector.injectApplication(instance, applicationProvider.get());
    WelfarePresenterInjector.injectManager(instance, managerProvider.get());
    WelfarePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static WelfarePresenterFactory create(Provider<WelfareModelContract> modelProvider,
      Provider<WelfareViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new WelfarePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Leaves errorHandler, application, manager and view unset, because no injector methods run on
   * this path.
   */
  public static WelfarePresenter newInstance(WelfareModelContract model, WelfareViewContract repository) {
    return new WelfarePresenter(model, repository);
  }
}
