package app.di.component;

import android.app.Application;

import app.mvp.contract.LoginView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.LoginModel;
import com.altatia.video.mvp.model.LoginModelFactory;
import com.altatia.video.mvp.presenter.LoginPresenter;
import com.altatia.video.mvp.presenter.LoginPresenterFactory;
import com.altatia.video.mvp.ui.activity.LoginActivity;
import e.b.c_2;
import e.b.d_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for LoginActivity. The LoginView comes from module() and every other
 * dependency is read from the app-level component. The constructor is private, so builder() is the
 * only way in.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private g.a.a<d.e.a.d.k_2> apiServiceProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<LoginModel> loginModelProvider;

    private g.a.a<LoginView> loginViewProvider;

    private g.a.a<RxErrorHandler> rxErrorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> imageLoaderProvider;

    private g.a.a<d.e.a.d.f_2> appStoreProvider;

    private g.a.a<LoginPresenter> loginPresenterProvider;

    /**
     * build() needs both appComponent() and module() to have been called first. Those two stored
     * values are the component's only inputs.
     */
    private static final class DaggerLoginComponentBuilder implements LoginComponent.Builder {
        private LoginView loginView;

        private d.e.a.b.a.a appComponent;

        private DaggerLoginComponentBuilder() {
        }

        @Override
        public LoginComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
            this.appComponent = (d.e.a.b.a.a) d_2.b(appComponent);
            return this;
        }

        @Override
        public LoginComponent.Builder module(LoginView loginView) {
            this.loginView = (LoginView) d_2.b(loginView);
            return this;
        }

        @Override
        public LoginComponent build() {
            // These checks look at the stored fields, so a setter left out leaves its field null
            // here. The expected class goes with each check.
            d_2.a(this.loginView, LoginView.class);
            d_2.a(this.appComponent, d.e.a.b.a.a.class);
            return new DaggerLoginComponent(this.appComponent, this.loginView);
        }
    }

    /**
     * The providers here keep a reference to the app-level component and query it on every get(),
     * with no caching. Each passes a message stating that the component method must not return
     * null.
     */
    private static class ApiServiceProvider implements g.a.a<d.e.a.d.k_2> {
        private final d.e.a.b.a.a appComponent;

        ApiServiceProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.d.k_2 get() {
            return (d.e.a.d.k_2) d_2.c(this.appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements g.a.a<Application> {
        private final d.e.a.b.a.a appComponent;

        ApplicationProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return (Application) d_2.c(this.appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppStoreProvider implements g.a.a<d.e.a.d.f_2> {
        private final d.e.a.b.a.a appComponent;

        AppStoreProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.d.f_2 get() {
            return (d.e.a.d.f_2) d_2.c(this.appComponent.c(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements g.a.a<Gson> {
        private final d.e.a.b.a.a appComponent;

        GsonProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return (Gson) d_2.c(this.appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements g.a.a<d.e.a.c.e.b_2> {
        private final d.e.a.b.a.a appComponent;

        ImageLoaderProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public d.e.a.c.e.b_2 get() {
            return (d.e.a.c.e.b_2) d_2.c(this.appComponent.i(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements g.a.a<RxErrorHandler> {
        private final d.e.a.b.a.a appComponent;

        RxErrorHandlerProvider(d.e.a.b.a.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return (RxErrorHandler) d_2.c(this.appComponent.h(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static LoginComponent.Builder builder() {
        return new DaggerLoginComponentBuilder();
    }

    private DaggerLoginComponent(d.e.a.b.a.a appComponent, LoginView loginView) {
        initialize(appComponent, loginView);
    }

    private void initialize(d.e.a.b.a.a appComponent, LoginView loginView) {
        // Assignment order is a rule. A factory gets each provider field's value at the moment of
        // the call, so every provider must be set before the factory that takes it.
        this.apiServiceProvider = new ApiServiceProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Reads apiService, gson and application, which must all be assigned above.
        this.loginModelProvider = e.b.a.b(LoginModelFactory.create(this.apiServiceProvider, this.gsonProvider, this.applicationProvider));
        // The builder's LoginView becomes a provider so the presenter factory can accept it.
        this.loginViewProvider = c_2.a(loginView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appStoreProvider = new AppStoreProvider(appComponent);
        // Uses the login model provider from above plus the five other providers. Both factories
        // receive the same applicationProvider.
        this.loginPresenterProvider = e.b.a.b(LoginPresenterFactory.create(this.loginModelProvider, this.loginViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appStoreProvider));
    }

    /**
     * Pulls a presenter from the provider each time and passes it with the activity, which is then
     * returned unchanged.
     */
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
        d.e.a.a.c_2.a(loginActivity, (LoginPresenter) this.loginPresenterProvider.get());
        return loginActivity;
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }
}
