/*
 * Produces the presenter for a MyListFragment from a parent AppComponent and the fragment's
 * MyListViewContract view. The builder records and null-checks both values, build() refuses to
 * proceed if either is missing, and initialize connects providers in dependency order. Thin
 * adapters forward the parent's repository manager, Gson and Application into a memoized
 * MyListModel factory. The model provider, the view and three further adapters drive a memoized
 * MyListPresenter factory. inject asks only for the presenter and stores it in the fragment
 * through BaseFragment_MembersInjector.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.MyListModel;
import com.altatia.video.mvp.model.MyListModelFactory;
import com.altatia.video.mvp.presenter.MyListPresenter;
import com.altatia.video.mvp.presenter.MyListPresenterFactory;
import com.altatia.video.mvp.ui.fragment.MyListFragment;

import javax.inject.Provider;

import app.mvp.contract.MyListViewContract;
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
 * MyListModel and one MyListPresenter are owned per instance. Warnings are suppressed because of
 * the raw Provider cast in initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyListComponent implements MyListComponent {
  // Forwards to the parent's repositoryManager(); one of the three providers the model factory
  // takes.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // DoubleCheck makes this one MyListModel per component; the presenter factory gets the provider
  // itself, not a model.
  private Provider<MyListModel> myListModelProvider;

  // Keeps the view from the builder, so this component's presenter always serves that view.
  private Provider<MyListViewContract> myListModuleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  // The lone provider read by inject; the fragment gets the model and services only by way of this
  // presenter.
  private Provider<MyListPresenter> myListPresenterProvider;

  // Only the builder calls this, after both arguments have passed its checks.
  private DaggerMyListComponent(AppComponent appComponentParam,
      MyListViewContract myListModuleParam) {
    initialize(appComponentParam, myListModuleParam);
  }

  // Returns a new builder every time; it needs both the parent and the view before build().
  public static MyListComponent.MyListComponentBuilder builder() {
    return new DaggerMyListComponentBuilder();
  }

  // Fields are set strictly before they are passed on, because each factory holds the value
  // present at call time; a reordered line would give it null.
  private void initialize(final AppComponent appComponentParam,
      final MyListViewContract myListModuleParam) {
    // Adapters only remember the parent, so no parent method is invoked during build().
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck creates the model on the first get() and returns the same instance after that,
    // thread-safely.
    this.myListModelProvider = DoubleCheck.provider(MyListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Returns the MyListViewContract from the builder on every get().
    this.myListModuleProvider = InstanceFactory.create(myListModuleParam);
    // Error handler, image loader and app manager are inputs to the presenter factory alone.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized, so the presenter is created on the first inject and shared by every later
    // injection through this component.
    this.myListPresenterProvider = DoubleCheck.provider(MyListPresenterFactory.create((Provider) myListModelProvider, myListModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  // The fragment is modified in place, so injectMyListFragment's return value goes unused.
  @Override
  public void inject(MyListFragment myListFragment) {
    injectMyListFragment(myListFragment);
  }

  // A second fragment injected with this component gets the same presenter as the first.
  private MyListFragment injectMyListFragment(MyListFragment instance) {
    // Because parent lookups are deferred, a null parent service cannot break build(); it can only
    // fail a get() like this first one.
    BaseFragment_MembersInjector.injectMPresenter(instance, myListPresenterProvider.get());
    return instance;
  }

  // Retains the latest values; each build() gives a separate component with its own model and
  // presenter, even from the same builder.
  private static final class DaggerMyListComponentBuilder implements MyListComponent.MyListComponentBuilder {
    /**
     * Null until myListModule or setModule is called; build() counts that as missing.
     */
    private MyListViewContract myListModuleParam;

    /**
     * Null until appComponent or setAppComponent is called.
     */
    private AppComponent appComponentParam;

    /**
     * Passes to setAppComponent, keeping the null check in a single place.
     */
    @Override
    public MyListComponent.MyListComponentBuilder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    /**
     * This interface method is named myListModule, unlike the module method in the sibling
     * builders; it forwards to setModule, so null fails here.
     */
    @Override
    public MyListComponent.MyListComponentBuilder myListModule(final MyListViewContract module) {
      setModule(module);
      return this;
    }

    /**
     * Both the view and the parent are mandatory, in any order; if either was never set this
     * throws IllegalStateException.
     */
    @Override
    public MyListComponent build() {
      Preconditions.checkBuilderRequirement(myListModuleParam, MyListViewContract.class);
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerMyListComponent(appComponentParam, myListModuleParam);
    }

    /**
     * Null throws NullPointerException here; a repeated call replaces the earlier value.
     */
    public DaggerMyListComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponentParam = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same rules as setAppComponent: null throws NullPointerException at once, and a later call
     * replaces the view.
     */
    public DaggerMyListComponentBuilder setModule(MyListViewContract module) {
      this.myListModuleParam = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // No caching: the parent is queried on every get(), and a null result throws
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

  // Follows the repository adapter: each get() re-queries the parent's gson() and rejects null.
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

  // Handed to both factories, so the model and the presenter share this adapter.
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

  // Returns the parent's rxErrorHandler() on each get(), keeping only the parent reference.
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

  // Relays the parent's imageLoader(), throwing NullPointerException if it comes back null.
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

  // Caches nothing, so whether one AppManager is shared across calls is decided by the parent.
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
