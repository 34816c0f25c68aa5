/*
 * Builds CurrencyDetailPresenter objects for a dagger Factory out of six providers. get()
 * constructs the presenter from the model and view providers, then writes the other four
 * dependencies into its fields through CurrencyDetailPresenter_MembersInjector. The providers are
 * kept as given and asked again on every get() call. Whether two presenters share a model, view or
 * handler therefore depends on those providers, not on this class.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.CurrencyDetailViewContract;
import app.mvp.contract.CurrencyDetailModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CurrencyDetailPresenter_Factory implements Factory<CurrencyDetailPresenter> {
  private final Provider<CurrencyDetailModelContract> modelProvider;

  private final Provider<CurrencyDetailViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without checking them, so a null provider is accepted here and only
   * throws once get() calls it.
   */
  public CurrencyDetailPresenter_Factory(
      Provider<CurrencyDetailModelContract> modelProvider,
      Provider<CurrencyDetailViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, with the same parameter order.
   */
  public static CurrencyDetailPresenter_Factory create(
      Provider<CurrencyDetailModelContract> modelProvider,
      Provider<CurrencyDetailViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CurrencyDetailPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Uses only the two constructor arguments and does not set the error handler, application, image
   * loader or app manager. Code that calls this directly must run the injector setters itself.
   */
  public static CurrencyDetailPresenter newInstance(CurrencyDetailModelContract model, CurrencyDetailViewContract rootView) {
    return new CurrencyDetailPresenter(model, rootView);
  }

  @Override
  public CurrencyDetailPresenter get() {
    // Construction comes before the four setters below, so none of those values is available to
    // the presenter's constructor. The providers are read in this order: model, view, error
    // handler, application, image loader, app manager.
    CurrencyDetailPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    CurrencyDetailPresenter_MembersInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    CurrencyDetailPresenter_MembersInjector.setApplication(instance, applicationProvider.get());
    CurrencyDetailPresenter_MembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    CurrencyDetailPresenter_MembersInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
