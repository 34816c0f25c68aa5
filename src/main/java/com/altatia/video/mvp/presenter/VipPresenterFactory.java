package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.VipModel2;
import app.mvp.contract.VipView;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() constructs a new presenter, so callers wanting one shared instance must hold on to
 * it themselves.
 */
public final class VipPresenterFactory implements e.b.b_2<VipPresenter> {
  private final g.a.a<VipModel2> modelProvider;

  private final g.a.a<VipView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public VipPresenterFactory(g.a.a<VipModel2> modelProvider,
      g.a.a<VipView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public VipPresenter get() {
    // Only model and repository are available during construction. The four injected fields are
    // still unset while the constructor runs.
    VipPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    VipPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    VipPresenterInjector.injectApplication(instance, applicationProvider.get());
    VipPresenterInjector.injectManager(instance, managerProvider.get());
    VipPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static VipPresenterFactory create(g.a.a<VipModel2> modelProvider,
      g.a.a<VipView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new VipPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Returns a presenter with errorHandler, application, manager and view not yet assigned.
   */
  public static VipPresenter newInstance(VipModel2 model, VipView repository) {
    return new VipPresenter(model, repository);
  }
}
