/*
 * Builds and holds the object graph that gives CurrencyDetailActivity its presenter. A caller gets
 * the builder, supplies a non-null AppComponent and CurrencyDetailViewContract, and calls build(),
 * which checks both were set and constructs the component. The constructor runs initialize() once
 * to assign every provider field. Six nested provider classes forward get() to a matching
 * AppComponent method and reject a null result. The model and presenter providers are wrapped in
 * DoubleCheck, so each builds its object once and hands back that same object for the rest of this
 * component's life, and inject() reads the presenter from that graph and sets it on the activity.
 */
package app.di.component;

import android.app.Application;
import app.mvp.contract.CurrencyDetailViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.CurrencyDetailModel;
import com.altatia.video.mvp.model.CurrencyDetailModel_Factory;
import com.altatia.video.mvp.presenter.CurrencyDetailPresenter;
import com.altatia.video.mvp.presenter.CurrencyDetailPresenter_Factory;
import com.altatia.video.mvp.ui.activity.CurrencyDetailActivity;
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
 * Builds the CurrencyDetailPresenter for CurrencyDetailActivity from the app component and the
 * CurrencyDetailViewContract given to the builder. Each instance holds its own set of providers.
 */
public final class DaggerCurrencyDetailComponent implements CurrencyDetailComponent {
    /**
     * Forwards to appComponent.repositoryManager(); only the model factory receives it.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Forwards to appComponent.gson(); like the repository manager, it goes to the model factory
     * and not to the presenter.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck caches the first CurrencyDetailModel it creates, so the presenter factory and
     * any later request within this component receive that one model.
     */
    private Provider<CurrencyDetailModel> modelProvider;

    private Provider<CurrencyDetailViewContract> moduleProvider;

    /**
     * Not cached: this provider and the image loader and app manager providers below call the app
     * component again on every get().
     */
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached by DoubleCheck, so the first inject builds the presenter and every later inject on
     * the same component gets that same presenter; a new component is needed to get a new one.
     */
    private Provider<CurrencyDetailPresenter> presenterProvider;

    /**
     * Private, so instances come only from Builder.build(), after both arguments have passed its
     * checks.
     */
    private DaggerCurrencyDetailComponent(
            AppComponent appComponentParam, CurrencyDetailViewContract moduleParam) {
        initialize(appComponentParam, moduleParam);
    }

    /**
     * Returns a fresh, empty builder; appComponent(...) and module(...) must both be called, in
     * either order, before build().
     */
    public static CurrencyDetailComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory call takes the provider fields as they stand at that
     * moment. So repositoryManagerProvider, gsonProvider and applicationProvider must be assigned
     * before the model factory, and modelProvider before the presenter factory, or a null would be
     * passed in their place.
     */
    private void initialize(final AppComponent appComponentParam, final CurrencyDetailViewContract moduleParam) {
        // Each forwarding provider keeps its own reference to appComponentParam, so this component
        // keeps the app component reachable for as long as it exists.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.modelProvider =
                DoubleCheck.provider(
                        CurrencyDetailModel_Factory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The CurrencyDetailViewContract given to the builder is wrapped once here and never replaced for the
        // life of this component.
        this.moduleProvider = InstanceFactory.create(moduleParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // applicationProvider is shared with the model, so the model and the presenter both reach
        // Application through appComponent.application().
        this.presenterProvider =
                DoubleCheck.provider(
                        CurrencyDetailPresenter_Factory.create(
                                (Provider) modelProvider,
                                moduleProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    /**
     * The presenter comes from presenterProvider on every inject call and is handed to
     * BaseActivity_MembersInjector.a together with the activity.
     */
    private CurrencyDetailActivity injectCurrencyDetailActivity(CurrencyDetailActivity instance) {
        // The first call creates the presenter through DoubleCheck and later calls return the
        // cached one, so injecting a second activity with the same component gives both the same
        // presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
        // inject() ignores the returned instance.
        return instance;
    }

    @Override
    public void inject(CurrencyDetailActivity activity) {
        injectCurrencyDetailActivity(activity);
    }

    /**
     * Stores the two inputs until build(); calling a setter again replaces the earlier value, so
     * the last value set before build() is used.
     */
    private static final class Builder implements CurrencyDetailComponent.Builder {
        /**
         * Null until module(...) or setModule(...) runs with a non-null value.
         */
        private CurrencyDetailViewContract module;

        private AppComponent appComponent;

        @Override
        public CurrencyDetailComponent.Builder appComponent(AppComponent appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        @Override
        public CurrencyDetailComponent.Builder module(CurrencyDetailViewContract module) {
            setModule(module);
            return this;
        }

        /**
         * build() may be called more than once; each call makes a separate component with its own
         * providers and its own cached model and presenter, while sharing the same two inputs.
         */
        @Override
        public CurrencyDetailComponent build() {
            // Both fields go to Preconditions.checkBuilderRequirement with their class before the
            // component is constructed, module first.
            Preconditions.checkBuilderRequirement(module, CurrencyDetailViewContract.class);
            // checkBuilderRequirement throws IllegalStateException naming the missing class;
            // because the module is checked first, a builder with neither value set reports the
            // module, not the app component.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCurrencyDetailComponent(appComponent, module);
        }

        /**
         * appComponent(...) delegates here, so both ways of setting the field run the same
         * Preconditions.checkNotNull call.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException at once, so an explicitly passed null is
            // caught at the setter rather than later in build().
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * module(...) delegates here, so both ways of setting the field run the same
         * Preconditions.checkNotNull call.
         */
        public Builder setModule(CurrencyDetailViewContract module) {
            // Same rule as setAppComponent: a null throws before the assignment and leaves any
            // previous value in place.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }
    }

    /**
     * Holds only the AppComponent and reads nothing when constructed; repositoryManager() is
     * called afresh on every get().
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            IRepositoryManager value = appComponent.repositoryManager();
            // A null from the app component becomes a NullPointerException carrying this message
            // at the moment the value is requested, not when the provider is created.
            Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern as RepositoryManagerProvider, reading appComponent.gson() on every get().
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
     * Same pattern, reading appComponent.application() on every get(). It is used by both the model and the
     * presenter.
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
     * Same pattern, reading appComponent.rxErrorHandler() on every get().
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
     * Same pattern, reading appComponent.imageLoader() on every get().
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
     * Same pattern, reading appComponent.appManager() on every get().
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // As in the other forwarding providers, the null check runs on each get(), since
            // nothing is cached here.
            AppManager value = appComponent.appManager();
            Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
}
