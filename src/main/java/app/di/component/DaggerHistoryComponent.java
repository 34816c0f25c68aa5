package app.di.component;

import android.app.Application;

import app.mvp.contract.DramaTypeView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.HistoryModel;
import com.altatia.video.mvp.model.HistoryModelFactory;
import com.altatia.video.mvp.presenter.HistoryPresenter;
import com.altatia.video.mvp.presenter.HistoryPresenterFactory;
import com.altatia.video.mvp.ui.activity.HistoryActivity;
import e.b.c_2;
import e.b.d_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for HistoryActivity. Shared services come from the app-level component
 * given to the builder, and the DramaTypeView comes from module(). Instances are made only through
 * builder().
 */
public final class DaggerHistoryComponent implements HistoryComponent {
    private g.a.a<d.e.a.d.k_2> apiServiceProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<HistoryModel> historyModelProvider;

    private g.a.a<DramaTypeView> dramaTypeViewProvider;

    private g.a.a<RxErrorHandler> rxErrorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> imageLoaderProvider;

    private g.a.a<d.e.a.d.f_2> appStoreProvider;

    private g.a.a<HistoryPresenter> historyPresenterProvider;

    /**
     * Both setters must be called before build(). build() passes just these two stored values to
     * the component constructor, and the component keeps no other inputs.
     */
    private static final class DaggerHistoryComponentBuilder implements HistoryComponent.Builder {
        private DramaTypeView dramaTypeView;

        private d.e.a.b.a.a appComponent;

        private DaggerHistoryComponentBuilder() {
        }

        @Override
        public HistoryComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
            this.appComponent = (d.e.a.b.a.a) d_2.b(appComponent);
            return this;
        }

        @Override
        public HistoryComponent.Builder module(DramaTypeView dramaTypeView) {
            this.dramaTypeView = (DramaTypeView) d_2.b(dramaTypeView);
            return this;
        }

        @Override
        public HistoryComponent build() {
            // The checks run against the stored fields and name the expected type, so a skipped
            // setter leaves its field null at this point.
            d_2.a(this.dramaTypeView, DramaTypeView.class);
            d_2.a(this.appComponent, d.e.a.b.a.a.class);
            return new DaggerHistoryComponent(this.appComponent, this.dramaTypeView);
        }
    }

    /**
     * Each provider class below holds the app-level component and asks it again on every get(),
     * keeping nothing between calls. The message passed with each value states the contract: that
     * component method must not return null.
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

    public static Builder builder() {
        return new DaggerHistoryComponentBuilder();
    }

    private DaggerHistoryComponent(d.e.a.b.a.a appComponent, DramaTypeView dramaTypeView) {
        initialize(appComponent, dramaTypeView);
    }

    private void initialize(d.e.a.b.a.a appComponent, DramaTypeView dramaTypeView) {
        // Order matters here. Java passes a field's current value, so every provider handed to a
        // factory must be assigned above that factory call, or the factory would keep null.
        this.apiServiceProvider = new ApiServiceProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model factory reads the apiService, gson and application providers, so those three
        // assignments must stay above this line.
        this.historyModelProvider = e.b.a.b(HistoryModelFactory.create(this.apiServiceProvider, this.gsonProvider, this.applicationProvider));
        // The builder's view is turned into a provider so the presenter factory can take it like
        // every other dependency.
        this.dramaTypeViewProvider = c_2.a(dramaTypeView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appStoreProvider = new AppStoreProvider(appComponent);
        // This needs the model provider and all five other providers assigned above. The same
        // applicationProvider instance feeds both the model and the presenter.
        this.historyPresenterProvider = e.b.a.b(HistoryPresenterFactory.create(this.historyModelProvider, this.dramaTypeViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appStoreProvider));
    }

    /**
     * Reads the presenter from its provider on every call and passes it with the activity, then
     * returns that same activity.
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity historyActivity) {
        d.e.a.a.c_2.a(historyActivity, (HistoryPresenter) this.historyPresenterProvider.get());
        return historyActivity;
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
        injectHistoryActivity(historyActivity);
    }
}
