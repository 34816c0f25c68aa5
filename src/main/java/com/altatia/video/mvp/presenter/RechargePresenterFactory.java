/*
 * Creates RechargePresenter instances for Dagger in two steps. First the model and view providers
 * are resolved to call the constructor. Then four more providers are resolved and their values are
 * set on the presenter through RechargePresenterInjector. Providers are kept as given and resolved
 * anew on each get, which returns a new presenter every time.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.RechargeModelContract;
import app.mvp.contract.RechargeViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  /**
   * These final provider fields are the factory's only state.
   */
  private final Provider<RechargeModelContract> modelProvider;

  private final Provider<RechargeViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Assigning fields is all the constructor does; no dependency is resolved yet.
   */
  public RechargePresenterFactory(Provider<RechargeModelContract> modelProvider,
      Provider<RechargeViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Provider values are fetched only here. Java evaluates arguments left to right, so the model
   * provider is called before the view provider.
   */
  @Override
  public RechargePresenter get() {
    RechargePresenter instance = newRechargePresenter(modelProvider.get(), viewProvider.get());
    RechargePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Each setter runs after the constructor and once per get. If a provider throws, the partly
    // injected presenter is not returned and the exception propagates.
    RechargePresenterInjector.injectApplication(instance, applicationProvider.get());
    RechargePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RechargePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; no argument is checked.
   */
  public static RechargePresenterFactory create(Provider<RechargeModelContract> modelProvider,
      Provider<RechargeViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new RechargePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Bypasses field injection, so the four injected fields are not assigned here.
   */
  public static RechargePresenter newRechargePresenter(RechargeModelContract model,
      RechargeViewContract view) {
    return new RechargePresenter(model, view);
  }
}
