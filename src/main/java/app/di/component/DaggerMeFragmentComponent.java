/*
 * Builds the presenter for a MeFragment from two inputs: a parent AppComponent and the fragment's
 * MeViewContract view. The builder stores and null-checks both, build() confirms neither is
 * missing, and the constructor passes them to initialize, which links providers in dependency
 * order. Small adapters forward the parent's repository manager, Gson and Application to a
 * memoized MeModel factory. The model provider, the view and three more adapters then feed a
 * memoized MePresenter factory. inject reads only that presenter provider and writes its result
 * into the fragment through BaseFragment_MembersInjector.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.MeModel;
import com.altatia.video.mvp.model.MeModelFactory;
import com.altatia.video.mvp.presenter.MePresenter;
import com.altatia.video.mvp.presenter.MePresenterFactory;
import com.altatia.video.mvp.ui.fragment.MeFragment;

import javax.inject.Provider;

import app.mvp.contract.MeViewContract;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Per-fragment component layered on AppComponent. Shared services come from the parent, while one
 * MeModel and one MePresenter are owned per instance. Warning suppression covers the raw Provider
 * cast in initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMeFragmentComponent implements MeFragmentComponent {
  // Adapter over the parent's repositoryManager(); together with gsonProvider and
  // applicationProvider it makes up the model factory's inputs.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Wrapped in DoubleCheck, so one MeModel exists per component; the presenter factory receives
  // this provider, not a model instance.
  private Provider<MeModel> meModelProvider;

  // Holds the view given to the builder, so this component's presenter stays bound to that one
  // view.
  private Provider<MeViewContract> meModuleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  // The only provider that inject reads; the model and every parent service reach the fragment
  // only through the presenter it yields.
  private Provider<MePresenter> mePresenterProvider;

  // Private, so instances come only from builder(), whose build() has already rejected missing
  // arguments.
  private DaggerMeFragmentComponent(AppComponent appComponentParam,
      MeViewContract meModuleParam) {
    initialize(appComponentParam, meModuleParam);
  }

  // Each call returns a fresh builder; the parent and the view must both be given to it before
  // build().
  public static MeFragmentComponent.MeFragmentComponentBuilder builder() {
    return new MeFragmentComponentBuilder();
  }

  // Each field must be assigned before it is handed to a factory, since the factory keeps the
  // value it gets at call time; moving an assignment below its first use passes null.
  private void initialize(final AppComponent appComponentParam, final MeViewContract meModuleParam) {
    // Creating an adapter only stores the parent reference, so no parent method runs during
    // build().
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck memoizes: the first get() builds the model and later calls return that same
    // object, thread-safely.
    this.meModelProvider = DoubleCheck.provider(MeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Every get() returns the exact view passed to the builder.
    this.meModuleProvider = InstanceFactory.create(meModuleParam);
    // These three adapters feed only the presenter factory; the model factory never sees them.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized too, so the presenter is created once per component, on the first inject rather
    // than at build time.
    this.mePresenterProvider = DoubleCheck.provider(MePresenterFactory.create((Provider) meModelProvider, meModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  // Injection changes the fragment in place, so the fragment returned by injectMeFragment is not
  // needed and is dropped.
  @Override
  public void inject(MeFragment meFragment) {
    injectMeFragment(meFragment);
  }

  // Injecting a second fragment through the same component gives it the same presenter as the
  // first.
  private MeFragment injectMeFragment(MeFragment instance) {
    // Parent adapters are asked lazily, so a parent returning null cannot make build() fail; it
    // can only show up at a get() such as this first presenter lookup.
    BaseFragment_MembersInjector.injectMPresenter(instance, mePresenterProvider.get());
    return instance;
  }

  // Keeps the last values set; every build() makes a new component with its own model and
  // presenter, even when the same builder is reused.
  private static final class MeFragmentComponentBuilder implements MeFragmentComponent.MeFragmentComponentBuilder {
    /**
     * Null until module or setModule runs; build() reads null as never set.
     */
    private MeViewContract meModuleParam;

    /**
     * Null until appComponent or setAppComponent runs.
     */
    private AppComponent appComponentParam;

    /**
     * Interface entry point; it delegates to setAppComponent so the null check lives in one place.
     */
    @Override
    public MeFragmentComponent.MeFragmentComponentBuilder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    /**
     * Delegates to setModule, so a null view fails here rather than at build().
     */
    @Override
    public MeFragmentComponent.MeFragmentComponentBuilder module(final MeViewContract module) {
      setModule(module);
      return this;
    }

    /**
     * The view and the parent may be set in either order, but both are required; a missing one
     * throws IllegalStateException here.
     */
    @Override
    public MeFragmentComponent build() {
      Preconditions.checkBuilderRequirement(meModuleParam, MeViewContract.class);
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerMeFragmentComponent(appComponentParam, meModuleParam);
    }

    /**
     * Null fails at once with NullPointerException; a later call replaces the earlier value.
     */
    public MeFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponentParam = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same contract as setAppComponent: null throws NullPointerException immediately, and a later
     * call overwrites the stored view.
     */
    public MeFragmentComponentBuilder setModule(MeViewContract module) {
      this.meModuleParam = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Nothing is cached here: every get() asks the parent again, and a null answer throws
  // NullPointerException with this message.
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

  // Same pattern as the repository adapter: each get() calls the parent's gson() again and rejects
  // null.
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

  // Passed to both factories, so this one adapter serves the model and the presenter alike.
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

  // Calls the parent's rxErrorHandler() on every get() and keeps nothing but the parent reference.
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

  // Passes through the parent's imageLoader() and throws NullPointerException if it returns null.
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

  // Supplies the parent's AppManager, which feeds appManagerProvider.
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Nothing is cached here; whether repeated calls return one AppManager depends only on the
      // parent.
      AppManager instance = appComponent.appManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
