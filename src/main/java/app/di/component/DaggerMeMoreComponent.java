/*
 * Gives a MeMoreActivity its presenter, built from a parent AppComponent plus the activity's
 * MeMoreViewContract view. Only the builder can create a component: its setters null-check,
 * build() confirms both values were given, and initialize then links providers in dependency
 * order. Parent services enter through small forwarding adapters; three of them feed a memoized
 * MeMoreModel factory. The model provider, the view and the remaining adapters then feed a
 * memoized MeMorePresenter factory. inject reads only the presenter provider and writes the result
 * into the activity through BaseActivity_MembersInjector.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.MeMoreModel;
import com.altatia.video.mvp.model.MeMoreModelFactory;
import com.altatia.video.mvp.presenter.MeMorePresenter;
import com.altatia.video.mvp.presenter.MeMorePresenterFactory;
import com.altatia.video.mvp.ui.activity.MeMoreActivity;

import javax.inject.Provider;

import app.mvp.contract.MeMoreViewContract;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Per-activity component layered on AppComponent. Shared services come from the parent, while one
 * MeMoreModel and one MeMorePresenter are owned per instance. Warnings are suppressed for the raw
 * Provider cast below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMeMoreComponent implements MeMoreComponent {
  // Forwards to the parent's repositoryManager(); it is one of the three inputs to the model
  // factory.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // DoubleCheck-wrapped, so each component holds at most one MeMoreModel; the presenter factory
  // gets this provider rather than a model.
  private Provider<MeMoreModel> meMoreModelProvider;

  // Carries the view passed to the builder; every presenter this component makes is tied to that
  // view.
  private Provider<MeMoreViewContract> meMoreModuleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  // The single provider inject uses; the activity receives nothing else from this component
  // directly.
  private Provider<MeMorePresenter> meMorePresenterProvider;

  // Reachable only through builder(), so both arguments are already known to be non-null.
  private DaggerMeMoreComponent(AppComponent appComponentParam,
      MeMoreViewContract meMoreModuleParam) {
    initialize(appComponentParam, meMoreModuleParam);
  }

  // Returns a new builder per call; set both the parent and the view on it before build().
  public static MeMoreComponent.MeMoreComponentBuilder builder() {
    return new DaggerMeMoreComponentBuilder();
  }

  // Assignment order matters: each factory receives provider fields as they are at call time, so a
  // field used before it is set would be passed as null.
  private void initialize(final AppComponent appComponentParam,
      final MeMoreViewContract meMoreModuleParam) {
    // Adapters just keep the parent reference, so building the component calls no parent method.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck builds the model on the first get() and returns that same instance afterwards,
    // even across threads.
    this.meMoreModelProvider = DoubleCheck.provider(MeMoreModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Holds the MeMoreViewContract given to the builder and returns it on every get().
    this.meMoreModuleProvider = InstanceFactory.create(meMoreModuleParam);
    // Error handler, image loader and app manager go only to the presenter factory, not to the
    // model factory.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized, so the presenter is created lazily on the first inject and reused by every later
    // one through this component.
    this.meMorePresenterProvider = DoubleCheck.provider(MeMorePresenterFactory.create((Provider) meMoreModelProvider, meMoreModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  // The activity is changed in place, so the value returned by injectMeMoreActivity is ignored.
  @Override
  public void inject(MeMoreActivity meMoreActivity) {
    injectMeMoreActivity(meMoreActivity);
  }

  // A second activity injected through this component would receive the same presenter.
  private MeMoreActivity injectMeMoreActivity(MeMoreActivity instance) {
    // The parent is asked lazily, so a null parent service does not fail build(); it can only
    // surface at a get() like this one on first inject.
    BaseActivity_MembersInjector.injectMPresenter(instance, meMorePresenterProvider.get());
    return instance;
  }

  // Holds the latest values set; each build() yields a separate component with its own model and
  // presenter, even when called twice on one builder.
  private static final class DaggerMeMoreComponentBuilder implements MeMoreComponent.MeMoreComponentBuilder {
    /**
     * Stays null until module or setModule is called, which build() treats as missing.
     */
    private MeMoreViewContract meMoreModuleParam;

    /**
     * Stays null until appComponent or setAppComponent is called.
     */
    private AppComponent appComponentParam;

    /**
     * Forwards to setAppComponent, which keeps the null check in one place.
     */
    @Override
    public MeMoreComponent.MeMoreComponentBuilder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    /**
     * Forwards to setModule, so passing null fails at this call, not at build().
     */
    @Override
    public MeMoreComponent.MeMoreComponentBuilder module(final MeMoreViewContract module) {
      setModule(module);
      return this;
    }

    /**
     * Both values are required regardless of setter order; whichever is missing makes this throw
     * IllegalStateException.
     */
    @Override
    public MeMoreComponent build() {
      Preconditions.checkBuilderRequirement(meMoreModuleParam, MeMoreViewContract.class);
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerMeMoreComponent(appComponentParam, meMoreModuleParam);
    }

    /**
     * Rejects null immediately with NullPointerException; repeated calls keep only the last value.
     */
    public DaggerMeMoreComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponentParam = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Mirrors setAppComponent: null throws NullPointerException immediately and the last call
     * wins.
     */
    public DaggerMeMoreComponentBuilder setModule(MeMoreViewContract module) {
      this.meMoreModuleParam = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Asks the parent on every get() without caching. A null result raises NullPointerException
  // carrying this message.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager instance = appComponent.repositoryManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Like the repository adapter, calls the parent's gson() afresh on each get() and refuses null.
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson instance = appComponent.gson();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Given to both the model and presenter factories, so one adapter serves both.
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application instance = appComponent.application();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Forwards rxErrorHandler() on every get(), holding nothing beyond the parent reference.
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler instance = appComponent.rxErrorHandler();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Returns the parent's imageLoader() unchanged, or throws NullPointerException if it is null.
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader instance = appComponent.imageLoader();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Feeds appManagerProvider; it keeps no instance, so whether AppManager is shared depends on the
  // parent alone.
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager instance = appComponent.appManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
