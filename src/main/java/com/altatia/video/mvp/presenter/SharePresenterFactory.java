package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MineView;
import app.mvp.contract.PayModel;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each get() calls new, so every call returns a distinct presenter and nothing is cached between
 * calls.
 */
public final class SharePresenterFactory implements e.b.b_2<SharePresenter> {
  private final g.a.a<PayModel> modelProvider;

  private final g.a.a<MineView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public SharePresenterFactory(g.a.a<PayModel> modelProvider,
      g.a.a<MineView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public SharePresenter get() {
    // Only model and repository reach the constructor. The other four fields are set after it
    // returns, so the constructor must not read them.
    SharePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    SharePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SharePresenterInjector.injectApplication(instance, applicationProvider.get());
    SharePresenterInjector.injectManager(instance, managerProvider.get());
    SharePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static SharePresenterFactory create(g.a.a<PayModel> modelProvider,
      g.a.a<MineView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new SharePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Skips field injection: errorHandler, application, manager and view stay unset unless the
   * caller assigns them.
   */
  public static SharePresenter newInstance(PayModel model, MineView repository) {
    return new SharePresenter(model, repository);
  }
}
