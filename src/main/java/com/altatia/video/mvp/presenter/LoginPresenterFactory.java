/*
 * Creates a new LoginPresenter per get() call. The model and view from their providers go into the
 * constructor. LoginPresenterInjector then fills the error handler, application, image loader and
 * app manager fields. The providers are stored up front and called only during get(). newInstance
 * is the constructor-only route without field injection, and create forwards its six providers to
 * the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.LoginViewContract;
import app.mvp.contract.LoginModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * This provider is called once per get(), ahead of the view provider, since Java evaluates
   * constructor arguments from left to right.
   */
  private final Provider<LoginModelContract> modelProvider;

  private final Provider<LoginViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Providers are stored as given. None is called or null-checked here, so a null provider fails
   * with a NullPointerException later, in get().
   */
  public LoginPresenterFactory(Provider<LoginModelContract> modelProvider,
      Provider<LoginViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Only model and view exist at construction time. The four fields below are assigned
    // after the constructor returns.
    LoginPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The four field providers are called once each per get(), in this order. An exception from
    // any of them propagates, and no presenter is returned.
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(Provider<LoginModelContract> modelProvider,
      Provider<LoginViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns a presenter whose errorHandler, application, imageLoader and appManager fields have not been
   * assigned.
   */
  public static LoginPresenter newInstance(LoginModelContract model, LoginViewContract view) {
    return new LoginPresenter(model, view);
  }
}
