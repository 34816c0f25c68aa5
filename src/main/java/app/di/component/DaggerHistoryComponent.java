/*
 * Wiring runs in one direction: builder() returns a builder, the caller sets the app component and
 * the view, and build() checks both before the private constructor calls initialize().
 * initialize() turns each app-level service into a provider that reads the component on demand,
 * then feeds those into the model and presenter factories, each wrapped in DoubleCheck. inject()
 * is the only consumer: it pulls the presenter and writes it into the activity. The provider
 * fields are set once in initialize() and are read only by later factories and by inject().
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.HistoryViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.HistoryModel;
import com.altatia.video.mvp.model.HistoryModelFactory;
import com.altatia.video.mvp.presenter.HistoryPresenter;
import com.altatia.video.mvp.presenter.HistoryPresenterFactory;
import com.altatia.video.mvp.ui.activity.HistoryActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for HistoryActivity. Shared services come from the app-level component
 * given to the builder, and the HistoryViewContract comes from module(). Instances are made only through
 * builder().
 */
public final class DaggerHistoryComponent implements HistoryComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the HistoryModel and later calls on this
     * component return that same instance.
     */
    private Provider<HistoryModel> historyModelProvider;

    private Provider<HistoryViewContract> historyViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Also cached by DoubleCheck: the first get() builds the presenter through
     * HistoryPresenterFactory, and every later inject() on this component hands out that one
     * presenter.
     */
    private Provider<HistoryPresenter> historyPresenterProvider;

    /**
     * Each setter overwrites its field, so a later call replaces an earlier value. build() can be
     * called more than once, and each call yields a separate component with its own cached model
     * and presenter.
     */
    private static final class DaggerHistoryComponentBuilder implements HistoryComponent.Builder {
        private HistoryViewContract historyView;

        private AppComponent appComponent;

        private DaggerHistoryComponentBuilder() {
        }

        @Override
        public HistoryComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException instead of waiting for
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HistoryComponent.Builder module(HistoryViewContract historyView) {
            this.historyView = Preconditions.checkNotNull(historyView);
            return this;
        }

        @Override
        public HistoryComponent build() {
            // The view is checked before the app component, so if both are missing the
            // IllegalStateException names HistoryViewContract.
            Preconditions.checkBuilderRequirement(this.historyView, HistoryViewContract.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerHistoryComponent(this.appComponent, this.historyView);
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Calls the app component again on every get(), since nothing is cached at this level.
            // A null result throws NullPointerException with the given message.
            return (IRepositoryManager) Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return (Application) Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return (AppManager) Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return (Gson) Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return (ImageLoader) Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return (RxErrorHandler) Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static Builder builder() {
        return new DaggerHistoryComponentBuilder();
    }

    private DaggerHistoryComponent(AppComponent appComponent, HistoryViewContract historyView) {
        initialize(appComponent, historyView);
    }

    private void initialize(AppComponent appComponent, HistoryViewContract historyView) {
        // These three providers must be assigned before the model factory is created, because the
        // factory receives the field values at that moment; reordering would hand it nulls.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        this.historyModelProvider = DoubleCheck.provider(HistoryModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        // InstanceFactory.create wraps the builder's view so that every get() returns that same
        // object.
        this.historyViewProvider = InstanceFactory.create(historyView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Runs last because it reads every provider field set above. The presenter's inputs are
        // the cached model, the fixed view and four app-level services read on each request. The
        // Application provider is the same instance the model factory received.
        this.historyPresenterProvider = DoubleCheck.provider(HistoryPresenterFactory.create((Provider) this.historyModelProvider, this.historyViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity historyActivity) {
        // The first call builds the presenter. Repeated inject() calls, or injecting a second
        // HistoryActivity with this component, reuse that presenter.
        BaseActivity_MembersInjector.injectMPresenter(historyActivity, (HistoryPresenter) this.historyPresenterProvider.get());
        return historyActivity;
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
        // Delegates to the private helper and drops its return value.
        injectHistoryActivity(historyActivity);
    }
}
