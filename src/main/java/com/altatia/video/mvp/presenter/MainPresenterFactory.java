/*
 * Returns a new MainPresenter from each get() call. The model and view providers supply the
 * constructor. MainPresenterInjector then sets the error handler, application, image loader and
 * app manager on the fields. The six providers are stored when this object is built and called
 * only inside get(). newInstance skips the field injection, and create wraps the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MainViewContract;
import app.mvp.contract.MainModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * This provider is queried once per get(), before the view provider, because Java evaluates
   * constructor arguments left to right.
   */
  private final Provider<MainModelContract> modelProvider;

  private final Provider<MainViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor stores the providers without calling or checking them, so a null provider
   * first fails as a NullPointerException in get().
   */
  public MainPresenterFactory(Provider<MainModelContract> modelProvider,
      Provider<MainViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public MainPresenter get() {
    // The constructor gets model and view only. The remaining four fields are set
    // afterwards, so it must not depend on them.
    MainPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Each of the four field providers is called once per get(), in this order. If any of them
    // throws, the exception propagates and no presenter is returned.
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(instance, applicationProvider.get());
    MainPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MainPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MainPresenterFactory create(Provider<MainModelContract> modelProvider,
      Provider<MainViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Bypasses injection, leaving errorHandler, application, imageLoader and appManager unset.
   */
  public static MainPresenter newInstance(MainModelContract model, MainViewContract view) {
    return new MainPresenter(model, view);
  }
}
