package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaPlayModel;
import com.altatia.video.mvp.model.DramaPlayModelFactory;
import com.altatia.video.mvp.presenter.DramaPlayPresenter;
import com.altatia.video.mvp.presenter.DramaPlayPresenterFactory;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;

import app.mvp.contract.PlayerView;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Suppression covers the raw Provider cast in the presenter factory call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramaPlayComponent implements DramaPlayComponent {
  private Provider<d.e.a.d.k_2> apiServiceProvider;

  private Provider<d.e.a.d.f_2> cacheProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  private Provider<DramaPlayModel> dramaPlayModelProvider;

  private Provider<PlayerView> dramaPlayModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<d.e.a.c.e.b_2> configProvider;

  private Provider<DramaPlayPresenter> dramaPlayPresenterProvider;

  // Called only from build(), so both arguments are non-null here.
  private DaggerDramaPlayComponent(d.e.a.b.a.a appComponent, PlayerView dramaPlayModule) {

    initialize(appComponent, dramaPlayModule);
  }

  public static DramaPlayComponent.Builder builder() {
    return new DaggerDramaPlayComponentBuilder();
  }

  // Fields must be assigned in this order, since each factory reads the providers it needs at
  // creation; moving the model line below the presenter line would pass null.
  private void initialize(final d.e.a.b.a.a appComponent, final PlayerView dramaPlayModule) {
    this.apiServiceProvider = new ApiServiceProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Wrapping in DoubleCheck makes one model per component, shared by its presenter.
    this.dramaPlayModelProvider = DoubleCheck.provider(DramaPlayModelFactory.create(apiServiceProvider, gsonProvider, applicationProvider));
    this.dramaPlayModuleFactory = InstanceFactory.create(dramaPlayModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    this.cacheProvider = new CacheProvider(appComponent);
    // One presenter per component: repeated inject calls on the same component get the same
    // object.
    this.dramaPlayPresenterProvider = DoubleCheck.provider(DramaPlayPresenterFactory.create((Provider) dramaPlayModelProvider, dramaPlayModuleFactory, errorHandlerProvider, applicationProvider, configProvider, cacheProvider));
  }

  private DramaPlayActivity injectDramaPlayActivity(DramaPlayActivity instance) {
    // The presenter is created lazily here on the first injection, then passed with the activity
    // to d.e.a.a.c_2.a.
    d.e.a.a.c_2.a(instance, dramaPlayPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DramaPlayActivity activity) {
    injectDramaPlayActivity(activity);
  }

  private static final class DaggerDramaPlayComponentBuilder implements DramaPlayComponent.Builder {
    private PlayerView dramaPlayModule;

    private d.e.a.b.a.a appComponent;

    @Override
    public DramaPlayComponent.Builder module(PlayerView module) {
      setModule(module);
      return this;
    }

    @Override
    public DramaPlayComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DramaPlayComponent build() {
      // Null was refused by the setters; this check fails with IllegalStateException only for a
      // value never supplied.
      Preconditions.checkBuilderRequirement(dramaPlayModule, PlayerView.class);
      Preconditions.checkBuilderRequirement(appComponent, d.e.a.b.a.a.class);
      return new DaggerDramaPlayComponent(appComponent, dramaPlayModule);
    }

    public DaggerDramaPlayComponentBuilder setAppComponent(d.e.a.b.a.a appComponent) {
      // NullPointerException on null; the last non-null value set wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDramaPlayComponentBuilder setModule(PlayerView module) {
      this.dramaPlayModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Every get() goes back to appComponent.e(); a null return becomes a NullPointerException with
  // the message below.
  private static class ApiServiceProvider implements Provider<d.e.a.d.k_2> {
    private final d.e.a.b.a.a appComponent;

    ApiServiceProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.d.k_2 get() {
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final d.e.a.b.a.a appComponent;

    GsonProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final d.e.a.b.a.a appComponent;

    ApplicationProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final d.e.a.b.a.a appComponent;

    ErrorHandlerProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<d.e.a.c.e.b_2> {
    private final d.e.a.b.a.a appComponent;

    ConfigProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.c.e.b_2 get() {
      return Preconditions.checkNotNull(appComponent.i(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheProvider implements Provider<d.e.a.d.f_2> {
    private final d.e.a.b.a.a appComponent;

    CacheProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.d.f_2 get() {
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
