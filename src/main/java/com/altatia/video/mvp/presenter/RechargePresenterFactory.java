package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.FavoriteModel;
import app.mvp.contract.VipOrderView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a RechargePresenter from six providers. No instance is stored here, so each get() call
 * produces a separate presenter.
 */
public final class RechargePresenterFactory implements e.b.b_2<RechargePresenter> {
  private final g.a.a<FavoriteModel> modelProvider;

  private final g.a.a<VipOrderView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public RechargePresenterFactory(g.a.a<FavoriteModel> modelProvider,
      g.a.a<VipOrderView> repositoryProvider,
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
   * Provider values are fetched only here. Java evaluates arguments left to right, so the model
   * provider is called before the repository provider.
   */
  @Override
  public RechargePresenter get() {
    RechargePresenter instance = newRechargePresenter(modelProvider.get(), repositoryProvider.get());
    // These fields are assigned after the constructor returns, so the constructor must not depend
    // on them.
    RechargePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RechargePresenterInjector.injectApplication(instance, applicationProvider.get());
    RechargePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    RechargePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static RechargePresenterFactory create(g.a.a<FavoriteModel> modelProvider,
      g.a.a<VipOrderView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new RechargePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without field injection. Only the constructor arguments are set by this
   * path.
   */
  public static RechargePresenter newRechargePresenter(FavoriteModel model,
      VipOrderView repository) {
    return new RechargePresenter(model, repository);
  }
}
