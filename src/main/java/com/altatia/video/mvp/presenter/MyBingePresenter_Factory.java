/*
 * Produces MyBingePresenter objects for a dagger Factory from six providers. get() constructs the
 * presenter with the model and view from their providers, then fills the error handler,
 * application, image loader and app manager fields through MyBingePresenter_MembersInjector. Each
 * provider is asked again on every get() call, so instance sharing is decided by the providers.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyBingeModelContract;
import app.mvp.contract.MyBingeViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyBingePresenter_Factory implements Factory<MyBingePresenter> {
  private final Provider<MyBingeModelContract> modelProvider;

  private final Provider<MyBingeViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers as given without checks, so a null one only fails when get() dereferences
   * it.
   */
  public MyBingePresenter_Factory(
      Provider<MyBingeModelContract> modelProvider,
      Provider<MyBingeViewContract> viewProvider,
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
   * Forwards to the constructor unchanged.
   */
  public static MyBingePresenter_Factory create(
      Provider<MyBingeModelContract> modelProvider,
      Provider<MyBingeViewContract> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyBingePresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Leaves the four field dependencies unset, including errorHandler, which requestMyBinge passes
   * to every ApiObserver. Callers using this directly must apply the injector setters.
   */
  public static MyBingePresenter newInstance(MyBingeModelContract model, MyBingeViewContract rootView) {
    return new MyBingePresenter(model, rootView);
  }

  @Override
  public MyBingePresenter get() {
    // The setters run after construction, so the injected fields are not yet set while
    // MyBingePresenter's constructor runs.
    MyBingePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    MyBingePresenter_MembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    MyBingePresenter_MembersInjector.setApplication(instance, applicationProvider.get());
    MyBingePresenter_MembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    MyBingePresenter_MembersInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
