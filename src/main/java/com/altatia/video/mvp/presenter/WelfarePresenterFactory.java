package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.AboutModel;
import app.mvp.contract.ProfileView;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a separate presenter on each get(). Suppliers are held here and only read inside get().
 */
public final class WelfarePresenterFactory implements e.b.b_2<WelfarePresenter> {
  private final g.a.a<AboutModel> modelProvider;

  private final g.a.a<ProfileView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public WelfarePresenterFactory(g.a.a<AboutModel> modelProvider,
      g.a.a<ProfileView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public WelfarePresenter get() {
    // Model and repository are passed to the constructor. The other four fields are set only
    // afterwards, so the constructor cannot rely on them.
    WelfarePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    WelfarePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WelfarePresenterInjector.injectApplication(instance, applicationProvider.get());
    WelfarePresenterInjector.injectManager(instance, managerProvider.get());
    WelfarePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static WelfarePresenterFactory create(g.a.a<AboutModel> modelProvider,
      g.a.a<ProfileView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new WelfarePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Leaves errorHandler, application, manager and view unset, because no injector methods run on
   * this path.
   */
  public static WelfarePresenter newInstance(AboutModel model, ProfileView repository) {
    return new WelfarePresenter(model, repository);
  }
}
