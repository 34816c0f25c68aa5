package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaPlayViewContract;
import app.mvp.contract.DramaPlayModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DramaPlayPresenter from six providers. The factory holds no presenter, so every get()
 * call constructs a new one.
 */
public final class DramaPlayPresenterFactory implements Factory<DramaPlayPresenter> {
  private final Provider<DramaPlayModelContract> modelProvider;

  private final Provider<DramaPlayViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public DramaPlayPresenterFactory(Provider<DramaPlayModelContract> modelProvider,
      Provider<DramaPlayViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Providers are resolved only when this runs. Because arguments are evaluated left to right, the
   * model is fetched before the repository.
   */
  @Override
  public DramaPlayPresenter get() {
    DramaPlayPresenter instance = newDramaPlayPresenter(modelProvider.get(), repositoryProvider.get());
    // Field injection follows construction, so these four fields are not yet set while the
    // constructor runs.
    DramaPlayPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaPlayPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaPlayPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DramaPlayPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaPlayPresenterFactory create(Provider<DramaPlayModelContract> modelProvider,
      Provider<DramaPlayViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    return new DramaPlayPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter built without field injection. The four injected fields are left unset by
   * this path.
   */
  public static DramaPlayPresenter newDramaPlayPresenter(DramaPlayModelContract model, DramaPlayViewContract repository) {
    return new DramaPlayPresenter(model, repository);
  }
}
