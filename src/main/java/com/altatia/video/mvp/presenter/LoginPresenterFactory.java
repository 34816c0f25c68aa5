package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.LoginViewContract;
import app.mvp.contract.LoginModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * get() returns a new presenter every time, since nothing is cached. The suppliers are only read
 * when get() is called.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginModelContract> modelProvider;

  private final Provider<LoginViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> managerProvider;

  private final Provider<AppManager> viewProvider;

  public LoginPresenterFactory(Provider<LoginModelContract> modelProvider,
      Provider<LoginViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public LoginPresenter get() {
    // Only model and repository exist at construction time. The four fields below are assigned
    // after the constructor returns.
    LoginPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterInjector.injectManager(instance, managerProvider.get());
    LoginPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(Provider<LoginModelContract> modelProvider,
      Provider<LoginViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> managerProvider,
      Provider<AppManager> viewProvider) {
    return new LoginPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Returns a presenter whose errorHandler, application, manager and view fields have not been
   * assigned.
   */
  public static LoginPresenter newInstance(LoginModelContract model, LoginViewContract repository) {
    return new LoginPresenter(model, repository);
  }
}
