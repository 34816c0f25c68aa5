/*
 * Builds and caches a VipPresenter, then places it in VipActivity, drawing the model's and
 * presenter's services from an AppComponent. builder() returns a Builder that needs an
 * AppComponent and a VipViewContract before build(), which constructs the component and calls
 * initialize. initialize only links providers together; the AppComponent methods run when inject
 * first requests the presenter, whose factory then requests the model. Because both are wrapped by
 * DoubleCheck, each component instance makes one VipModel and one VipPresenter and reuses them for
 * every later inject.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.altatia.video.mvp.model.VipModel;
import com.altatia.video.mvp.model.VipModelFactory;
import com.altatia.video.mvp.presenter.VipPresenter;
import com.altatia.video.mvp.presenter.VipPresenterFactory;
import com.altatia.video.mvp.ui.activity.VipActivity;
import app.mvp.contract.VipViewContract;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipComponentImpl implements VipActivityComponent {
  /**
   * Cached after the first get(), so two activities injected by the same component share one
   * presenter.
   */
  private Provider<VipPresenter> vipPresenterProvider;

  /**
   * Cached as well; the presenter factory receives this provider, so presenter creation reuses
   * this component's single model.
   */
  private Provider<VipModel> vipModelProvider;
  private Provider<IRepositoryManager> repositoryManagerProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  private Provider<VipViewContract> vipModuleProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both arguments are set.
   */
  private VipComponentImpl(AppComponent appComponent, VipViewContract vipModule) {

    initialize(appComponent, vipModule);
  }

  /**
   * A fresh Builder per call; it holds nothing until its setters run.
   */
  public static VipActivityComponent.VipActivityComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent, final VipViewContract vipModule) {
    // The model factory reads these three fields, so they are assigned first; reordering would
    // pass null providers.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Double-checked locking inside DoubleCheck means concurrent first calls still yield a single
    // VipModel.
    this.vipModelProvider =
        DoubleCheck.provider(
            VipModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Holds the VipViewContract passed to the builder unchanged.
    this.vipModuleProvider = InstanceFactory.create(vipModule);
    // Needed only by the presenter factory, so they are created after the model but before the
    // presenter.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Arguments go in VipPresenterFactory.create's order: model, view, error handler, application,
    // image loader, app manager.
    this.vipPresenterProvider =
        DoubleCheck.provider(
            VipPresenterFactory.create(
                (Provider) vipModelProvider,
                vipModuleProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    // The first call builds the presenter; any AppComponent service that comes back null raises
    // NullPointerException here rather than at build.
    BaseActivity_MembersInjector.injectMPresenter(instance, vipPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(VipActivity activity) {
    // The activity returned by the helper is dropped; only its presenter field changes.
    injectVipActivity(activity);
  }

  /**
   * The interface methods and set* methods store into the same two fields, so the last value
   * written is used; set* returns this concrete Builder.
   */
  private static final class Builder implements VipActivityComponent.VipActivityComponentBuilder {
    private VipViewContract vipModule;

    private AppComponent appComponent;

    @Override
    public VipActivityComponent.VipActivityComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public VipActivityComponent.VipActivityComponentBuilder module(VipViewContract vipModule) {
      this.vipModule = Preconditions.checkNotNull(vipModule);
      return this;
    }

    @Override
    public VipActivityComponent build() {
      // Both values are required. A missing one throws IllegalStateException, and the VipViewContract is
      // checked first.
      Preconditions.checkBuilderRequirement(vipModule, VipViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VipComponentImpl(appComponent, vipModule);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(VipViewContract vipModule) {
      this.vipModule = Preconditions.checkNotNull(vipModule);
      return this;
    }
  }

  /**
   * Caches nothing: each get() asks the AppComponent anew and throws NullPointerException with the
   * given message on null, as do the other AppComponent-backed providers here.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader config = appComponent.imageLoader();
      return Preconditions.checkNotNull(
          config, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager cache = appComponent.appManager();
      return Preconditions.checkNotNull(
          cache, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler errorHandler = appComponent.rxErrorHandler();
      return Preconditions.checkNotNull(
          errorHandler, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to both the model and the presenter factory as the same provider instance.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.application();
      return Preconditions.checkNotNull(
          application, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      return Preconditions.checkNotNull(
          gson, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Given only to the model factory; the presenter factory takes no repository provider.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager apiService = appComponent.repositoryManager();
      return Preconditions.checkNotNull(
          apiService, "Cannot return null from a non-@Nullable component method");
    }
  }
}
