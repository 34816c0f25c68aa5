/*
 * Assembles the provider graph that supplies DMDetailsListActivity with its presenter. The builder
 * collects a non-null AppComponent and DMDetailsListViewContract, build() verifies both and calls
 * the private constructor, and initialize() assigns every provider field once. The nested provider
 * classes each forward get() to one AppComponent method and throw on null. The model and presenter
 * providers are DoubleCheck-wrapped, so each object is built once per component, and inject()
 * takes the presenter from that graph and sets it on the activity.
 */
package app.di.component;

import android.app.Application;
import app.mvp.contract.DMDetailsListViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.DMDetailsListModel;
import com.altatia.video.mvp.model.DMDetailsListModel_Factory;
import com.altatia.video.mvp.presenter.DMDetailsListPresenter;
import com.altatia.video.mvp.presenter.DMDetailsListPresenterFactory;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DMDetailsListPresenter for DMDetailsListActivity from the app component and the
 * DMDetailsListViewContract given to the builder.
 */
public final class DaggerDMDetailsListComponent implements DMDetailsListComponent {
  /**
   * Reads appComponent.repositoryManager(); passed only to the model factory.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck keeps the first DMDetailsListModel created, so the presenter and any later request
   * inside this component share it.
   */
  private Provider<DMDetailsListModel> modelProvider;

  private Provider<DMDetailsListViewContract> moduleProvider;

  /**
   * This and the two providers after it are not cached here; each get() goes back to the app
   * component.
   */
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached by DoubleCheck: one presenter per component, reused for every inject through it.
   */
  private Provider<DMDetailsListPresenter> presenterProvider;

  private DaggerDMDetailsListComponent(
      AppComponent appComponentParam, DMDetailsListViewContract moduleParam) {
    initialize(appComponentParam, moduleParam);
  }

  /**
   * Each call returns a new empty builder; both setters must run before build().
   */
  public static DMDetailsListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because the factory calls read the fields as they
   * are now. The model's three inputs come before modelProvider, and modelProvider before
   * presenterProvider; otherwise null would be passed.
   */
  private void initialize(final AppComponent appComponentParam, final DMDetailsListViewContract moduleParam) {
    // Every forwarding provider stores appComponentParam, keeping the app component reachable from
    // this component.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider =
        DoubleCheck.provider(
            DMDetailsListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The DMDetailsListViewContract from the builder is wrapped once and stays fixed for this component.
    this.moduleProvider = InstanceFactory.create(moduleParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            DMDetailsListPresenterFactory.create(
                (Provider) modelProvider,
                moduleProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Fetches the presenter from presenterProvider on each inject and passes it to BaseActivity_MembersInjector.a
   * with the activity.
   */
  private DMDetailsListActivity injectDMDetailsListActivity(DMDetailsListActivity instance) {
    // The first call builds the presenter through DoubleCheck; a second activity injected by the
    // same component receives that same presenter object.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DMDetailsListActivity activity) {
    injectDMDetailsListActivity(activity);
  }

  /**
   * Keeps the two inputs until build(); repeated setter calls overwrite, so the last non-null
   * value before build() is the one used.
   */
  private static final class Builder implements DMDetailsListComponent.Builder {
    /**
     * Null until module(...) or setModule(...) is given a non-null value.
     */
    private DMDetailsListViewContract dMDetailsModule;

    private AppComponent appComponent;

    @Override
    public DMDetailsListComponent.Builder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DMDetailsListComponent.Builder module(DMDetailsListViewContract module) {
      setModule(module);
      return this;
    }

    /**
     * Each build() call yields a separate component with its own cached model and presenter, built
     * from the same two inputs.
     */
    @Override
    public DMDetailsListComponent build() {
      // Both fields go to Preconditions.checkBuilderRequirement with their class before
      // construction, module first.
      Preconditions.checkBuilderRequirement(dMDetailsModule, DMDetailsListViewContract.class);
      // Throws IllegalStateException naming AppComponent when it is missing; since the module
      // check runs first, a builder with nothing set fails on the module instead.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDMDetailsListComponent(appComponent, dMDetailsModule);
    }

    /**
     * appComponent(...) and setAppComponent share this body, so both run
     * Preconditions.checkNotNull.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      // A null throws NullPointerException before the field is touched, so the earlier value, if
      // any, stays.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * module(...) and setModule share this body, so both run Preconditions.checkNotNull.
     */
    public Builder setModule(DMDetailsListViewContract dmDetailsListView) {
      // Same rule for the module: a null is rejected here, not later in build().
      Preconditions.checkNotNull(dmDetailsListView);
      this.dMDetailsModule = dmDetailsListView;
      return this;
    }
  }

  /**
   * Reads nothing when constructed; each get() calls repositoryManager() again.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager value = appComponent.repositoryManager();
      // Turns a null result into a NullPointerException with this message at the time of the
      // request.
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, reading appComponent.gson().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson value = appComponent.gson();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.application(). It is shared by the model and the presenter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application value = appComponent.application();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.rxErrorHandler().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler value = appComponent.rxErrorHandler();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader value = appComponent.imageLoader();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.appManager().
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager value = appComponent.appManager();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }
}
