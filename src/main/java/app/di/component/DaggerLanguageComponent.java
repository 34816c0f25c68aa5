/*
 * Construction starts at builder(): its two setters store the view and the app component, build()
 * refuses to continue if either is unset, and the private constructor hands both to initialize().
 * initialize() creates one provider per shared service, each querying the app component at call
 * time, then combines them into a cached LanguageModel provider and a cached LanguagePresenter
 * provider. inject() is the single exit point: it asks for the presenter and stores it in the
 * activity. The fields hold only providers, never the built objects themselves.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.LanguageViewContract;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.LanguageModel;
import com.altatia.video.mvp.model.LanguageModelFactory;
import com.altatia.video.mvp.presenter.LanguagePresenter;
import com.altatia.video.mvp.presenter.LanguagePresenterFactory;
import com.altatia.video.mvp.ui.activity.LanguageActivity;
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
 * Builds the object graph for LanguageActivity. Each app-wide service is read from the component
 * given to the builder, and the LanguageViewContract comes from module(). Construction goes only through
 * builder().
 */
public final class DaggerLanguageComponent implements LanguageComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck keeps the model built by the first get(), so one LanguageModel serves every
     * later request through this component.
     */
    private Provider<LanguageModel> languageModelProvider;

    private Provider<LanguageViewContract> languageViewProvider;

    /**
     * Like the other service providers, this is a thin pass-through to the app component, not a
     * cache.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached the same way as the model: LanguagePresenterFactory runs on the first get() only, and
     * that presenter is reused for the life of this component.
     */
    private Provider<LanguagePresenter> languagePresenterProvider;

    /**
     * The setters return the builder for chaining and simply replace any earlier value. Nothing is
     * checked for completeness until build().
     */
    private static final class DaggerLanguageComponentBuilder implements LanguageComponent.Builder {
        private LanguageViewContract languageView;

        private AppComponent appComponent;

        private DaggerLanguageComponentBuilder() {
        }

        @Override
        public LanguageComponent.Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with a NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LanguageComponent.Builder module(LanguageViewContract languageView) {
            this.languageView = Preconditions.checkNotNull(languageView);
            return this;
        }

        @Override
        public LanguageComponent build() {
            // A missing value throws IllegalStateException. The view requirement is tested first,
            // so it is the one reported when both are absent.
            Preconditions.checkBuilderRequirement(this.languageView, LanguageViewContract.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerLanguageComponent(this.appComponent, this.languageView);
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // No caching here: each get() asks the app component afresh, and a null answer becomes
            // a NullPointerException carrying this message. The five sibling provider classes
            // behave the same way.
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
     * Returns a fresh builder on every call, with both fields starting as null.
     */
    public static LanguageComponent.Builder builder() {
        return new DaggerLanguageComponentBuilder();
    }

    private DaggerLanguageComponent(AppComponent appComponent, LanguageViewContract languageView) {
        initialize(appComponent, languageView);
    }

    private void initialize(AppComponent appComponent, LanguageViewContract languageView) {
        // The repository manager, Gson and Application providers come first because the model
        // factory below is given their current field values.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model depends on those three services only. DoubleCheck wraps the factory so that
        // its output is built once.
        this.languageModelProvider = DoubleCheck.provider(LanguageModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        // Wraps the builder's LanguageViewContract as a provider, because the presenter factory takes
        // providers only.
        this.languageViewProvider = InstanceFactory.create(languageView);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Placed last because it consumes the model, the view and four service providers assigned
        // above. Moving it earlier would pass null providers into the factory.
        this.languagePresenterProvider = DoubleCheck.provider(LanguagePresenterFactory.create((Provider) this.languageModelProvider, this.languageViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
    }

    private LanguageActivity injectLanguageActivity(LanguageActivity languageActivity) {
        // Calling get() here is what triggers presenter creation on the first injection; later
        // injections reuse the cached presenter.
        BaseActivity_MembersInjector.injectMPresenter(languageActivity, (LanguagePresenter) this.languagePresenterProvider.get());
        return languageActivity;
    }

    @Override
    public void inject(LanguageActivity languageActivity) {
        // Wraps the helper and discards the activity it returns.
        injectLanguageActivity(languageActivity);
    }
}
