package app.di.component;

import android.app.Application;

import app.mvp.contract.NoticeView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.MainModel;
import com.altatia.video.mvp.model.MainModelFactory;
import com.altatia.video.mvp.presenter.MainPresenter;
import com.altatia.video.mvp.presenter.MainPresenterFactory;
import com.altatia.video.mvp.ui.activity.MainActivity;
import e.b.c_2;
import e.b.d_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for MainActivity. It takes a NoticeView through module() and reads every
 * shared service from the app-level component. Instances are made only through builder().
 */
public final class DaggerMainComponent implements MainComponent {
    private g.a.a<d.e.a.d.k_2> apiServiceProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<MainModel> mainModelProvider;

    private g.a.a<NoticeView> noticeViewProvider;

    private g.a.a<RxErrorHandler> rxErrorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> imageLoaderProvider;

    private g.a.a<d.e.a.d.f_2> appStoreProvider;

    private g.a.a<MainPresenter> mainPresenterProvider;

    /**
     * Set both the app component and the NoticeView before build(). The component keeps only these
     * two values.
     */
    private static final class DaggerMainComponentBuilder implements MainComponent.MainComponentBuilder {
        private NoticeView noticeView;
        private d.e.a.b.a.a appComponent;

        private DaggerMainComponentBuilder() {
        }

        @Override
        public MainComponent.MainComponentBuilder appComponent(d.e.a.b.a.a appComponent) {
            this.appComponent = (d.e.a.b.a.a) d_2.b(appComponent);
            return this;
        }

        /**
         * The parameter is named mainModule, but it is stored as the NoticeView that build()
         * checks and uses.
         */
        @Override
        public MainComponent.MainComponentBuilder module(NoticeView mainModule) {
            this.noticeView = (NoticeView) d_2.b(mainModule);
            return this;
        }

        @Override
        public MainComponent build() {
            // Checked from the stored fields together with their expected classes. A setter that
            // was skipped leaves its field null at this point.
            d_2.a(this.noticeView, NoticeView.class);
            d_2.a(this.appComponent, d.e.a.b.a.a.class);
            return new DaggerMainComponent(this.appComponent, this.noticeView);
        }
    }

    /**
     * Every provider class here keeps the app-level component and calls it again on each get().
     * Their message says that the component method must never return null.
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

    public static MainComponent.MainComponentBuilder builder() {
        return new DaggerMainComponentBuilder();
    }

    private DaggerMainComponent(d.e.a.b.a.a appComponent, NoticeView noticeView) {
        initialize(appComponent, noticeView);
    }

    private void initialize(d.e.a.b.a.a appComponent, NoticeView noticeView) {
        // Assignments must precede their use. Factories capture the provider field values at call
        // time, so reordering would leave a factory holding null.
        this.apiServiceProvider = new ApiServiceProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The main model factory depends on the three providers assigned directly above.
        this.mainModelProvider = e.b.a.b(MainModelFactory.create(this.apiServiceProvider, this.gsonProvider, this.applicationProvider));
        // Turns the NoticeView into a provider, since the presenter factory accepts only
        // providers.
        this.noticeViewProvider = c_2.a(noticeView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appStoreProvider = new AppStoreProvider(appComponent);
        // This comes last because it reads the main model provider and all other provider fields.
        // applicationProvider also feeds the model factory.
        this.mainPresenterProvider = e.b.a.b(MainPresenterFactory.create(this.mainModelProvider, this.noticeViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appStoreProvider));
    }

    /**
     * Fetches a presenter from its provider on every injection and passes it with the activity.
     */
    private MainActivity injectMainActivity(MainActivity mainActivity) {
        d.e.a.a.c_2.a(mainActivity, (MainPresenter) this.mainPresenterProvider.get());
        return mainActivity;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }
}
