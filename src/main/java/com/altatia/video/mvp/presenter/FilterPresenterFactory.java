package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ShareModel2;
import app.mvp.contract.TabDramaView;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * get() never caches, so each call yields a separate presenter. The suppliers are only read inside
 * get(), never in the constructor.
 */
public final class FilterPresenterFactory implements e.b.b_2<FilterPresenter> {
  private final g.a.a<ShareModel2> modelProvider;

  private final g.a.a<TabDramaView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public FilterPresenterFactory(g.a.a<ShareModel2> modelProvider,
      g.a.a<TabDramaView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public FilterPresenter get() {
    // The constructor receives just model and repository. The four fields below are assigned
    // later, so the constructor cannot depend on them.
    FilterPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    FilterPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FilterPresenterInjector.injectApplication(instance, applicationProvider.get());
    FilterPresenterInjector.injectManager(instance, managerProvider.get());
    FilterPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static FilterPresenterFactory create(g.a.a<ShareModel2> modelProvider,
      g.a.a<TabDramaView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new FilterPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Builds the presenter without injection, so its errorHandler, application, manager and view
   * fields are left unset.
   */
  public static FilterPresenter newInstance(ShareModel2 model, TabDramaView repository) {
    return new FilterPresenter(model, repository);
  }
}
