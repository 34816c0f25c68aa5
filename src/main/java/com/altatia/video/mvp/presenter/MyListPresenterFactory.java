package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.CollectionModel;
import app.mvp.contract.SplashView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MyListPresenter from six providers. The factory holds no instance, so every get() call
 * constructs a new presenter.
 */
public final class MyListPresenterFactory implements e.b.b_2<MyListPresenter> {
  private final g.a.a<CollectionModel> modelProvider;

  private final g.a.a<SplashView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public MyListPresenterFactory(g.a.a<CollectionModel> modelProvider,
      g.a.a<SplashView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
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

  public static MyListPresenterFactory create(g.a.a<CollectionModel> modelProvider,
      g.a.a<SplashView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new MyListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without field injection. The four injected fields are not set by this
   * call.
   */
  public static MyListPresenter newMyListPresenter(CollectionModel model, SplashView repository) {
    return new MyListPresenter(model, repository);
  }
}
