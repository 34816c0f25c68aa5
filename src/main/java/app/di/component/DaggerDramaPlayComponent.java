/*
 * Connects DramaPlayActivity to a DramaPlayPresenter using Providers built over the AppComponent
 * and a DramaPlayViewContract. The caller goes through builder(), sets both inputs, calls build(),
 * then inject(activity). Missing inputs stop build(), and null setter arguments stop at the
 * setter. Leaf providers re-query AppComponent each time. The model and presenter factories are
 * wrapped in DoubleCheck, so each is created once per component on first demand.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaPlayModel;
import com.altatia.video.mvp.model.DramaPlayModelFactory;
import com.altatia.video.mvp.presenter.DramaPlayPresenter;
import com.altatia.video.mvp.presenter.DramaPlayPresenterFactory;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;

import app.mvp.contract.DramaPlayViewContract;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * Suppressions exist for the raw (Provider) cast passed to DramaPlayPresenterFactory.create.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramaPlayComponent implements DramaPlayComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  // DoubleCheck caches the first model produced; all later get() calls on this component return
  // it.
  private Provider<DramaPlayModel> dramaPlayModelProvider;

  // Fixed at build time; every get() yields the DramaPlayViewContract given to the builder.
  private Provider<DramaPlayViewContract> dramaPlayModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  // Single presenter per component, so reusing the component for two activities shares one
  // presenter and one view contract.
  private Provider<DramaPlayPresenter> dramaPlayPresenterProvider;

  // Private; construction only happens inside build() after both inputs are verified.
  private DaggerDramaPlayComponent(AppComponent appComponent, DramaPlayViewContract dramaPlayModule) {

    initialize(appComponent, dramaPlayModule);
  }

  // A fresh builder per call; nothing carries over between components.
  public static DramaPlayComponent.Builder builder() {
    return new DaggerDramaPlayComponentBuilder();
  }

  // Steps run in dependency order because each create call keeps the provider references it
  // receives. If a consumer were created before the provider it needs was assigned, it would
  // capture a null field.
  private void initialize(final AppComponent appComponent, final DramaPlayViewContract dramaPlayModule) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Consumes the repository manager, Gson and Application providers, which must already be
    // assigned above.
    this.dramaPlayModelProvider = DoubleCheck.provider(DramaPlayModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.dramaPlayModuleFactory = InstanceFactory.create(dramaPlayModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Argument order is model, view contract, error handler, application, image loader, app
    // manager. The raw cast means the model argument is not type-checked.
    this.dramaPlayPresenterProvider = DoubleCheck.provider(DramaPlayPresenterFactory.create((Provider) dramaPlayModelProvider, dramaPlayModuleFactory, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  private DramaPlayActivity injectDramaPlayActivity(DramaPlayActivity instance) {
    // The presenter is created lazily here on the first injection, then passed with the activity
    // to BaseActivity_MembersInjector.a.
    BaseActivity_MembersInjector.injectMPresenter(instance, dramaPlayPresenterProvider.get());
    return instance;
  }

  // Call only on a built component; the helper's returned activity is dropped.
  @Override
  public void inject(DramaPlayActivity activity) {
    injectDramaPlayActivity(activity);
  }

  // Stores the two inputs; last setter call wins, and order between setters does not matter.
  private static final class DaggerDramaPlayComponentBuilder implements DramaPlayComponent.Builder {
    private DramaPlayViewContract dramaPlayModule;

    private AppComponent appComponent;

    @Override
    public DramaPlayComponent.Builder module(DramaPlayViewContract module) {
      setModule(module);
      return this;
    }

    @Override
    public DramaPlayComponent.Builder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DramaPlayComponent build() {
      // Throws IllegalStateException naming the missing type before any provider or presenter
      // exists.
      Preconditions.checkBuilderRequirement(dramaPlayModule, DramaPlayViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDramaPlayComponent(appComponent, dramaPlayModule);
    }

    public DaggerDramaPlayComponentBuilder setAppComponent(AppComponent appComponent) {
      // checkNotNull rejects null with NullPointerException here, not at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDramaPlayComponentBuilder setModule(DramaPlayViewContract module) {
      this.dramaPlayModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Every get() goes back to appComponent.repositoryManager(); a null return becomes a NullPointerException with
  // the message below.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards to appComponent.gson() each time; used only by the model factory.
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Application is the only leaf shared by both the model and the presenter factories.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // This and the next two forwarders feed only the presenter factory.
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
