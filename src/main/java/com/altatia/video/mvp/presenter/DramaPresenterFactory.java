package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.SubscribeModel;
import app.mvp.contract.TabView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DramaPresenter from six providers. The factory keeps no instance, so every get() call
 * creates a fresh presenter.
 */
public final class DramaPresenterFactory implements e.b.b_2<DramaPresenter> {
  private final g.a.a<SubscribeModel> modelProvider;

  private final g.a.a<TabView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public DramaPresenterFactory(g.a.a<SubscribeModel> modelProvider,
      g.a.a<TabView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
   * Nothing is fetched before this runs. Left-to-right argument evaluation asks the model provider
   * first, then the repository provider.
   */
  @Override
  public DramaPresenter get() {
    DramaPresenter instance = newDramaPresenter(modelProvider.get(), repositoryProvider.get());
    // Members go through DramaPresenter_MembersInjector after construction, so the constructor
    // must not use them. The image loader provider's value is passed to injectView.
    DramaPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    DramaPresenter_MembersInjector.injectManager(instance, appManagerProvider.get());
    DramaPresenter_MembersInjector.injectView(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaPresenterFactory create(g.a.a<SubscribeModel> modelProvider,
      g.a.a<TabView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<d.e.a.c.e.b_2> appManagerProvider,
      g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new DramaPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without member injection.
   */
  public static DramaPresenter newDramaPresenter(SubscribeModel model, TabView repository) {
    return new DramaPresenter(model, repository);
  }
}
