/*
 * Equips a MyBingeActivity with its presenter, built from a parent AppComponent and the activity's
 * MyBingeViewContract view. A builder gathers and null-checks both inputs, build() verifies both
 * are present, and initialize wires the providers in dependency order. Forwarding adapters bring
 * in the parent's repository manager, Gson and Application for a memoized MyBingeModel factory.
 * That model provider, the view and three more adapters supply a memoized MyBingePresenter
 * factory. inject pulls only the presenter and sets it on the activity through
 * BaseActivity_MembersInjector.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.altatia.video.mvp.model.MyBingeModel;
import com.altatia.video.mvp.model.MyBingeModel_Factory;
import com.altatia.video.mvp.presenter.MyBingePresenter;
import com.altatia.video.mvp.presenter.MyBingePresenter_Factory;
import com.altatia.video.mvp.ui.activity.MyBingeActivity;

import javax.inject.Provider;

import app.mvp.contract.MyBingeViewContract;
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
 * MyBingeModel and one MyBingePresenter are owned per instance. The raw Provider cast in
 * initialize is why unchecked and rawtypes warnings are suppressed.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyBingeComponent implements MyBingeComponent {
  // Adapter for the parent's repositoryManager(); it joins gsonProvider and applicationProvider as
  // the model factory's inputs.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Memoized by DoubleCheck, so one MyBingeModel per component; the presenter factory is handed
  // this provider, not a built model.
  private Provider<MyBingeModel> myBingeModelProvider;

  // Wraps the view supplied to the builder, fixing which view this component's presenter works
  // with.
  private Provider<MyBingeViewContract> myBingeModuleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  // inject touches only this provider; everything else reaches the activity indirectly through the
  // presenter.
  private Provider<MyBingePresenter> myBingePresenterProvider;

  // Private; construction goes through the builder, which checks both arguments first.
  private DaggerMyBingeComponent(AppComponent appComponentParam,
      MyBingeViewContract myBingeModuleParam) {
    initialize(appComponentParam, myBingeModuleParam);
  }

  // A new builder comes back on each call; both the parent and the view must be set before
  // build().
  public static MyBingeComponent.MyBingeComponentBuilder builder() {
    return new DaggerMyBingeComponentBuilder();
  }

  // Keep each assignment above its first use. Factories take the field's current value, so
  // reordering would hand them null.
  private void initialize(final AppComponent appComponentParam,
      final MyBingeViewContract myBingeModuleParam) {
    // Constructing these adapters stores the parent and nothing more, so no parent method runs
    // while building.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The model is memoized: built on the first get(), then the same object is returned for the
    // life of this component.
    this.myBingeModelProvider = DoubleCheck.provider(MyBingeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the MyBingeViewContract from the builder; every get() yields that object.
    this.myBingeModuleProvider = InstanceFactory.create(myBingeModuleParam);
    // These adapters go only to the presenter factory; the model factory uses the first three.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized as well, so one presenter per component, created on the first inject and not when
    // build runs.
    this.myBingePresenterProvider = DoubleCheck.provider(MyBingePresenter_Factory.create((Provider) myBingeModelProvider, myBingeModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  // The activity is injected in place, so injectMyBingeActivity's return value is discarded.
  @Override
  public void inject(MyBingeActivity myBingeActivity) {
    injectMyBingeActivity(myBingeActivity);
  }

  // Repeated injections through one component all share a single presenter.
  private MyBingeActivity injectMyBingeActivity(MyBingeActivity instance) {
    // With parent lookups deferred, a null from the parent never fails build(); at the earliest it
    // fails the first get() here.
    BaseActivity_MembersInjector.injectMPresenter(instance, myBingePresenterProvider.get());
    return instance;
  }

  // Keeps whatever was set last; each build() returns a distinct component with its own model and
  // presenter, even from one builder.
  private static final class DaggerMyBingeComponentBuilder implements MyBingeComponent.MyBingeComponentBuilder {
    /**
     * Null until module or setModule runs; build() rejects it in that state.
     */
    private MyBingeViewContract myBingeModuleParam;

    /**
     * Null until appComponent or setAppComponent runs.
     */
    private AppComponent appComponentParam;

    /**
     * Routes to setAppComponent so the null check is written once.
     */
    @Override
    public MyBingeComponent.MyBingeComponentBuilder appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    /**
     * Routes to setModule, so a null view is caught at this call rather than at build().
     */
    @Override
    public MyBingeComponent.MyBingeComponentBuilder module(final MyBingeViewContract module) {
      setModule(module);
      return this;
    }

    /**
     * The setters can run in any order, but both must have run; otherwise this throws
     * IllegalStateException.
     */
    @Override
    public MyBingeComponent build() {
      Preconditions.checkBuilderRequirement(myBingeModuleParam, MyBingeViewContract.class);
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerMyBingeComponent(appComponentParam, myBingeModuleParam);
    }

    /**
     * Null is refused right away with NullPointerException; calling again overwrites the stored
     * value.
     */
    public DaggerMyBingeComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponentParam = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Behaves like setAppComponent: NullPointerException on null, and the newest value replaces
     * the old one.
     */
    public DaggerMyBingeComponentBuilder setModule(MyBingeViewContract module) {
      this.myBingeModuleParam = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Fetches from the parent on each get(), with no caching. A null return throws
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

  // Same shape as the repository adapter: the parent's gson() is called on each get() and null is
  // rejected.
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

  // Used by both the model factory and the presenter factory, so one adapter serves both.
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

  // Each get() goes back to the parent's rxErrorHandler(); only the parent reference is kept.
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

  // Hands back the parent's imageLoader(), throwing NullPointerException when it is null.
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

  // No instance is stored, so whether every get() returns the same AppManager is up to the parent.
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
