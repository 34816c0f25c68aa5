package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.BannerView;
import app.mvp.contract.ProfileModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DramaListPresenter from six providers. The factory keeps no presenter, so every get()
 * call returns a newly constructed one.
 */
public final class DramaListPresenterFactory implements e.b.b_2<DramaListPresenter> {
  private final g.a.a<ProfileModel> modelProvider;

  private final g.a.a<BannerView> repositoryProvider;

  private final g.a.a<RxErrorHandler> errorHandlerProvider;

  private final g.a.a<Application> applicationProvider;

  private final g.a.a<d.e.a.c.e.b_2> appManagerProvider;

  private final g.a.a<d.e.a.d.f_2> imageLoaderProvider;

  public DramaListPresenterFactory(g.a.a<ProfileModel> modelProvider,
      g.a.a<BannerView> repositoryProvider,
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
   * Nothing is obtained from the providers until this point. With left-to-right argument
   * evaluation, the model comes before the repository.
   */
  @Override
  public DramaListPresenter get() {
    DramaListPresenter instance = newDramaListPresenter(modelProvider.get(), repositoryProvider.get());
    // Field injection happens only after construction, so none of these four fields can be relied
    // on inside the constructor.
    DramaListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DramaListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaListPresenterFactory create(g.a.a<ProfileModel> modelProvider,
      g.a.a<BannerView> repositoryProvider,
      g.a.a<RxErrorHandler> errorHandlerProvider, g.a.a<Application> applicationProvider,
      g.a.a<d.e.a.c.e.b_2> appManagerProvider, g.a.a<d.e.a.d.f_2> imageLoaderProvider) {
    return new DramaListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Skips field injection. Callers using only this method get a presenter with the four injected
   * fields unset.
   */
  public static DramaListPresenter newDramaListPresenter(ProfileModel model,
      BannerView repository) {
    return new DramaListPresenter(model, repository);
  }
}
