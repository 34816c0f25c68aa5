/*
 * Makes MyListDataPresenter instances for Dagger. A model and view from their providers go to the
 * constructor. Then an error handler, application, image loader and app manager are resolved and
 * written in through MyListDataPresenterInjector. Providers are resolved on each get and never in
 * the constructor, and no instance is cached.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyListDataModelContract;
import app.mvp.contract.MyListDataViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Because the class implements Dagger's Factory interface, get is the call that produces
 * presenters from it.
 */
public final class MyListDataPresenterFactory implements Factory<MyListDataPresenter> {
  private final Provider<MyListDataModelContract> modelProvider;

  private final Provider<MyListDataViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Null providers are not rejected here; the first get that calls one throws
   * NullPointerException.
   */
  public MyListDataPresenterFactory(Provider<MyListDataModelContract> modelProvider,
      Provider<MyListDataViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Nothing is fetched from the providers until this runs. Java evaluates arguments left to right,
   * so the model is fetched before the view.
   */
  @Override
  public MyListDataPresenter get() {
    MyListDataPresenter instance = newMyListDataPresenter(modelProvider.get(), viewProvider.get());
    // Field injection follows construction, so the constructor must not rely on these four values.
    // They are set in this order, with one provider call each.
    MyListDataPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyListDataPresenterInjector.injectApplication(instance, applicationProvider.get());
    MyListDataPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyListDataPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Plain static wrapper around the constructor; each call returns a new factory.
   */
  public static MyListDataPresenterFactory create(Provider<MyListDataModelContract> modelProvider,
      Provider<MyListDataViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyListDataPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Skips field injection entirely and returns a presenter built from the model and view alone.
   */
  public static MyListDataPresenter newMyListDataPresenter(MyListDataModelContract model,
      MyListDataViewContract view) {
    return new MyListDataPresenter(model, view);
  }
}
