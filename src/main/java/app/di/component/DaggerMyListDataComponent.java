/*
 * Assembles the dependencies that MyListDataFragment needs and gives it a presenter. The nested
 * builder collects the parent AppComponent and the fragment's MyListDataViewContract, rejects
 * nulls, and checks that both are present before the private constructor runs initialize.
 * initialize only wires providers together. Small adapters ask the parent on every get(), and
 * DoubleCheck wrappers build the model and presenter once per component and then cache them.
 * inject then draws the presenter from this chain and sets it on the fragment, so the parent must
 * return non-null values whenever one of its providers is first used.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.MyListDataViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.MyListDataModel;
import com.altatia.video.mvp.model.MyListDataModel_Factory;
import com.altatia.video.mvp.presenter.MyListDataPresenter;
import com.altatia.video.mvp.presenter.MyListDataPresenterFactory;
import com.altatia.video.mvp.ui.fragment.MyListDataFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMyListDataComponent implements MyListDataComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so one MyListDataModel is created on the first get() and the same
     * object is returned for the rest of this component's life.
     */
    private Provider<MyListDataModel> modelProvider;

    /**
     * Holds the view passed to the builder; it is the only dependency that does not come from the
     * parent component.
     */
    private Provider<MyListDataViewContract> moduleFactory;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Also wrapped in DoubleCheck, so repeated inject calls on one component hand out the same
     * presenter, while a newly built component creates its own.
     */
    private Provider<MyListDataPresenter> presenterProvider;

    /**
     * Private so that instances come only from build(), after both arguments have been checked for
     * presence and non-null values.
     */
    private DaggerMyListDataComponent(AppComponent appComponentParam,
                                      MyListDataViewContract myListDataViewParam) {
        initialize(appComponentParam, myListDataViewParam);
    }

    /**
     * Returns a new, empty builder on each call; appComponent and myListDataModule must both be
     * called before build().
     */
    public static MyListDataComponent.MyListDataComponentBuilder builder() {
        return new DaggerMyListDataComponentBuilder();
    }

    /**
     * Fields are assigned in dependency order. DoubleCheck.provider defers building the model and
     * presenter until their first get(), so no parent lookup for them happens here.
     */
    private void initialize(final AppComponent appComponentParam, final MyListDataViewContract myListDataViewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The three parent-backed providers must already be assigned, because the factory receives
        // the field values as they are at this moment; creating it earlier would hand it nulls.
        this.modelProvider =
                DoubleCheck.provider(
                        MyListDataModel_Factory.create(
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));
        // Turns the view from the builder into a Provider<MyListDataViewContract>, the form the presenter
        // factory takes.
        this.moduleFactory = InstanceFactory.create(myListDataViewParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // Comes last for the same reason: it takes the model, view, error handler, application,
        // image loader and app manager providers, so every one of those fields must already be
        // set. applicationProvider is the same object that was given to the model factory.
        this.presenterProvider =
                DoubleCheck.provider(
                        MyListDataPresenterFactory.create(
                                (Provider) modelProvider,
                                moduleFactory,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    /**
     * Returns the fragment it was given. The first call on a component builds the presenter
     * through DoubleCheck, and later calls reuse it.
     */
    private MyListDataFragment injectMyListDataFragment(MyListDataFragment myListDataFragment) {
        // The presenter is fetched from presenterProvider on each injection and handed to
        // BaseFragment_MembersInjector.a with the fragment.
        BaseFragment_MembersInjector.injectMPresenter(myListDataFragment, presenterProvider.get());
        return myListDataFragment;
    }

    @Override
    public void inject(MyListDataFragment myListDataFragment) {
        injectMyListDataFragment(myListDataFragment);
    }

    /**
     * Mutable holder for the two required inputs; the setters may be called in either order, and
     * calling one twice keeps the last value.
     */
    private static final class DaggerMyListDataComponentBuilder
            implements MyListDataComponent.MyListDataComponentBuilder {

        private MyListDataViewContract myListDataView;

        private AppComponent appComponent;

        @Override
        public MyListDataComponent.MyListDataComponentBuilder appComponent(
                AppComponent appComponentParam) {
            // A null argument fails here with NullPointerException instead of being reported later
            // at build().
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public MyListDataComponent build() {
            // Each check throws IllegalStateException naming the type whose setter was never
            // called; the view is checked first, so if both are missing the error names
            // MyListDataViewContract.
            Preconditions.checkBuilderRequirement(myListDataView, MyListDataViewContract.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMyListDataComponent(appComponent, myListDataView);
        }

        @Override
        public MyListDataComponent.MyListDataComponentBuilder myListDataModule(
                MyListDataViewContract myListDataViewParam) {
            // Follows the same null rule as appComponent; the stored view reaches the presenter
            // through InstanceFactory.
            this.myListDataView = Preconditions.checkNotNull(myListDataViewParam);
            return this;
        }
    }

    /**
     * Turns the parent's repositoryManager() method into a Provider. It keeps only the
     * AppComponent and caches nothing, so each get() calls the parent again.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public IRepositoryManager get() {
            // A null from the parent becomes a NullPointerException carrying this message, so it
            // never reaches the model.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as RepositoryManagerProvider, reading gson() from the parent on every call.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Gson get() {
            // Used only by the model factory; a null from the parent throws NullPointerException
            // here.
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads application() from the parent on every call. The result feeds both the model and the
     * presenter factories.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Application get() {
            // A null application throws here, on whichever factory first asks for it.
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads rxErrorHandler() from the parent on every call.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RxErrorHandler get() {
            // Used only by the presenter factory, not by the model factory.
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads imageLoader() from the parent on every call.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ImageLoader get() {
            // Also used only by the presenter factory; a null loader from the parent throws
            // NullPointerException.
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads appManager() from the parent on every call.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public AppManager get() {
            // The last of the presenter's parent-backed inputs; it follows the same non-null rule
            // as the other adapters.
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
