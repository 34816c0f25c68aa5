package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.HomeView;
import app.mvp.contract.WelcomeModel;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * No caching: each get() call produces a distinct presenter. The stored suppliers are not read
 * until get() is invoked.
 */
public final class LanguagePresenterFactory implements e.b.b_2<LanguagePresenter> {
  private final g.a.a<WelcomeModel> modelProvider;

  private final g.a.a<HomeView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public LanguagePresenterFactory(g.a.a<WelcomeModel> modelProvider,
      g.a.a<HomeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public LanguagePresenter get() {
    // The constructor sees only model and repository. The other four fields are assigned after it
    // finishes, so it must not read them.
    LanguagePresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    LanguagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LanguagePresenterInjector.injectApplication(instance, applicationProvider.get());
    LanguagePresenterInjector.injectManager(instance, managerProvider.get());
    LanguagePresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static LanguagePresenterFactory create(g.a.a<WelcomeModel> modelProvider,
      g.a.a<HomeView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new LanguagePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Skips injection, so errorHandler, application, manager and view on the result are left unset.
   */
  public static LanguagePresenter newInstance(WelcomeModel model, HomeView repository) {
    return new LanguagePresenter(model, repository);
  }
}
