package app.di.component;

import android.app.Application;
import app.mvp.contract.TabView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.DramaModel;
import com.altatia.video.mvp.model.DramaModelFactory;
import com.altatia.video.mvp.presenter.DramaPresenter;
import com.altatia.video.mvp.presenter.DramaPresenterFactory;
import com.altatia.video.mvp.ui.fragment.DramaFragment;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the DramaPresenter for DramaFragment from the app component and the TabView given to the
 * builder. Unlike the activity components, its builder method is dramaModule(...).
 */
public final class DaggerDramaComponent implements DramaComponent {
    private g.a.a<d.e.a.d.k_2> repositoryProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<DramaModel> modelProvider;

    private g.a.a<TabView> moduleProvider;

    private g.a.a<RxErrorHandler> errorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> serviceProvider;

    private g.a.a<d.e.a.d.f_2> commonServiceProvider;

    private g.a.a<DramaPresenter> presenterProvider;

    /**
     * Private, so instances come only from Builder.build().
     */
    private DaggerDramaComponent(
            d.e.a.b.a.a appComponentParam, TabView dramaModuleParam) {
        initialize(appComponentParam, dramaModuleParam);
    }

    public static DramaComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each provider field is read when passed to a factory, so assignment order is fixed. The
     * repository, Gson and application providers come before the model, and all six presenter
     * inputs before the presenter. Reordering would pass a null provider.
     */
    private void initialize(final d.e.a.b.a.a appComponentParam, final TabView dramaModuleParam) {
        this.repositoryProvider = new RepositoryProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The arguments follow the parameter order of DramaModelFactory.create. Their types all
        // differ, so a swap fails to compile.
        this.modelProvider =
                e.b.a.b(
                        DramaModelFactory.create(
                                repositoryProvider, gsonProvider, applicationProvider));
        // The TabView from the builder is wrapped once and never replaced.
        this.moduleProvider = e.b.c_2.a(dramaModuleParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.serviceProvider = new ServiceProvider(appComponentParam);
        this.commonServiceProvider = new CommonServiceProvider(appComponentParam);
        // applicationProvider is the same instance the model received, so both read Application
        // through appComponent.a().
        this.presenterProvider =
                e.b.a.b(
                        DramaPresenterFactory.create(
                                modelProvider,
                                moduleProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                serviceProvider,
                                commonServiceProvider));
    }

    /**
     * This is a fragment, so the presenter goes to d.e.a.a.f_2.a rather than the c_2 used by the
     * activity components. It is fetched from presenterProvider on each call.
     */
    private DramaFragment injectDramaFragment(DramaFragment instance) {
        d.e.a.a.f_2.a(instance, this.presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(DramaFragment fragment) {
        injectDramaFragment(fragment);
    }

    /**
     * Holds the inputs until build(). A setter that is never called leaves its field null.
     */
    private static final class Builder implements DramaComponent.Builder {
        private TabView dramaModule;

        private d.e.a.b.a.a appComponent;

        @Override
        public DramaComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        /**
         * The override is named dramaModule, matching DramaComponent.Builder. It stores through
         * setModule.
         */
        @Override
        public DramaComponent.Builder dramaModule(TabView dramaModule) {
            setModule(dramaModule);
            return this;
        }

        @Override
        public DramaComponent build() {
            // Both fields go to e.b.d_2.a with their class before construction, module first.
            e.b.d_2.a(dramaModule, TabView.class);
            e.b.d_2.a(appComponent, d.e.a.b.a.a.class);
            return new DaggerDramaComponent(appComponent, dramaModule);
        }

        /**
         * appComponent(...) delegates here, so both ways of setting the field run e.b.d_2.b.
         */
        public Builder setAppComponent(d.e.a.b.a.a appComponent) {
            e.b.d_2.b(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * dramaModule(...) delegates here, so both ways of setting the field run e.b.d_2.b.
         */
        public Builder setModule(TabView dramaModule) {
            e.b.d_2.b(dramaModule);
            this.dramaModule = dramaModule;
            return this;
        }
    }

    private static class RepositoryProvider implements g.a.a<d.e.a.d.k_2> {
        private final d.e.a.b.a.a appComponent;

        RepositoryProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.d.k_2 get() {
            d.e.a.d.k_2 value = appComponent.e();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern as RepositoryProvider, reading appComponent.g().
     */
    private static class GsonProvider implements g.a.a<Gson> {
        private final d.e.a.b.a.a appComponent;

        GsonProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            Gson value = appComponent.g();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern, reading appComponent.a(). It is shared by the model and the presenter.
     */
    private static class ApplicationProvider implements g.a.a<Application> {
        private final d.e.a.b.a.a appComponent;

        ApplicationProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            Application value = appComponent.a();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern, reading appComponent.h().
     */
    private static class ErrorHandlerProvider implements g.a.a<RxErrorHandler> {
        private final d.e.a.b.a.a appComponent;

        ErrorHandlerProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            RxErrorHandler value = appComponent.h();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern, reading appComponent.i().
     */
    private static class ServiceProvider implements g.a.a<d.e.a.c.e.b_2> {
        private final d.e.a.b.a.a appComponent;

        ServiceProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.c.e.b_2 get() {
            d.e.a.c.e.b_2 value = appComponent.i();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Same pattern, reading appComponent.c().
     */
    private static class CommonServiceProvider implements g.a.a<d.e.a.d.f_2> {
        private final d.e.a.b.a.a appComponent;

        CommonServiceProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.d.f_2 get() {
            d.e.a.d.f_2 value = appComponent.c();
            e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
}
