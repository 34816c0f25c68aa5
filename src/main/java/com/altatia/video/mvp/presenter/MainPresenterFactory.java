package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.NoticeView;
import app.mvp.contract.SettingModel;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each get() builds a distinct presenter, so no instance is shared between calls. The suppliers
 * are read only in get().
 */
public final class MainPresenterFactory implements e.b.b_2<MainPresenter> {
  private final g.a.a<SettingModel> modelProvider;

  private final g.a.a<NoticeView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public MainPresenterFactory(g.a.a<SettingModel> modelProvider,
      g.a.a<NoticeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public MainPresenter get() {
    // The constructor gets model and repository only. The remaining four fields are set
    // afterwards, so it must not depend on them.
    MainPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(instance, applicationProvider.get());
    MainPresenterInjector.injectManager(instance, managerProvider.get());
    MainPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static MainPresenterFactory create(g.a.a<SettingModel> modelProvider,
      g.a.a<NoticeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new MainPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Bypasses injection, leaving errorHandler, application, manager and view unset.
   */
  public static MainPresenter newInstance(SettingModel model, NoticeView repository) {
    return new MainPresenter(model, repository);
  }
}
