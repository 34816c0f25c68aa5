package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ChannelModel;
import app.mvp.contract.RecommendDramaView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DMDetailsListPresenter from six providers. No presenter is cached here, so each get()
 * call returns a freshly constructed instance.
 */
public final class DMDetailsListPresenterFactory implements e.b.b_2<DMDetailsListPresenter> {
  private final g.a.a<ChannelModel> modelProvider;

  private final g.a.a<RecommendDramaView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public DMDetailsListPresenterFactory(g.a.a<ChannelModel> modelProvider,
      g.a.a<RecommendDramaView> repositoryProvider,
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
   * Values are pulled from the providers only here. Because arguments are evaluated left to right,
   * the model provider is asked before the repository provider.
   */
  @Override
  public DMDetailsListPresenter get() {
    DMDetailsListPresenter instance = newDMDetailsListPresenter(modelProvider.get(), repositoryProvider.get());
    // Field injection follows construction, so the presenter's constructor cannot rely on any of
    // these four fields being set.
    DMDetailsListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DMDetailsListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DMDetailsListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DMDetailsListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DMDetailsListPresenterFactory create(g.a.a<ChannelModel> modelProvider,
      g.a.a<RecommendDramaView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new DMDetailsListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter that skips field injection. Only the two constructor arguments are set by
   * this path.
   */
  public static DMDetailsListPresenter newDMDetailsListPresenter(ChannelModel model,
      RecommendDramaView repository) {
    return new DMDetailsListPresenter(model, repository);
  }
}
