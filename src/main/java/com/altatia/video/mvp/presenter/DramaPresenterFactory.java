package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaModelContract;
import app.mvp.contract.DramaViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DramaPresenter from six providers. The factory keeps no instance, so every get() call
 * creates a fresh presenter.
 */
public final class DramaPresenterFactory implements Factory<DramaPresenter> {
  private final Provider<DramaModelContract> modelProvider;

  private final Provider<DramaViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public DramaPresenterFactory(Provider<DramaModelContract> modelProvider,
      Provider<DramaViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Nothing is fetched before this runs. Left-to-right argument evaluation asks the model provider
   * first, then the repository provider.
   */
  @Override
  public DramaPresenter get() {
    DramaPresenter instance = newDramaPresenter(modelProvider.get(), repositoryProvider.get());
    // Members go through DramaPresenter_MembersInjector after construction, so the constructor
    // must not use them. The image loader provider's value is passed to injectView.
    DramaPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaPresenterInjector.injectManager(instance, appManagerProvider.get());
    DramaPresenterInjector.injectView(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaPresenterFactory create(Provider<DramaModelContract> modelProvider,
      Provider<DramaViewContract> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> imageLoaderProvider) {
    return new DramaPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Creates the presenter without member injection.
   */
  public static DramaPresenter newDramaPresenter(DramaModelContract model, DramaViewContract repository) {
    return new DramaPresenter(model, repository);
  }
}
