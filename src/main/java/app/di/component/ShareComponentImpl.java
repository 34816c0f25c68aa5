/*
 * Creates the SharePresenter for ShareActivity by wiring providers that draw shared services from
 * an AppComponent. A caller gets a builder from builder(), supplies both an AppComponent and a
 * ShareViewContract, and calls build(). The constructor then runs initialize, which creates every
 * provider once. No service is read from the AppComponent at that point; they are fetched when
 * inject first asks for the presenter, which in turn asks for the model. The model and presenter
 * providers cache their first result, so one component gives the same SharePresenter to every
 * activity it injects.
 */
package app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.altatia.video.mvp.model.ShareModel;
import com.altatia.video.mvp.model.ShareModelFactory;
import com.altatia.video.mvp.presenter.SharePresenter;
import com.altatia.video.mvp.presenter.SharePresenterFactory;
import com.altatia.video.mvp.ui.activity.ShareActivity;
import app.mvp.contract.ShareViewContract;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 分享组件实现
 * 实现分享页面的依赖注入组件
 */
public final class ShareComponentImpl implements ShareActivityComponent {
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Wrapped by DoubleCheck in initialize, so the first get() builds the presenter and each later
     * get() on this component returns that same object.
     */
    private Provider<SharePresenter> sharePresenterProvider;

    /**
     * Also cached, so this component builds at most one ShareModel.
     */
    private Provider<ShareModel> shareModelProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<ShareViewContract> shareModuleProvider;

    /**
     * 构造函数
     * @param appComponent 应用组件
     * @param shareModule 分享页面模块
     */
    private ShareComponentImpl(AppComponent appComponent, ShareViewContract shareModule){
        initialize(appComponent, shareModule);
    }

    /**
     * Each call returns a new, empty builder; appComponent and module may be set in either order,
     * but both are needed before build.
     */
    public static ShareActivityComponent.ShareActivityComponentBuilder builder() {
        return new Builder();
    }

    /**
     * 初始化组件依赖关系
     * @param appComponent 应用组件
     * @param shareModule 分享页面模块
     */
    private void initialize(final AppComponent appComponent, final ShareViewContract shareModule){
        // These three must be assigned before the model factory below reads them, or the factory
        // would be handed null providers.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // DoubleCheck uses double-checked locking, so concurrent first calls still produce only
        // one ShareModel.
        this.shareModelProvider = DoubleCheck.provider(ShareModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.shareModuleProvider = InstanceFactory.create(shareModule);
        // Created after the model but needed before the presenter factory, which reads all six
        // provider fields at once.
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Argument order follows SharePresenterFactory.create: model, view, error handler,
        // application, image loader, app manager.
        this.sharePresenterProvider = DoubleCheck.provider(SharePresenterFactory.create(
                (Provider) shareModelProvider, shareModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    /**
     * 注入分享页面
     * @param shareActivity 分享页面
     * @return 分享页面
     */
    private ShareActivity injectShareActivity(ShareActivity shareActivity) {
        // The first call builds the presenter, and only then are the AppComponent services
        // actually fetched; a null from any of them throws NullPointerException here.
        BaseActivity_MembersInjector.injectMPresenter(shareActivity, sharePresenterProvider.get());
        return shareActivity;
    }

    @Override
    public void inject(ShareActivity share) {
        // The returned activity is discarded; setting its presenter is the only effect.
        injectShareActivity(share);
    }

    /**
     * The interface methods and the set* methods write the same fields, so whichever is called
     * last wins; the set* forms return this concrete Builder.
     */
    private static final class Builder implements ShareActivityComponent.ShareActivityComponentBuilder {
        private ShareViewContract shareModule;

        private AppComponent appComponent;

        @Override
        public ShareActivityComponent.ShareActivityComponentBuilder appComponent(AppComponent appComponent) {
            // A null argument fails immediately with NullPointerException rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ShareActivityComponent.ShareActivityComponentBuilder module(ShareViewContract shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

        @Override
        public ShareActivityComponent build() {
            // Throws IllegalStateException if a value was never set. The view is checked first, so
            // if both are missing the error names ShareViewContract.
            Preconditions.checkBuilderRequirement(shareModule, ShareViewContract.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ShareComponentImpl(appComponent, shareModule);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setModule(ShareViewContract shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

    }

    /**
     * Holds no value of its own: every get() calls the AppComponent again and throws
     * NullPointerException with the given message if it returns null; the other
     * AppComponent-backed providers below work the same way.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            RxErrorHandler errorHandler = appComponent.rxErrorHandler();
            return Preconditions.checkNotNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only the presenter factory is given this provider, as with the error handler and app
     * manager.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            ImageLoader shareCache = appComponent.imageLoader();
            return Preconditions.checkNotNull(shareCache, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            AppManager cache = appComponent.appManager();
            return Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The one provider shared by both factories: the model and the presenter receive this same
     * instance.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            Application application = appComponent.application();
            return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            Gson gson = appComponent.gson();
            return Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only the model factory is given this provider; the presenter factory is not.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            IRepositoryManager apiService = appComponent.repositoryManager();
            return Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
        }
    }
}
