/*
 * Supplies WelfareFragment with a WelfarePresenter whose model and services come from an
 * AppComponent. A Builder from builder() must receive an AppComponent and a WelfareViewContract,
 * and build() then constructs the component, whose initialize step connects providers without
 * reading from the AppComponent yet. The first inject asks for the presenter, whose factory pulls
 * the model and the services at that moment. DoubleCheck caches the model and the presenter, so
 * every fragment injected by one component receives the same WelfarePresenter.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.altatia.video.mvp.model.WelfareModel;
import com.altatia.video.mvp.model.WelfareModelFactory;
import com.altatia.video.mvp.presenter.WelfarePresenter;
import com.altatia.video.mvp.presenter.WelfarePresenterFactory;
import com.altatia.video.mvp.ui.fragment.WelfareFragment;
import app.mvp.contract.WelfareViewContract;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelfareComponentImpl implements WelfareComponent {
  /**
   * DoubleCheck-wrapped, so the presenter is built on the first get() and reused for the life of
   * this component.
   */
  private Provider<WelfarePresenter> welfarePresenterProvider;

  /**
   * Likewise cached, so one WelfareModel serves this component.
   */
  private Provider<WelfareModel> welfareModelProvider;
  private Provider<IRepositoryManager> repositoryManagerProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * The view type here is WelfareViewContract, held under the name welfareModuleProvider.
   */
  private Provider<WelfareViewContract> welfareModuleProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;

  /**
   * Reached only from Builder.build after both required values have been checked.
   */
  private WelfareComponentImpl(AppComponent appComponent, WelfareViewContract welfareModule) {

    initialize(appComponent, welfareModule);
  }

  /**
   * Returns a new, unfilled Builder on every call.
   */
  public static WelfareComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent, final WelfareViewContract welfareModule) {
    // Assigned first because the model factory reads these three fields; moving them later would
    // hand it null providers.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // With DoubleCheck's double-checked locking, simultaneous first calls still build only one
    // model.
    this.welfareModelProvider =
        DoubleCheck.provider(
            WelfareModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Returns the exact WelfareViewContract instance handed to the builder.
    this.welfareModuleProvider = InstanceFactory.create(welfareModule);
    // Used only by the presenter factory, so these must exist before it is created.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // The provider order matches WelfarePresenterFactory.create: model, view, error handler,
    // application, image loader, app manager.
    this.welfarePresenterProvider =
        DoubleCheck.provider(
            WelfarePresenterFactory.create(
                (Provider) welfareModelProvider,
                welfareModuleProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private WelfareFragment injectWelfareFragment(WelfareFragment instance) {
    // Unlike the activity components, this uses the fragment members injector; the first call
    // creates the presenter and fetches the AppComponent services, with a null service raising
    // NullPointerException.
    BaseFragment_MembersInjector.injectMPresenter(instance, welfarePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(WelfareFragment fragment) {
    // The helper's return value is ignored; only the fragment's presenter field is set.
    injectWelfareFragment(fragment);
  }

  /**
   * module/appComponent and setModule/setAppComponent write the same fields, so the latest call
   * wins; set* returns the concrete Builder.
   */
  private static final class Builder implements WelfareComponentBuilder {
    private WelfareViewContract welfareModule;

    private AppComponent appComponent;

    @Override
    public WelfareComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here instead of at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WelfareComponentBuilder module(WelfareViewContract welfareModule) {
      this.welfareModule = Preconditions.checkNotNull(welfareModule);
      return this;
    }

    @Override
    public WelfareComponent build() {
      // Throws IllegalStateException for an unset value, checking the WelfareViewContract before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(welfareModule, WelfareViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelfareComponentImpl(appComponent, welfareModule);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(WelfareViewContract welfareModule) {
      this.welfareModule = Preconditions.checkNotNull(welfareModule);
      return this;
    }
  }

  /**
   * Stores no value: every get() calls the AppComponent again and throws NullPointerException with
   * the given message if the result is null; the other AppComponent-backed providers below follow
   * the same pattern.
   */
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

  /**
   * The model and the presenter factories both receive this single provider instance.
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

  /**
   * Only the model factory receives this provider; the presenter factory has no repository
   * parameter.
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
}
