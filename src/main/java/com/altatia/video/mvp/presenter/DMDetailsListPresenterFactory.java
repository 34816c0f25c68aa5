/*
 * Supplies DMDetailsListPresenter instances to Dagger. The constructor or create only stores six
 * providers. get then pulls the model and view to construct the presenter, and hands the other
 * four values to DMDetailsListPresenterInjector, which writes them into the new object's fields.
 * No presenter is kept, so each get call yields a separate instance.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DMDetailsListModelContract;
import app.mvp.contract.DMDetailsListViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DMDetailsListPresenterFactory implements Factory<DMDetailsListPresenter> {
  /**
   * Only the model and view providers feed the constructor; the other four feed field injection
   * after it.
   */
  private final Provider<DMDetailsListModelContract> modelProvider;

  private final Provider<DMDetailsListViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Saves the providers without calling them, so creating the factory triggers no dependency work.
   */
  public DMDetailsListPresenterFactory(Provider<DMDetailsListModelContract> modelProvider,
      Provider<DMDetailsListViewContract> viewProvider,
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
   * Values are pulled from the providers only here. Because arguments are evaluated left to right,
   * the model provider is asked before the view provider.
   */
  @Override
  public DMDetailsListPresenter get() {
    DMDetailsListPresenter instance = newDMDetailsListPresenter(modelProvider.get(), viewProvider.get());
    // These assignments happen after the constructor returns, so constructor code cannot use
    // values such as the error handler. Each provider is asked exactly once per get.
    DMDetailsListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DMDetailsListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DMDetailsListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DMDetailsListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Performs no null checks; a null provider shows up only as a NullPointerException when get
   * calls it.
   */
  public static DMDetailsListPresenterFactory create(Provider<DMDetailsListModelContract> modelProvider,
      Provider<DMDetailsListViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DMDetailsListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DMDetailsListPresenter newDMDetailsListPresenter(DMDetailsListModelContract model,
      DMDetailsListViewContract view) {
    return new DMDetailsListPresenter(model, view);
  }
}
