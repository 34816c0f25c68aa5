/*
 * Produces a new SharePresenter for every get() call. The model and view providers feed the
 * constructor. SharePresenterInjector then stores the error handler, application, image loader and
 * app manager in the presenter's fields. All six providers are kept from construction and called
 * only inside get(). newInstance is the path without field injection, and create just forwards to
 * the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ShareViewContract;
import app.mvp.contract.ShareModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SharePresenterFactory implements Factory<SharePresenter> {
  /**
   * This provider runs once per get(), ahead of the view provider, because Java evaluates
   * constructor arguments left to right.
   */
  private final Provider<ShareModelContract> modelProvider;

  private final Provider<ShareViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are stored as given, with no call and no null check here, so a null provider
   * only fails as a NullPointerException in get().
   */
  public SharePresenterFactory(Provider<ShareModelContract> modelProvider,
      Provider<ShareViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public SharePresenter get() {
    // Only model and view reach the constructor. The other four fields are set after it
    // returns, so the constructor must not read them.
    SharePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Each of the four field providers is called once per get(), in this order. If one throws, the
    // exception propagates and no presenter is returned.
    SharePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SharePresenterInjector.injectApplication(instance, applicationProvider.get());
    SharePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SharePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SharePresenterFactory create(Provider<ShareModelContract> modelProvider,
      Provider<ShareViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SharePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Skips field injection: errorHandler, application, imageLoader and appManager stay unset unless the
   * caller assigns them.
   */
  public static SharePresenter newInstance(ShareModelContract model, ShareViewContract view) {
    return new SharePresenter(model, view);
  }
}
