package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaListModel;
import com.altatia.video.mvp.model.DramaListModelFactory;
import com.altatia.video.mvp.presenter.DramaListPresenter;
import com.altatia.video.mvp.presenter.DramaListPresenterFactory;
import com.altatia.video.mvp.ui.fragment.DramaListFragment;

import app.mvp.contract.BannerView;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Warnings are suppressed for the raw Provider cast passed to the presenter factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramaListComponent implements DramaListComponent {
  private Provider<d.e.a.d.k_2> apiServiceProvider;

  private Provider<d.e.a.d.f_2> cacheProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  private Provider<DramaListModel> dramaListModelProvider;

  private Provider<BannerView> dramaListModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<d.e.a.c.e.b_2> configProvider;

  private Provider<DramaListPresenter> dramaListPresenterProvider;

  // Only the builder calls this, after both arguments have passed its null and presence checks.
  private DaggerDramaListComponent(d.e.a.b.a.a appComponent, BannerView tabDramaView) {

    initialize(appComponent, tabDramaView);
  }

  public static DramaListComponent.Builder builder() {
    return new DaggerDramaListComponentBuilder();
  }

  // Assignment order is required: the model provider must be set before the presenter factory
  // captures it, otherwise the factory would hold null.
  private void initialize(final d.e.a.b.a.a appComponent, final BannerView tabDramaView) {
    this.apiServiceProvider = new ApiServiceProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Cached after first creation, so every presenter built here sees the same DramaListModel.
    this.dramaListModelProvider = DoubleCheck.provider(DramaListModelFactory.create(apiServiceProvider, gsonProvider, applicationProvider));
    // Always hands back the BannerView given to the builder.
    this.dramaListModuleFactory = InstanceFactory.create(tabDramaView);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    this.cacheProvider = new CacheProvider(appComponent);
    // Scoped by DoubleCheck: injecting several fragments through one component shares a single
    // presenter.
    this.dramaListPresenterProvider = DoubleCheck.provider(DramaListPresenterFactory.create((Provider) dramaListModelProvider, dramaListModuleFactory, errorHandlerProvider, applicationProvider, configProvider, cacheProvider));
  }

  private DramaListFragment injectDramaListFragment(DramaListFragment instance) {
    // get() creates the presenter on first use; the fragment and presenter then go to
    // d.e.a.a.f_2.a.
    d.e.a.a.f_2.a(instance, dramaListPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DramaListFragment fragment) {
    injectDramaListFragment(fragment);
  }

  private static final class DaggerDramaListComponentBuilder implements DramaListComponent.Builder {
    private BannerView tabDramaView;

    private d.e.a.b.a.a appComponent;

    @Override
    public DramaListComponent.Builder module(BannerView module) {
      setModule(module);
      return this;
    }

    @Override
    public DramaListComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DramaListComponent build() {
      // Throws IllegalStateException when module() or appComponent() was skipped; null values
      // never reach here.
      Preconditions.checkBuilderRequirement(tabDramaView, BannerView.class);
      Preconditions.checkBuilderRequirement(appComponent, d.e.a.b.a.a.class);
      return new DaggerDramaListComponent(appComponent, tabDramaView);
    }

    public DaggerDramaListComponentBuilder setAppComponent(d.e.a.b.a.a appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDramaListComponentBuilder setModule(BannerView module) {
      // Rejects null with NullPointerException; a second call overwrites the first view.
      this.tabDramaView = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Not cached: appComponent.e() is queried on each get(), and a null result fails immediately.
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
