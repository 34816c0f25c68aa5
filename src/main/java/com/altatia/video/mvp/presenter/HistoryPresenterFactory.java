package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.CategoryModel;
import app.mvp.contract.DramaTypeView;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A fresh presenter comes back from every get(). The suppliers are stored here and are first read
 * only when get() runs.
 */
public final class HistoryPresenterFactory implements e.b.b_2<HistoryPresenter> {
  private final g.a.a<CategoryModel> modelProvider;

  private final g.a.a<DramaTypeView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public HistoryPresenterFactory(g.a.a<CategoryModel> modelProvider,
      g.a.a<DramaTypeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public HistoryPresenter get() {
    // Model and repository go through the constructor. The remaining four fields are set only
    // after it returns, so it must not rely on them.
    HistoryPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    HistoryPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HistoryPresenterInjector.injectApplication(instance, applicationProvider.get());
    HistoryPresenterInjector.injectManager(instance, managerProvider.get());
    HistoryPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static HistoryPresenterFactory create(g.a.a<CategoryModel> modelProvider,
      g.a.a<DramaTypeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new HistoryPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * No injection happens here: errorHandler, application, manager and view remain unset on the
   * returned object.
   */
  public static HistoryPresenter newInstance(CategoryModel model, DramaTypeView repository) {
    return new HistoryPresenter(model, repository);
  }
}
