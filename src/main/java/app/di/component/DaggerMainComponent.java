/*
 * The caller's path is builder(), then appComponent() and module(), then build(), which rejects a
 * missing value before the private constructor calls initialize(). initialize() creates
 * pass-through providers for the shared services and feeds them into two DoubleCheck-wrapped
 * factories: one for MainModel, and one for MainPresenter, which also depends on the model.
 * inject() then fetches the presenter, creating it the first time, and assigns it to the
 * MainActivity. All nine provider fields are written once, in initialize().
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.MainViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.MainModel;
import com.altatia.video.mvp.model.MainModelFactory;
import com.altatia.video.mvp.presenter.MainPresenter;
import com.altatia.video.mvp.presenter.MainPresenterFactory;
import com.altatia.video.mvp.ui.activity.MainActivity;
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
 * Builds the object graph for MainActivity. It takes a MainViewContract through module() and reads every
 * shared service from the app-level component. Instances are made only through builder().
 */
public final class DaggerMainComponent implements MainComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck makes MainModelFactory run only on the first get(); that instance is reused
     * afterwards.
     */
    private Provider<MainModel> mainModelProvider;

    private Provider<MainViewContract> mainViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * There is one MainPresenter per component: the first get() builds it, and later calls,
     * including repeated inject(), receive the same object.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * Set both the app component and the MainViewContract before build(). The component keeps only these
     * two values.
     */
    private static final class DaggerMainComponentBuilder implements MainComponent.Builder {
        private MainViewContract mainView;
        private AppComponent appComponent;

        private DaggerMainComponentBuilder() {
        }

        @Override
        public MainComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException right away, and a second call replaces
            // the stored component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The parameter is named mainModule, but it is stored as the MainViewContract that build()
         * checks and uses.
         */
        @Override
        public MainComponent.Builder module(MainViewContract mainModule) {
            this.mainView = Preconditions.checkNotNull(mainModule);
            return this;
        }

        @Override
        public MainComponent build() {
            // Throws IllegalStateException for whichever value is unset, checking the view
            // contract before the app component.
            Preconditions.checkBuilderRequirement(this.mainView, MainViewContract.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            // Each build() makes a new component, so two builds from one builder share the inputs
            // but not the cached model or presenter.
            return new DaggerMainComponent(this.appComponent, this.mainView);
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A thin pass-through: the app component is queried on every get(), and a null return
            // throws NullPointerException with this message.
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
            // Shared by the model and presenter factories, which both receive this one provider.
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
     * A new builder is returned each time, with no values set.
     */
    public static MainComponent.Builder builder() {
        return new DaggerMainComponentBuilder();
    }

    private DaggerMainComponent(AppComponent appComponent, MainViewContract mainView) {
        initialize(appComponent, mainView);
    }

    private void initialize(AppComponent appComponent, MainViewContract mainView) {
        // Assigned before the model factory call so that it receives real providers rather than
        // the fields' initial nulls.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model is built from the repository manager, Gson and Application providers only.
        this.mainModelProvider = DoubleCheck.provider(MainModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        // Turns the MainViewContract into a provider, since the presenter factory accepts only
        // providers.
        this.mainViewProvider = InstanceFactory.create(mainView);
        // These three serve only the presenter, and they are set before it for the same ordering
        // reason.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Comes last because it reads the model, view and service providers assigned above.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) this.mainModelProvider, this.mainViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
    }

    private MainActivity injectMainActivity(MainActivity mainActivity) {
        // Triggers presenter creation on the first injection, then hands out the cached instance.
        BaseActivity_MembersInjector.injectMPresenter(mainActivity, (MainPresenter) this.mainPresenterProvider.get());
        return mainActivity;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // Delegates to the helper; the returned activity is unused.
        injectMainActivity(mainActivity);
    }
}
