/*
 * Builds MyListPresenter objects on request. The factory stores six providers. get resolves the
 * model and view for the constructor, then resolves four more values and assigns them through
 * MyListPresenterInjector before returning the presenter. Nothing is cached, so each get returns a
 * fresh, fully injected instance.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyListModelContract;
import app.mvp.contract.MyListViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyListPresenterFactory implements Factory<MyListPresenter> {
  /**
   * All six providers are final and fixed for the factory's lifetime.
   */
  private final Provider<MyListModelContract> modelProvider;

  private final Provider<MyListViewContract> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores providers only, so no dependency is created while the factory is built.
   */
  public MyListPresenterFactory(Provider<MyListModelContract> modelProvider,
      Provider<MyListViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Providers are resolved only at this point. Argument evaluation is left to right, so the model
   * is fetched before the view.
   */
  @Override
  public MyListPresenter get() {
    MyListPresenter instance = newMyListPresenter(modelProvider.get(), viewProvider.get());
    MyListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Injection order is fixed: error handler, application, image loader, app manager. A throwing
    // provider aborts get before the later fields are set.
    MyListPresenterInjector.injectApplication(instance, applicationProvider.get());
    MyListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // The factory drops its reference here.
    return instance;
  }

  /**
   * Static form of the constructor; it validates nothing.
   */
  public static MyListPresenterFactory create(Provider<MyListModelContract> modelProvider,
      Provider<MyListViewContract> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor-only creation. If this is used directly, the caller must set the four injected
   * fields.
   */
  public static MyListPresenter newMyListPresenter(MyListModelContract model, MyListViewContract view) {
    return new MyListPresenter(model, view);
  }
}
