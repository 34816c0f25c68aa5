package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.HistoryModelContract;
import app.mvp.contract.HistoryViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A fresh presenter comes back from every get(). The suppliers are stored here and are first read
 * only when get() runs.
 */
public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final Provider<HistoryModelContract> modelProvider;

  private final Provider<HistoryViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public HistoryPresenterFactory(Provider<HistoryModelContract> modelProvider,
      Provider<HistoryViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public HistoryPresenter get() {
    // Model and repository go through the constructor. The remaining four fields are set only
    // after it returns, so it must not rely on them.
    HistoryPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    HistoryPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HistoryPresenterInjector.injectApplication(instance, applicationProvider.get());
    HistoryPresenterInjector.injectManager(instance, managerProvider.get());
    HistoryPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static HistoryPresenterFactory create(Provider<HistoryModelContract> modelProvider,
      Provider<HistoryViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new HistoryPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * No injection happens here: errorHandler, application, manager and view remain unset on the
   * returned object.
   */
  public static HistoryPresenter newInstance(HistoryModelContract model, HistoryViewContract repository) {
    return new HistoryPresenter(model, repository);
  }
}
