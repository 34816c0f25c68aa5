package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.DramaDetailsViewContract;
import app.mvp.contract.DramaDetailsModelContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DramaDetailsPresenter from six providers. Since no presenter is kept here, each get()
 * call creates a separate instance.
 */
public final class DramaDetailsPresenterFactory implements Factory<DramaDetailsPresenter> {
  private final Provider<DramaDetailsModelContract> modelProvider;

  private final Provider<DramaDetailsViewContract> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> imageLoaderProvider;

  public DramaDetailsPresenterFactory(Provider<DramaDetailsModelContract> modelProvider,
      Provider<DramaDetailsViewContract> repositoryProvider,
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
   * The providers are queried only when this runs. Java's left-to-right argument order fetches the
   * model first, then the repository.
   */
  @Override
  public DramaDetailsPresenter get() {
    DramaDetailsPresenter instance = newDramaDetailsPresenter(modelProvider.get(), repositoryProvider.get());
    // The four member fields are assigned only after construction, so the constructor must not
    // read them.
    DramaDetailsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DramaDetailsPresenterInjector.injectApplication(instance, applicationProvider.get());
    DramaDetailsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    DramaDetailsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static DramaDetailsPresenterFactory create(Provider<DramaDetailsModelContract> modelProvider,
      Provider<DramaDetailsViewContract> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider, Provider<AppManager> imageLoaderProvider) {
    return new DramaDetailsPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Returns a presenter without running field injection. Only the model and repository are
   * supplied by this path.
   */
  public static DramaDetailsPresenter newDramaDetailsPresenter(DramaDetailsModelContract model,
      DramaDetailsViewContract repository) {
    return new DramaDetailsPresenter(model, repository);
  }
}
