package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.CouponView;
import app.mvp.contract.DownloadModel;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() constructs a new presenter, with no caching. The stored suppliers are read only
 * inside get().
 */
public final class MeMorePresenterFactory implements e.b.b_2<MeMorePresenter> {
  private final g.a.a<DownloadModel> modelProvider;

  private final g.a.a<CouponView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public MeMorePresenterFactory(g.a.a<DownloadModel> modelProvider,
      g.a.a<CouponView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MeMorePresenter get() {
    // Model and repository go into the constructor. The four fields below are assigned after it
    // returns, so the constructor cannot use them.
    MeMorePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    MeMorePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeMorePresenterInjector.injectApplication(instance, applicationProvider.get());
    MeMorePresenterInjector.injectManager(instance, managerProvider.get());
    MeMorePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static MeMorePresenterFactory create(g.a.a<DownloadModel> modelProvider,
      g.a.a<CouponView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new MeMorePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * No injection is done here: errorHandler, application, manager and view stay unset on the
   * returned presenter.
   */
  public static MeMorePresenter newInstance(DownloadModel model, CouponView repository) {
    return new MeMorePresenter(model, repository);
  }
}
