/*
 * Connects DramaDetailsActivity to a DramaDetailsPresenter through a small graph of javax.inject
 * Providers, built from the shared AppComponent and a DramaDetailsViewContract supplied by the
 * caller. The call order is builder(), then both setters, then build(), then inject(activity);
 * build() fails at once if either input is missing. initialize() first creates leaf providers that
 * ask AppComponent again on every get(). It then wraps the model and presenter factories in
 * DoubleCheck, so one component instance makes at most one model and one presenter. DoubleCheck is
 * lazy, so initialize() itself creates neither.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaDetailsModel;
import com.altatia.video.mvp.model.DramaDetailsModelFactory;
import com.altatia.video.mvp.presenter.DramaDetailsPresenter;
import com.altatia.video.mvp.presenter.DramaDetailsPresenterFactory;
import com.altatia.video.mvp.ui.activity.DramaDetailsActivity;

import app.mvp.contract.DramaDetailsViewContract;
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
 * Both suppressions are needed because of the raw (Provider) cast on the model provider in
 * initialize().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramaDetailsComponent implements DramaDetailsComponent {
  // This and the three fields below are plain forwarders to appComponent with no caching of their
  // own.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  // Wrapped in DoubleCheck, so the first get() runs DramaDetailsModelFactory and every later get()
  // on this component returns that same model.
  private Provider<DramaDetailsModel> dramaDetailsModelProvider;

  // Holds the view contract object itself; InstanceFactory returns exactly the object given to the
  // builder on every get().
  private Provider<DramaDetailsViewContract> dramaDetailsModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  // Cached like the model, so injecting two activities with one component gives both the same
  // presenter, bound to the view contract fixed at build time.
  private Provider<DramaDetailsPresenter> dramaDetailsPresenterProvider;

  // Private, so instances only come from build(), which has already rejected missing inputs.
  private DaggerDramaDetailsComponent(AppComponent appComponent, DramaDetailsViewContract dramaDetailsModule) {

    initialize(appComponent, dramaDetailsModule);
  }

  // Returns a new, empty builder on every call; no builder state is shared between components.
  public static DramaDetailsComponent.Builder builder() {
    return new DaggerDramaDetailsComponentBuilder();
  }

  // Order matters here: each Factory.create captures the provider fields as they stand at that
  // moment. The leaf providers must be assigned before the model factory, and the model and view
  // providers before the presenter factory. Otherwise a still-null field would be captured.
  private void initialize(final AppComponent appComponent, final DramaDetailsViewContract dramaDetailsModule) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Repository manager, Gson and Application feed only the model; Application is also passed on
    // to the presenter.
    this.dramaDetailsModelProvider = DoubleCheck.provider(DramaDetailsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.dramaDetailsModuleFactory = InstanceFactory.create(dramaDetailsModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Arguments are positional: model, view contract, error handler, application, image loader,
    // app manager. Because of the raw cast, the first argument is not type-checked.
    this.dramaDetailsPresenterProvider = DoubleCheck.provider(DramaDetailsPresenterFactory.create((Provider) dramaDetailsModelProvider, dramaDetailsModuleFactory, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  private DramaDetailsActivity injectDramaDetailsActivity(DramaDetailsActivity instance) {
    // The first get() builds the presenter lazily; the activity and presenter are then passed to
    // BaseActivity_MembersInjector.a.
    BaseActivity_MembersInjector.injectMPresenter(instance, dramaDetailsPresenterProvider.get());
    return instance;
  }

  // Must be called on a component obtained from build(); the instance returned by the helper is
  // discarded.
  @Override
  public void inject(DramaDetailsActivity activity) {
    injectDramaDetailsActivity(activity);
  }

  // Setters may run in any order and more than once; the last non-null value wins.
  private static final class DaggerDramaDetailsComponentBuilder implements DramaDetailsComponent.Builder {
    private DramaDetailsViewContract dramaDetailsModule;

    private AppComponent appComponent;

    @Override
    public DramaDetailsComponent.Builder dramaDetailsModule(DramaDetailsViewContract module) {
      setModule(module);
      return this;
    }

    @Override
    public DramaDetailsComponent.Builder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DramaDetailsComponent build() {
      // A missing input throws IllegalStateException naming the type, so a forgotten setter shows
      // up at build() rather than during injection.
      Preconditions.checkBuilderRequirement(dramaDetailsModule, DramaDetailsViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDramaDetailsComponent(appComponent, dramaDetailsModule);
    }

    public DaggerDramaDetailsComponentBuilder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException immediately, so null is never stored and build()
      // only has to detect inputs that were never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDramaDetailsComponentBuilder setModule(DramaDetailsViewContract module) {
      this.dramaDetailsModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Stores only the AppComponent and asks it on every get(); whether the result is shared is up to
  // AppComponent.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from AppComponent becomes a NullPointerException with this message instead of
      // reaching the model factory.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same forwarding pattern; Gson is consumed only by the model factory.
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
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Error handler, image loader and app manager providers below feed only the presenter factory,
  // never the model.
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
