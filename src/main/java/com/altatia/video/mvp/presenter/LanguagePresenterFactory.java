/*
 * Produces a new LanguagePresenter on every get() call. The model and view providers feed the
 * constructor. LanguagePresenterInjector then stores the error handler, application, image loader
 * and app manager in the presenter's fields. All six providers are kept from construction but are
 * called only when a presenter is requested. newInstance offers construction without field
 * injection, and create is a static shortcut to the constructor.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.LanguageViewContract;
import app.mvp.contract.LanguageModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LanguagePresenterFactory implements Factory<LanguagePresenter> {
  /**
   * This provider runs once per get(), before the view provider, because Java evaluates the
   * constructor's arguments left to right.
   */
  private final Provider<LanguageModelContract> modelProvider;

  private final Provider<LanguageViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only stores the providers. No provider is called or null-checked here, so a
   * null one surfaces as a NullPointerException in get().
   */
  public LanguagePresenterFactory(Provider<LanguageModelContract> modelProvider,
      Provider<LanguageViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public LanguagePresenter get() {
    // The constructor sees only model and view. The other four fields are assigned after it
    // finishes, so it must not read them.
    LanguagePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Each of the four field providers is called once per get(), in this order. If one throws, the
    // exception escapes and no presenter is returned.
    LanguagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LanguagePresenterInjector.injectApplication(instance, applicationProvider.get());
    LanguagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LanguagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static LanguagePresenterFactory create(Provider<LanguageModelContract> modelProvider,
      Provider<LanguageViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LanguagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Skips injection, so errorHandler, application, imageLoader and appManager on the result are left unset.
   */
  public static LanguagePresenter newInstance(LanguageModelContract model, LanguageViewContract view) {
    return new LanguagePresenter(model, view);
  }
}
