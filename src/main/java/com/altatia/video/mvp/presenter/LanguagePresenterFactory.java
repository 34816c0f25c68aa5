package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.LanguageViewContract;
import app.mvp.contract.LanguageModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * No caching: each get() call produces a distinct presenter. The stored suppliers are not read
 * until get() is invoked.
 */
public final class LanguagePresenterFactory implements Factory<LanguagePresenter> {
  private final Provider<LanguageModelContract> modelProvider;

  private final Provider<LanguageViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public LanguagePresenterFactory(Provider<LanguageModelContract> modelProvider,
      Provider<LanguageViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public LanguagePresenter get() {
    // The constructor sees only model and repository. The other four fields are assigned after it
    // finishes, so it must not read them.
    LanguagePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    LanguagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LanguagePresenterInjector.injectApplication(instance, applicationProvider.get());
    LanguagePresenterInjector.injectManager(instance, managerProvider.get());
    LanguagePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static LanguagePresenterFactory create(Provider<LanguageModelContract> modelProvider,
      Provider<LanguageViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new LanguagePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Skips injection, so errorHandler, application, manager and view on the result are left unset.
   */
  public static LanguagePresenter newInstance(LanguageModelContract model, LanguageViewContract repository) {
    return new LanguagePresenter(model, repository);
  }
}
