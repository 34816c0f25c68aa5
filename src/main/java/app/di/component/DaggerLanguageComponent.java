package app.di.component;

import android.app.Application;

import app.mvp.contract.HomeView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.LanguageModel;
import com.altatia.video.mvp.model.LanguageModelFactory;
import com.altatia.video.mvp.presenter.LanguagePresenter;
import com.altatia.video.mvp.presenter.LanguagePresenterFactory;
import com.altatia.video.mvp.ui.activity.LanguageActivity;
import e.b.c_2;
import e.b.d_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for LanguageActivity. Each app-wide service is read from the component
 * given to the builder, and the HomeView comes from module(). Construction goes only through
 * builder().
 */
public final class DaggerLanguageComponent implements LanguageComponent {
    private g.a.a<d.e.a.d.k_2> apiServiceProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<LanguageModel> languageModelProvider;

    private g.a.a<HomeView> homeViewProvider;

    private g.a.a<RxErrorHandler> rxErrorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> imageLoaderProvider;

    private g.a.a<d.e.a.d.f_2> appStoreProvider;

    private g.a.a<LanguagePresenter> languagePresenterProvider;

    /**
     * appComponent() and module() must both be called before build(). Only these two values reach
     * the component constructor.
     */
    private static final class DaggerLanguageComponentBuilder implements LanguageComponent.Builder {
        private HomeView homeView;

        private d.e.a.b.a.a appComponent;

        private DaggerLanguageComponentBuilder() {
        }

        @Override
        public LanguageComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
            this.appComponent = (d.e.a.b.a.a) d_2.b(appComponent);
            return this;
        }

        @Override
        public LanguageComponent.Builder module(HomeView homeView) {
            this.homeView = (HomeView) d_2.b(homeView);
            return this;
        }

        @Override
        public LanguageComponent build() {
            // Each check receives the stored field and its expected class, so a setter that was
            // never called shows up here as a null field.
            d_2.a(this.homeView, HomeView.class);
            d_2.a(this.appComponent, d.e.a.b.a.a.class);
            return new DaggerLanguageComponent(this.appComponent, this.homeView);
        }
    }

    /**
     * This provider and the five like it hold the app-level component and call it afresh on every
     * get(). The attached message records that the component method may not yield null.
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

    public static LanguageComponent.Builder builder() {
        return new DaggerLanguageComponentBuilder();
    }

    private DaggerLanguageComponent(d.e.a.b.a.a appComponent, HomeView homeView) {
        initialize(appComponent, homeView);
    }

    private void initialize(d.e.a.b.a.a appComponent, HomeView homeView) {
        // Keep this order. Each factory receives the provider fields as they are at call time, so
        // moving an assignment below its use would hand the factory null.
        this.apiServiceProvider = new ApiServiceProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Depends on the apiService, gson and application providers assigned just above.
        this.languageModelProvider = e.b.a.b(LanguageModelFactory.create(this.apiServiceProvider, this.gsonProvider, this.applicationProvider));
        // Wraps the builder's HomeView as a provider, because the presenter factory takes
        // providers only.
        this.homeViewProvider = c_2.a(homeView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appStoreProvider = new AppStoreProvider(appComponent);
        // Must come last, since it reads the language model provider and every other provider
        // field. applicationProvider is shared with the model factory.
        this.languagePresenterProvider = e.b.a.b(LanguagePresenterFactory.create(this.languageModelProvider, this.homeViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appStoreProvider));
    }

    /**
     * Gets a presenter from its provider on each injection and passes it along with the activity.
     */
    private LanguageActivity injectLanguageActivity(LanguageActivity languageActivity) {
        d.e.a.a.c_2.a(languageActivity, (LanguagePresenter) this.languagePresenterProvider.get());
        return languageActivity;
    }

    @Override
    public void inject(LanguageActivity languageActivity) {
        injectLanguageActivity(languageActivity);
    }
}
