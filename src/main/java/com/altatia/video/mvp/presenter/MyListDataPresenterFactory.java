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
 * Builds a MyListDataPresenter from six providers. It keeps no presenter of its own, so every
 * get() call constructs a new one.
 */
public final class MyListDataPresenterFactory implements Factory<MyListDataPresenter> {
  private final Provider<MyListDataModelContract> modelProvider;

  private final Provider<MyListDataViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public MyListDataPresenterFactory(Provider<MyListDataModelContract> modelProvider,
      Provider<MyListDataViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Nothing is fetched from the providers until this runs. Java evaluates arguments left to right,
   * so the model is fetched before the repository.
   */
  @Override
  public MyListDataPresenter get() {
    MyListDataPresenter instance = newMyListDataPresenter(modelProvider.get(), repositoryProvider.get());
    // These four fields are set only after the constructor returns, so the constructor must not
    // depend on them.
    MyListDataPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyListDataPresenterInjector.injectApplication(instance, applicationProvider.get());
    MyListDataPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    MyListDataPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static MyListDataPresenterFactory create(Provider<MyListDataModelContract> modelProvider,
      Provider<MyListDataViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    return new MyListDataPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without field injection. The four injected fields stay unset by this
   * path.
   */
  public static MyListDataPresenter newMyListDataPresenter(MyListDataModelContract model,
      MyListDataViewContract repository) {
    return new MyListDataPresenter(model, repository);
  }
}
