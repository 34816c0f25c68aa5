package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaSearchView;
import app.mvp.contract.PosterModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a SearchListPresenter from six providers. No presenter is cached, so each get() call
 * returns a new instance.
 */
public final class SearchListPresenterFactory implements e.b.b_2<SearchListPresenter> {
  private final g.a.a<PosterModel> modelProvider;

  private final g.a.a<DramaSearchView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public SearchListPresenterFactory(g.a.a<PosterModel> modelProvider,
      g.a.a<DramaSearchView> repositoryProvider,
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
   * Providers are queried only here. The model is fetched before the repository because Java
   * evaluates arguments left to right.
   */
  @Override
  public SearchListPresenter get() {
    SearchListPresenter instance = newSearchListPresenter(modelProvider.get(), repositoryProvider.get());
    // Unlike the other factories, members go through SearchListPresenter_MembersInjector. The
    // image loader provider's value is passed to injectView, and all of this runs after
    // construction.
    SearchListPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SearchListPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    SearchListPresenter_MembersInjector.injectManager(instance, appManagerProvider.get());
    SearchListPresenter_MembersInjector.injectView(instance, imageLoaderProvider.get());
    return instance;
  }

  public static SearchListPresenterFactory create(g.a.a<PosterModel> modelProvider,
      g.a.a<DramaSearchView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new SearchListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Constructs the presenter without running any member injection.
   */
  public static SearchListPresenter newSearchListPresenter(PosterModel model,
      DramaSearchView repository) {
    return new SearchListPresenter(model, repository);
  }
}
