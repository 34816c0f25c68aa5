package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.AnimeModel;
import app.mvp.contract.NewDramaView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MyListDataPresenter from six providers. It keeps no presenter of its own, so every
 * get() call constructs a new one.
 */
public final class MyListDataPresenterFactory implements e.b.b_2<MyListDataPresenter> {
  private final g.a.a<AnimeModel> modelProvider;

  private final g.a.a<NewDramaView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public MyListDataPresenterFactory(g.a.a<AnimeModel> modelProvider,
      g.a.a<NewDramaView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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

  public static MyListDataPresenterFactory create(g.a.a<AnimeModel> modelProvider,
      g.a.a<NewDramaView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new MyListDataPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without field injection. The four injected fields stay unset by this
   * path.
   */
  public static MyListDataPresenter newMyListDataPresenter(AnimeModel model,
      NewDramaView repository) {
    return new MyListDataPresenter(model, repository);
  }
}
