package app.di.component;

import android.app.Application;
import app.mvp.contract.CDetailView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.CurrencyDetailModel;
import com.altatia.video.mvp.model.CurrencyDetailModel_Factory;
import com.altatia.video.mvp.presenter.CurrencyDetailPresenter;
import com.altatia.video.mvp.presenter.CurrencyDetailPresenter_Factory;
import com.altatia.video.mvp.ui.activity.CurrencyDetailActivity;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the CurrencyDetailPresenter for CurrencyDetailActivity from the app component and the
 * CDetailView given to the builder. Each instance holds its own set of providers.
 */
public final class DaggerCurrencyDetailComponent implements CurrencyDetailComponent {
    private g.a.a<d.e.a.d.k_2> repositoryProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<CurrencyDetailModel> modelProvider;

    private g.a.a<CDetailView> moduleProvider;

    private g.a.a<RxErrorHandler> errorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> serviceProvider;

    private g.a.a<d.e.a.d.f_2> commonServiceProvider;

    private g.a.a<CurrencyDetailPresenter> presenterProvider;

    /**
     * Private, so instances come only from Builder.build().
     */
    private DaggerCurrencyDetailComponent(
            d.e.a.b.a.a appComponentParam, CDetailView moduleParam) {
        initialize(appComponentParam, moduleParam);
    }

    public static CurrencyDetailComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each provider field is read at the moment it is passed to a factory. So
     * the repository, Gson and application providers must be assigned before the model, and all
     * six presenter inputs before the presenter. Moving an assignment below its use would hand the
     * factory a null provider.
     */
    private void initialize(final d.e.a.b.a.a appComponentParam, final CDetailView moduleParam) {
        this.repositoryProvider = new RepositoryProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The arguments follow the parameter order of CurrencyDetailModel_Factory.create. All
        // three types differ, so a swapped order fails to compile.
        this.modelProvider =
                e.b.a.b(
                        CurrencyDetailModel_Factory.create(
                                repositoryProvider, gsonProvider, applicationProvider));
        // The CDetailView given to the builder is wrapped once here and never replaced for the
        // life of this component.
        this.moduleProvider = e.b.c_2.a(moduleParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.serviceProvider = new ServiceProvider(appComponentParam);
        this.commonServiceProvider = new CommonServiceProvider(appComponentParam);
        // applicationProvider is shared with the model, so the model and the presenter both reach
        // Application through appComponent.a().
        this.presenterProvider =
                e.b.a.b(
                        CurrencyDetailPresenter_Factory.create(
                                modelProvider,
                                moduleProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                serviceProvider,
                                commonServiceProvider));
    }

    /**
     * The presenter comes from presenterProvider on every inject call and is handed to
     * d.e.a.a.c_2.a together with the activity.
     */
    private CurrencyDetailActivity injectCurrencyDetailActivity(CurrencyDetailActivity instance) {
        d.e.a.a.c_2.a(instance, this.presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(CurrencyDetailActivity activity) {
        injectCurrencyDetailActivity(activity);
    }

    /**
     * Holds the two inputs until build(). A setter that is never called leaves its field null.
     */
    private static final class Builder implements CurrencyDetailComponent.Builder {
        private CDetailView module;

        private d.e.a.b.a.a appComponent;

        @Override
        public CurrencyDetailComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        @Override
        public CurrencyDetailComponent.Builder module(CDetailView module) {
            setModule(module);
            return this;
        }

        @Override
        public CurrencyDetailComponent build() {
            // Both fields go to e.b.d_2.a with their class before the component is constructed,
            // module first.
            e.b.d_2.a(module, CDetailView.class);
            e.b.d_2.a(appComponent, d.e.a.b.a.a.class);
            return new DaggerCurrencyDetailComponent(appComponent, module);
        }

        /**
         * appComponent(...) delegates here, so both ways of setting the field run the same
         * e.b.d_2.b call.
         */
        public Builder setAppComponent(d.e.a.b.a.a appComponent) {
            e.b.d_2.b(appComponent);
            this.appComponent = (d.e.a.b.a.a) appComponent;
            return this;
        }

        /**
         * module(...) delegates here, so both ways of setting the field run the same e.b.d_2.b
         * call.
         */
        public Builder setModule(CDetailView module) {
            e.b.d_2.b(module);
            this.module = (CDetailView) module;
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
     * Same pattern as RepositoryProvider, reading appComponent.g() on every get().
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
     * Same pattern, reading appComponent.a() on every get(). It is used by both the model and the
     * presenter.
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
     * Same pattern, reading appComponent.h() on every get().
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
     * Same pattern, reading appComponent.i() on every get().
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
     * Same pattern, reading appComponent.c() on every get().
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
