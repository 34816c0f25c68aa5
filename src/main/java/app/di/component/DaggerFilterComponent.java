/*
 * Connects FilterActivity to a FilterPresenter by building Providers over the AppComponent and a
 * FilterViewContract. Callers use builder(), supply both inputs, call build(), then
 * inject(activity). build() throws if either input was never supplied. AppComponent-backed
 * providers look up their service on every get(). The model and presenter are wrapped in
 * DoubleCheck, so each component creates them at most once, on the first injection.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.FilterModel;
import com.altatia.video.mvp.model.FilterModelFactory;
import com.altatia.video.mvp.presenter.FilterPresenter;
import com.altatia.video.mvp.presenter.FilterPresenterFactory;
import com.altatia.video.mvp.ui.activity.FilterActivity;

import app.mvp.contract.FilterViewContract;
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
 * Needed because the model provider is passed to FilterPresenterFactory.create through a raw
 * Provider cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFilterComponent implements FilterComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  // The first get() builds the FilterModel; the DoubleCheck wrapper returns that same object
  // afterwards.
  private Provider<FilterModel> filterModelProvider;

  private Provider<FilterViewContract> filterModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  // One presenter per component; injecting twice hands over the same presenter and the same bound
  // view contract.
  private Provider<FilterPresenter> filterPresenterProvider;

  // Private; only build() constructs it, after both checks pass.
  private DaggerFilterComponent(AppComponent appComponent, FilterViewContract filterModule) {

    initialize(appComponent, filterModule);
  }

  // A new empty builder each call, so components never share builder state.
  public static FilterComponent.Builder builder() {
    return new DaggerFilterComponentBuilder();
  }

  // Providers are assigned before the factories that consume them because create keeps the
  // references it is given at call time. Reordering would let a factory capture a null field.
  private void initialize(final AppComponent appComponent, final FilterViewContract filterModule) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Uses the repository manager, Gson and Application providers, all assigned just above.
    this.filterModelProvider = DoubleCheck.provider(FilterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Returns the same FilterViewContract passed to the builder on every call.
    this.filterModuleFactory = InstanceFactory.create(filterModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Positional arguments: model, view contract, error handler, application, image loader, app
    // manager; the raw cast disables the type check on the model.
    this.filterPresenterProvider = DoubleCheck.provider(FilterPresenterFactory.create((Provider) filterModelProvider, filterModuleFactory, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    // The presenter is built on the first get(); the activity and presenter go to BaseActivity_MembersInjector.a.
    BaseActivity_MembersInjector.injectMPresenter(instance, filterPresenterProvider.get());
    return instance;
  }

  // The helper's return value is unused; this only works after build().
  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  // Keeps the two inputs until build(); calling a setter again replaces the old value.
  private static final class DaggerFilterComponentBuilder implements FilterComponent.Builder {
    private FilterViewContract filterModule;

    private AppComponent appComponent;

    @Override
    public FilterComponent.Builder module(FilterViewContract module) {
      setModule(module);
      return this;
    }

    @Override
    public FilterComponent.Builder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public FilterComponent build() {
      // A missing FilterViewContract or AppComponent throws IllegalStateException naming the type.
      Preconditions.checkBuilderRequirement(filterModule, FilterViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFilterComponent(appComponent, filterModule);
    }

    public DaggerFilterComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null is refused with NullPointerException at set time, so build() only checks for inputs
      // that were never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerFilterComponentBuilder setModule(FilterViewContract module) {
      this.filterModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Looks up appComponent.repositoryManager() on each get() with no caching; null is turned into a
  // NullPointerException.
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

  // Forwards to appComponent.gson() each time; only the model factory uses it.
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

  // Application is the single leaf dependency passed to both the model and the presenter
  // factories.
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

  // This and the next two forwarders are used only by the presenter factory.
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
