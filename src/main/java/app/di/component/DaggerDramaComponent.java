/*
 * Assembles the provider graph that supplies DramaFragment with its presenter. The builder
 * collects a non-null AppComponent and DramaViewContract, build() checks both and calls the
 * private constructor, and initialize() assigns every provider field once. Nested provider classes
 * each forward get() to one AppComponent method and fail on a null result. The model and presenter
 * providers are wrapped in DoubleCheck, so each object is created once and reused by this
 * component, and inject() takes the presenter from that graph and sets it on the fragment.
 */
package app.di.component;

import android.app.Application;
import app.mvp.contract.DramaViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaModel;
import com.altatia.video.mvp.model.DramaModelFactory;
import com.altatia.video.mvp.presenter.DramaPresenter;
import com.altatia.video.mvp.presenter.DramaPresenterFactory;
import com.altatia.video.mvp.ui.fragment.DramaFragment;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DramaPresenter for DramaFragment from the app component and the DramaViewContract given to the
 * builder. Unlike the activity components, its builder method is dramaModule(...).
 */
public final class DaggerDramaComponent implements DramaComponent {
    /**
     * Forwards to appComponent.repositoryManager(); only the model factory uses it.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Forwards to appComponent.gson(); also given only to the model factory.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck caches the first DramaModel, so the presenter and any later request through this
     * component share one model.
     */
    private Provider<DramaModel> modelProvider;

    private Provider<DramaViewContract> moduleProvider;

    /**
     * Like the image loader and app manager providers after it, this one is not cached here and
     * asks the app component on every get().
     */
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * One presenter per component: DoubleCheck builds it on the first request and returns it on
     * every later one.
     */
    private Provider<DramaPresenter> presenterProvider;

    /**
     * Reachable only through Builder.build(), so both arguments have been checked by then.
     */
    private DaggerDramaComponent(
            AppComponent appComponentParam, DramaViewContract dramaModuleParam) {
        initialize(appComponentParam, dramaModuleParam);
    }

    /**
     * Returns a new empty builder; appComponent(...) and dramaModule(...) must both run before
     * build().
     */
    public static DramaComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned in dependency order because each factory call captures the provider
     * fields as they are at that moment. The model's three inputs come first, and modelProvider
     * comes before presenterProvider; reversing them would pass null.
     */
    private void initialize(final AppComponent appComponentParam, final DramaViewContract dramaModuleParam) {
        // Each forwarding provider holds appComponentParam, so this component keeps the app
        // component reachable while it exists.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.modelProvider =
                DoubleCheck.provider(
                        DramaModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The DramaViewContract from the builder is wrapped once and never replaced.
        this.moduleProvider = InstanceFactory.create(dramaModuleParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // applicationProvider is the same instance the model received, so both read Application
        // through appComponent.application().
        this.presenterProvider =
                DoubleCheck.provider(
                        DramaPresenterFactory.create(
                                (Provider) modelProvider,
                                moduleProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    /**
     * This is a fragment, so the presenter goes to BaseFragment_MembersInjector rather than the
     * BaseActivity_MembersInjector used by the activity components. It is fetched from
     * presenterProvider on each call.
     */
    private DramaFragment injectDramaFragment(DramaFragment instance) {
        // If the same component injects a second DramaFragment, the cached presenter is handed to
        // that fragment too, since DoubleCheck returns the first one.
        BaseFragment_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
        // inject() ignores the returned instance.
        return instance;
    }

    @Override
    public void inject(DramaFragment fragment) {
        injectDramaFragment(fragment);
    }

    /**
     * Holds the two inputs until build(); a later setter call replaces an earlier value.
     */
    private static final class Builder implements DramaComponent.Builder {
        /**
         * Null until dramaModule(...) or setModule(...) receives a non-null value.
         */
        private DramaViewContract dramaModule;

        private AppComponent appComponent;

        @Override
        public DramaComponent.Builder appComponent(AppComponent appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        @Override
        public DramaComponent.Builder dramaModule(DramaViewContract dramaModule) {
            setModule(dramaModule);
            return this;
        }

        /**
         * build() can run more than once; each call yields a separate component with its own
         * cached model and presenter over the same inputs.
         */
        @Override
        public DramaComponent build() {
            // Both fields go to Preconditions.checkBuilderRequirement with their class before
            // construction, module first.
            Preconditions.checkBuilderRequirement(dramaModule, DramaViewContract.class);
            // Throws IllegalStateException naming AppComponent if it was never set; with neither
            // value set, the dramaModule check above throws first.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerDramaComponent(appComponent, dramaModule);
        }

        /**
         * appComponent(...) delegates here, so both ways of setting the field run
         * Preconditions.checkNotNull.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            // A null throws NullPointerException before assignment, so any earlier value stays in
            // place.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * dramaModule(...) delegates here, so both ways of setting the field run
         * Preconditions.checkNotNull.
         */
        public Builder setModule(DramaViewContract dramaModule) {
            // Same rule: a null module is rejected here rather than in build().
            Preconditions.checkNotNull(dramaModule);
            this.dramaModule = dramaModule;
            return this;
        }
    }

    /**
     * Constructed with only the AppComponent and reads nothing then; each get() calls
     * repositoryManager() again.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            IRepositoryManager value = appComponent.repositoryManager();
            // Turns a null result into a NullPointerException with this message when the value is
            // requested.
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
            // The null check runs on every get(), since nothing is cached in these forwarding
            // providers.
            Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
}
