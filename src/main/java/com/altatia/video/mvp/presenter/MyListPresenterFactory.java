package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyListModelContract;
import app.mvp.contract.MyListViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a MyListPresenter from six providers. The factory holds no instance, so every get() call
 * constructs a new presenter.
 */
public final class MyListPresenterFactory implements Factory<MyListPresenter> {
  private final Provider<MyListModelContract> modelProvider;

  private final Provider<MyListViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public MyListPresenterFactory(Provider<MyListModelContract> modelProvider,
      Provider<MyListViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Providers are resolved only at this point. Argument evaluation is left to right, so the model
   * is fetched before the repository.
   */
  @Override
  public MyListPresenter get() {
    MyListPresenter instance = newMyListPresenter(modelProvider.get(), repositoryProvider.get());
    // Injection runs after the constructor has returned, so these four fields are unavailable
    // inside the constructor.
    MyListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyListPresenterInjector.injectApplication(instance, applicationProvider.get());
    MyListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    MyListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static MyListPresenterFactory create(Provider<MyListModelContract> modelProvider,
      Provider<MyListViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    return new MyListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without field injection. The four injected fields are not set by this
   * call.
   */
  public static MyListPresenter newMyListPresenter(MyListModelContract model, MyListViewContract repository) {
    return new MyListPresenter(model, repository);
  }
}
