package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.LoginView;
import app.mvp.contract.OrderModel;
import d.e.a.c.e.b_2;
import d.e.a.d.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * get() returns a new presenter every time, since nothing is cached. The suppliers are only read
 * when get() is called.
 */
public final class LoginPresenterFactory implements e.b.b_2<LoginPresenter> {
  private final g.a.a<OrderModel> modelProvider;

  private final g.a.a<LoginView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<b_2> managerProvider;

  private final g.a.a<f_2> viewProvider;

  public LoginPresenterFactory(g.a.a<OrderModel> modelProvider,
      g.a.a<LoginView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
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
  public LoginPresenter get() {
    // Only model and repository exist at construction time. The four fields below are assigned
    // after the constructor returns.
    LoginPresenter instance = newInstance(modelProvider.get(), repositoryProvider.get());
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterInjector.injectManager(instance, managerProvider.get());
    LoginPresenterInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(g.a.a<OrderModel> modelProvider,
      g.a.a<LoginView> repositoryProvider, g.a.a<RxErrorHandler> errorHandlerProvider,
      g.a.a<Application> applicationProvider, g.a.a<b_2> managerProvider,
      g.a.a<f_2> viewProvider) {
    return new LoginPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, managerProvider, viewProvider);
  }

  /**
   * Returns a presenter whose errorHandler, application, manager and view fields have not been
   * assigned.
   */
  public static LoginPresenter newInstance(OrderModel model, LoginView repository) {
    return new LoginPresenter(model, repository);
  }
}
