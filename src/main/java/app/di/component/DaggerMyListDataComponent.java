package app.di.component;

import android.app.Application;

import app.mvp.contract.NewDramaView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.MyListDataModel;
import com.altatia.video.mvp.model.MyListDataModel_Factory;
import com.altatia.video.mvp.presenter.MyListDataPresenter;
import com.altatia.video.mvp.presenter.MyListDataPresenterFactory;
import com.altatia.video.mvp.ui.fragment.MyListDataFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MyListDataFragment to its presenter. Every dependency except the view is read from the
 * parent component given to the builder.
 */
public final class DaggerMyListDataComponent implements MyListDataComponent {
    private g.a.a<d.e.a.d.k_2> dataManagerProvider;

    private g.a.a<Gson> gsonProvider;

    private g.a.a<Application> applicationProvider;

    private g.a.a<MyListDataModel> modelProvider;

    private g.a.a<NewDramaView> moduleFactory;

    private g.a.a<RxErrorHandler> errorHandlerProvider;

    private g.a.a<d.e.a.c.e.b_2> configProvider;

    private g.a.a<d.e.a.d.f_2> cacheProvider;

    private g.a.a<MyListDataPresenter> presenterProvider;

    /**
     * Private, so instances come only from builder().build(), which checks both arguments first.
     */
    private DaggerMyListDataComponent(d.e.a.b.a.a appComponentParam,
                                      NewDramaView newDramaViewParam) {
        initialize(appComponentParam, newDramaViewParam);
    }

    public static MyListDataComponent.MyListDataComponentBuilder builder() {
        return new DaggerMyListDataComponentBuilder();
    }

    /**
     * Order matters here. Each factory call takes the current field values, so a provider must be
     * assigned before any factory that uses it. Moving the model or presenter line above its
     * inputs would pass null.
     */
    private void initialize(final d.e.a.b.a.a appComponentParam, final NewDramaView newDramaViewParam) {
        this.dataManagerProvider = new DataManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // Built after the three providers it takes. applicationProvider is shared with the
        // presenter below.
        this.modelProvider =
                e.b.a.b(
                        MyListDataModel_Factory.create(
                                dataManagerProvider,
                                gsonProvider,
                                applicationProvider));
        // Turns the view from the builder into a g.a.a<NewDramaView>, the form the presenter
        // factory takes.
        this.moduleFactory = e.b.c_2.a(newDramaViewParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.configProvider = new ConfigProvider(appComponentParam);
        this.cacheProvider = new CacheProvider(appComponentParam);
        // Built last because it needs the model provider, the view and four parent-backed
        // providers.
        this.presenterProvider =
                e.b.a.b(
                        MyListDataPresenterFactory.create(
                                modelProvider,
                                moduleFactory,
                                errorHandlerProvider,
                                applicationProvider,
                                configProvider,
                                cacheProvider));
    }

    private MyListDataFragment injectMyListDataFragment(MyListDataFragment myListDataFragment) {
        // The presenter is fetched from presenterProvider on each injection and handed to
        // d.e.a.a.f_2.a with the fragment.
        d.e.a.a.f_2.a(myListDataFragment, presenterProvider.get());
        return myListDataFragment;
    }

    @Override
    public void inject(MyListDataFragment myListDataFragment) {
        injectMyListDataFragment(myListDataFragment);
    }

    /**
     * Setters may be called in any order. Calling one again replaces the earlier value.
     */
    private static final class DaggerMyListDataComponentBuilder
            implements MyListDataComponent.MyListDataComponentBuilder {

        private NewDramaView newDramaView;

        private d.e.a.b.a.a appComponent;

        @Override
        public MyListDataComponent.MyListDataComponentBuilder appComponent(
                d.e.a.b.a.a appComponentParam) {
            this.appComponent = e.b.d_2.b(appComponentParam);
            return this;
        }

        @Override
        public MyListDataComponent build() {
            // Both fields stay null until their setters run, so each is checked against its type
            // before the component is built.
            e.b.d_2.a(newDramaView, NewDramaView.class);
            e.b.d_2.a(appComponent, d.e.a.b.a.a.class);
            return new DaggerMyListDataComponent(appComponent, newDramaView);
        }

        @Override
        public MyListDataComponent.MyListDataComponentBuilder myListDataModule(
                NewDramaView newDramaViewParam) {
            this.newDramaView = e.b.d_2.b(newDramaViewParam);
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
