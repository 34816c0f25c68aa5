/*
 * Builds a new HistoryPresenter each time get() runs. The model and view come from their providers
 * and pass through the constructor. The error handler, application, image loader and app manager
 * are then set on the fields through HistoryPresenterInjector. Providers are held from
 * construction onward and called only inside get(). newInstance builds the presenter without that
 * field injection, and create just forwards to the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.HistoryModelContract;
import app.mvp.contract.HistoryViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  /**
   * This provider is queried once per get(), ahead of the view provider, since Java evaluates
   * constructor arguments from left to right.
   */
  private final Provider<HistoryModelContract> modelProvider;

  private final Provider<HistoryViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor keeps the six providers without calling or checking them, so a null provider
   * only shows up as a NullPointerException when get() runs.
   */
  public HistoryPresenterFactory(Provider<HistoryModelContract> modelProvider,
      Provider<HistoryViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public HistoryPresenter get() {
    // Model and view go through the constructor. The remaining four fields are set only
    // after it returns, so it must not rely on them.
    HistoryPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The four field providers are called once each per get(), in this order. An exception from
    // any of them propagates, and no presenter is handed back.
    HistoryPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HistoryPresenterInjector.injectApplication(instance, applicationProvider.get());
    HistoryPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HistoryPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static HistoryPresenterFactory create(Provider<HistoryModelContract> modelProvider,
      Provider<HistoryViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HistoryPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * No injection happens here: errorHandler, application, imageLoader and appManager remain unset on the
   * returned object.
   */
  public static HistoryPresenter newInstance(HistoryModelContract model, HistoryViewContract view) {
    return new HistoryPresenter(model, view);
  }
}
