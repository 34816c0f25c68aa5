/*
 * Connects DramaListFragment to a DramaListPresenter by layering Providers over the AppComponent
 * and a DramaListViewContract. The caller sets both inputs on the builder, calls build(), then
 * inject(fragment). The presenter is placed through BaseFragment_MembersInjector, not the activity
 * injector. Shared services come from AppComponent on every get(). The model and presenter are
 * DoubleCheck-cached per component, so one component serves one presenter to every fragment it
 * injects. Neither is created until the first inject().
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaListModel;
import com.altatia.video.mvp.model.DramaListModelFactory;
import com.altatia.video.mvp.presenter.DramaListPresenter;
import com.altatia.video.mvp.presenter.DramaListPresenterFactory;
import com.altatia.video.mvp.ui.fragment.DramaListFragment;

import app.mvp.contract.DramaListViewContract;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * The "rawtypes" and "unchecked" suppressions cover the raw (Provider) cast used when the
 * presenter factory is created.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramaListComponent implements DramaListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  // First get() builds the DramaListModel from the repository manager, Gson and Application; later
  // calls reuse it.
  private Provider<DramaListModel> dramaListModelProvider;

  private Provider<DramaListViewContract> dramaListModuleFactory;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  // Cached per component; a second inject() with the same component hands over the same presenter,
  // still tied to the original view contract.
  private Provider<DramaListPresenter> dramaListPresenterProvider;

  // Only reachable from build(), after both requirements have passed.
  private DaggerDramaListComponent(AppComponent appComponent, DramaListViewContract dramaListView) {

    initialize(appComponent, dramaListView);
  }

  // Each call gives a separate builder, so two fragments never share half-built state.
  public static DramaListComponent.Builder builder() {
    return new DaggerDramaListComponentBuilder();
  }

  // Assignment order is required. A factory keeps the provider references passed in at creation,
  // so every provider must be assigned before the factory that consumes it is created. Reversing
  // this would capture null fields.
  private void initialize(final AppComponent appComponent, final DramaListViewContract dramaListView) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Leaf providers come first because DramaListModelFactory.create stores the references it
    // receives at this point.
    this.dramaListModelProvider = DoubleCheck.provider(DramaListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Always hands back the DramaListViewContract given to the builder.
    this.dramaListModuleFactory = InstanceFactory.create(dramaListView);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Positional arguments: model, view contract, error handler, application, image loader, app
    // manager; the raw cast leaves the first one unchecked.
    this.dramaListPresenterProvider = DoubleCheck.provider(DramaListPresenterFactory.create((Provider) dramaListModelProvider, dramaListModuleFactory, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  private DramaListFragment injectDramaListFragment(DramaListFragment instance) {
    // get() creates the presenter on first use; the fragment and presenter then go to
    // BaseFragment_MembersInjector.a.
    BaseFragment_MembersInjector.injectMPresenter(instance, dramaListPresenterProvider.get());
    return instance;
  }

  // The helper's return value is ignored; the fragment is passed in already constructed.
  @Override
  public void inject(DramaListFragment fragment) {
    injectDramaListFragment(fragment);
  }

  // Holds the two inputs until build(); repeated setter calls overwrite earlier values.
  private static final class DaggerDramaListComponentBuilder implements DramaListComponent.Builder {
    private DramaListViewContract dramaListView;

    private AppComponent appComponent;

    @Override
    public DramaListComponent.Builder module(DramaListViewContract module) {
      setModule(module);
      return this;
    }

    @Override
    public DramaListComponent.Builder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DramaListComponent build() {
      // Throws IllegalStateException naming DramaListViewContract if no view was set, before any
      // provider is made.
      Preconditions.checkBuilderRequirement(dramaListView, DramaListViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDramaListComponent(appComponent, dramaListView);
    }

    public DaggerDramaListComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException, so build() only ever sees unset
      // inputs, not null ones.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDramaListComponentBuilder setModule(DramaListViewContract module) {
      this.dramaListView = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Not cached: appComponent.repositoryManager() is queried on each get(), and a null result fails immediately.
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

  // Forwards to appComponent.gson() on each get(); consumed only by the model factory.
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
      // Application is the one leaf dependency shared by both the model and the presenter
      // factories.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // This provider and the two that follow are consumed only by the presenter factory.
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
