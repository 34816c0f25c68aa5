package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaDetailView;
import app.mvp.contract.SearchModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DramaDetailsPresenter from six providers. Since no presenter is kept here, each get()
 * call creates a separate instance.
 */
public final class DramaDetailsPresenterFactory implements e.b.b_2<DramaDetailsPresenter> {
  private final g.a.a<SearchModel> modelProvider;

  private final g.a.a<DramaDetailView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public DramaDetailsPresenterFactory(g.a.a<SearchModel> modelProvider,
      g.a.a<DramaDetailView> repositoryProvider,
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
   * The providers are queried only when this runs. Java's left-to-right argument order fetches the
   * model first, then the repository.
   */
  @Override
  public DramaDetailsPresenter get() {
    DramaDetailsPresenter instance = newDramaDetailsPresenter(modelProvider.get(), repositoryProvider.get());
    // The four member fields are assigned only after construction, so the constructor must not
    // read them.
    DramaDetailsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaDetailsPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaDetailsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DramaDetailsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaDetailsPresenterFactory create(g.a.a<SearchModel> modelProvider,
      g.a.a<DramaDetailView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new DramaDetailsPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter without running field injection. Only the model and repository are
   * supplied by this path.
   */
  public static DramaDetailsPresenter newDramaDetailsPresenter(SearchModel model,
      DramaDetailView repository) {
    return new DramaDetailsPresenter(model, repository);
  }
}
