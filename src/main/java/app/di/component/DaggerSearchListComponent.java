package app.di.component;

import android.app.Application;

import app.mvp.contract.DramaSearchView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.SearchListModel;
import com.altatia.video.mvp.presenter.SearchListPresenter;
import com.altatia.video.mvp.presenter.SearchListPresenterFactory;
import com.altatia.video.mvp.ui.fragment.SearchListFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SearchListFragment to its presenter. Every dependency except the DramaSearchView comes
 * from the parent component given to the builder.
 */
public final class DaggerSearchListComponent implements SearchListFragmentComponent {
    private g.a.a<d.e.a.d.k_2> dataManagerProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<SearchListModel> modelProvider;

    private g.a.a<DramaSearchView> moduleFactory;

    private g.a.a<RxErrorHandler> errorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> configProvider;

    private g.a.a<d.e.a.d.f_2> cacheProvider;

    private g.a.a<SearchListPresenter> presenterProvider;

    /**
     * Private, so instances come only from builder().build(), which checks both arguments first.
     */
    private DaggerSearchListComponent(d.e.a.b.a.a appComponentParam, DramaSearchView dramaSearchViewParam) {
        initialize(appComponentParam, dramaSearchViewParam);
    }

    public static SearchListFragmentComponent.SearchListFragmentComponentBuilder builder() {
        return new DaggerSearchListComponentBuilder();
    }

    /**
     * Order matters here. Each factory call takes the current field values, so a provider must be
     * assigned before any factory that uses it. Moving the model or presenter line above its
     * inputs would pass null.
     */
    private void initialize(final d.e.a.b.a.a appComponentParam, final DramaSearchView dramaSearchViewParam) {
        this.dataManagerProvider = new DataManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // Built after the three providers it takes. applicationProvider is shared with the
        // presenter below.
        this.modelProvider =
                e.b.a.b(
                        com.altatia.video.mvp.model.SearchListModelFactory.create(
                                dataManagerProvider,
                                gsonProvider,
                                applicationProvider));
        // Turns the view from the builder into a g.a.a<DramaSearchView>, the form the presenter
        // factory takes.
        this.moduleFactory = e.b.c_2.a(dramaSearchViewParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.configProvider = new ConfigProvider(appComponentParam);
        this.cacheProvider = new CacheProvider(appComponentParam);
        // Built last because it needs the model provider, the view and four parent-backed
        // providers.
        this.presenterProvider =
                e.b.a.b(
                        SearchListPresenterFactory.create(
                                modelProvider,
                                moduleFactory,
                                errorHandlerProvider,
                                applicationProvider,
                                configProvider,
                                cacheProvider));
    }

    private SearchListFragment injectSearchListFragment(SearchListFragment searchListFragment) {
        // The presenter is fetched on each injection and handed to d.e.a.a.f_2.a with the
        // fragment.
        d.e.a.a.f_2.a(searchListFragment, presenterProvider.get());
        return searchListFragment;
    }

    @Override
    public void inject(SearchListFragment searchListFragment) {
        injectSearchListFragment(searchListFragment);
    }

    /**
     * Setters may be called in any order. Calling one again replaces the earlier value.
     */
    private static final class DaggerSearchListComponentBuilder
            implements SearchListFragmentComponent.SearchListFragmentComponentBuilder {

        private DramaSearchView dramaSearchView;

        private d.e.a.b.a.a appComponent;

        @Override
        public SearchListFragmentComponent.SearchListFragmentComponentBuilder appComponent(
                d.e.a.b.a.a appComponentParam) {
            this.appComponent = e.b.d_2.b(appComponentParam);
            return this;
        }

        @Override
        public SearchListFragmentComponent build() {
            // Both fields stay null until their setters run, so each is checked against its type
            // before the component is built.
            e.b.d_2.a(dramaSearchView, DramaSearchView.class);
            e.b.d_2.a(appComponent, d.e.a.b.a.a.class);
            return new DaggerSearchListComponent(appComponent, dramaSearchView);
        }

        @Override
        public SearchListFragmentComponent.SearchListFragmentComponentBuilder module(
                DramaSearchView dramaSearchViewParam) {
            this.dramaSearchView = e.b.d_2.b(dramaSearchViewParam);
            return this;
        }
    }

    /**
     * Asks the parent component on every get() instead of keeping the result. The message passed
     * along reports a null return from the parent.
     */
    private static class DataManagerProvider implements g.a.a<d.e.a.d.k_2> {

        private final d.e.a.b.a.a appComponent;

        DataManagerProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public d.e.a.d.k_2 get() {
            return e.b.d_2.c(
                    appComponent.e(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as DataManagerProvider, reading g() from the parent on every call.
     */
    private static class GsonProvider implements g.a.a<Gson> {

        private final d.e.a.b.a.a appComponent;

        GsonProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Gson get() {
            return e.b.d_2.c(
                    appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads a() from the parent on every call. The result feeds both the model and the presenter
     * factories.
     */
    private static class ApplicationProvider implements g.a.a<Application> {

        private final d.e.a.b.a.a appComponent;

        ApplicationProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Application get() {
            return e.b.d_2.c(appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads h() from the parent on every call.
     */
    private static class ErrorHandlerProvider implements g.a.a<RxErrorHandler> {

        private final d.e.a.b.a.a appComponent;

        ErrorHandlerProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RxErrorHandler get() {
            return e.b.d_2.c(appComponent.h(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads i() from the parent on every call.
     */
    private static class ConfigProvider implements g.a.a<d.e.a.c.e.b_2> {

        private final d.e.a.b.a.a appComponent;

        ConfigProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public d.e.a.c.e.b_2 get() {
            return e.b.d_2.c(appComponent.i(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads c() from the parent on every call.
     */
    private static class CacheProvider implements g.a.a<d.e.a.d.f_2> {

        private final d.e.a.b.a.a appComponent;

        CacheProvider(d.e.a.b.a.a appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public d.e.a.d.f_2 get() {
            return e.b.d_2.c(appComponent.c(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
