/*
 * A caller obtains a builder from builder(), supplies the app component and a LoginViewContract,
 * and calls build(). Both values are verified before the private constructor runs initialize().
 * initialize() builds the provider chain from the shared services up to the model and then the
 * presenter, caching those two with DoubleCheck. When inject() is called, the presenter is
 * fetched, created on first use, and set on the LoginActivity. No field changes after initialize()
 * returns.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.LoginViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.LoginModel;
import com.altatia.video.mvp.model.LoginModelFactory;
import com.altatia.video.mvp.presenter.LoginPresenter;
import com.altatia.video.mvp.presenter.LoginPresenterFactory;
import com.altatia.video.mvp.ui.activity.LoginActivity;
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
 * Builds the object graph for LoginActivity. The LoginViewContract comes from module() and every other
 * dependency is read from the app-level component. The constructor is private, so builder() is the
 * only way in.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * The first get() runs LoginModelFactory, and DoubleCheck returns that same LoginModel to
     * every later caller.
     */
    private Provider<LoginModel> loginModelProvider;

    private Provider<LoginViewContract> loginViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached the same way, so all activities injected by this component get one shared
     * LoginPresenter.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    /**
     * Holds the two inputs until build(). Calling a setter twice keeps only the last value, and
     * build() may be called repeatedly to get independent components.
     */
    private static final class DaggerLoginComponentBuilder implements LoginComponent.Builder {
        private LoginViewContract loginView;

        private AppComponent appComponent;

        private DaggerLoginComponentBuilder() {
        }

        @Override
        public LoginComponent.Builder appComponent(AppComponent appComponent) {
            // Fails fast with a NullPointerException if given null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LoginComponent.Builder module(LoginViewContract loginView) {
            // Same immediate null check as appComponent().
            this.loginView = Preconditions.checkNotNull(loginView);
            return this;
        }

        @Override
        public LoginComponent build() {
            // If either value was never set, build() throws IllegalStateException; the view is
            // checked first.
            Preconditions.checkBuilderRequirement(this.loginView, LoginViewContract.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerLoginComponent(this.appComponent, this.loginView);
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Reads from the app component on every get() with no caching. A null result throws
            // NullPointerException with this message.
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
            // This single provider instance is passed to both the model factory and the presenter
            // factory.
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

    /**
     * Every call creates a new builder with both fields unset.
     */
    public static LoginComponent.Builder builder() {
        return new DaggerLoginComponentBuilder();
    }

    private DaggerLoginComponent(AppComponent appComponent, LoginViewContract loginView) {
        initialize(appComponent, loginView);
    }

    private void initialize(AppComponent appComponent, LoginViewContract loginView) {
        // Order matters here: each factory call below receives these fields as they are at that
        // moment, so inputs must be assigned before their consumers.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model's inputs are the repository manager, Gson and Application providers.
        this.loginModelProvider = DoubleCheck.provider(LoginModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        // The builder's LoginViewContract becomes a provider so the presenter factory can accept it.
        this.loginViewProvider = InstanceFactory.create(loginView);
        // Created here but consumed only by the presenter factory, not the model factory.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // The presenter takes six providers: the cached model, the fixed view and four services
        // that are read on demand.
        this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create((Provider) this.loginModelProvider, this.loginViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
    }

    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
        // On the first injection, this get() runs LoginPresenterFactory; afterwards it returns the
        // cached presenter.
        BaseActivity_MembersInjector.injectMPresenter(loginActivity, (LoginPresenter) this.loginPresenterProvider.get());
        return loginActivity;
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        // Public entry point; the helper's return value is ignored.
        injectLoginActivity(loginActivity);
    }
}
