package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.PlayerView;
import app.mvp.contract.RankModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DramaPlayPresenter from six providers. The factory holds no presenter, so every get()
 * call constructs a new one.
 */
public final class DramaPlayPresenterFactory implements e.b.b_2<DramaPlayPresenter> {
  private final g.a.a<RankModel> modelProvider;

  private final g.a.a<PlayerView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public DramaPlayPresenterFactory(g.a.a<RankModel> modelProvider,
      g.a.a<PlayerView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Providers are resolved only when this runs. Because arguments are evaluated left to right, the
   * model is fetched before the repository.
   */
  @Override
  public DramaPlayPresenter get() {
    DramaPlayPresenter instance = newDramaPlayPresenter(modelProvider.get(), repositoryProvider.get());
    // Field injection follows construction, so these four fields are not yet set while the
    // constructor runs.
    DramaPlayPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPlayPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaPlayPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DramaPlayPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaPlayPresenterFactory create(g.a.a<RankModel> modelProvider,
      g.a.a<PlayerView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new DramaPlayPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter built without field injection. The four injected fields are left unset by
   * this path.
   */
  public static DramaPlayPresenter newDramaPlayPresenter(RankModel model, PlayerView repository) {
    return new DramaPlayPresenter(model, repository);
  }
}
