package app.di.component;

import android.app.Application;
import app.mvp.contract.RecommendDramaView;
import com.google.gson.Gson;
import com.altatia.video.mvp.model.DMDetailsListModel;
import com.altatia.video.mvp.model.DMDetailsListModel_Factory;
import com.altatia.video.mvp.presenter.DMDetailsListPresenter;
import com.altatia.video.mvp.presenter.DMDetailsListPresenterFactory;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the DMDetailsListPresenter for DMDetailsListActivity from the app component and the
 * RecommendDramaView given to the builder.
 */
public final class DaggerDMDetailsListComponent implements DMDetailsListComponent {
  private g.a.a<d.e.a.d.k_2> repositoryProvider;

  private g.a.a<Gson> gsonProvider;

  private g.a.a<Application> applicationProvider;

  private g.a.a<DMDetailsListModel> modelProvider;

  private g.a.a<RecommendDramaView> moduleProvider;

  private g.a.a<RxErrorHandler> errorHandlerProvider;

  private g.a.a<d.e.a.c.e.b_2> serviceProvider;

  private g.a.a<d.e.a.d.f_2> commonServiceProvider;

  private g.a.a<DMDetailsListPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build().
   */
  private DaggerDMDetailsListComponent(
      d.e.a.b.a.a appComponentParam, RecommendDramaView moduleParam) {
    initialize(appComponentParam, moduleParam);
  }

  public static DMDetailsListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each provider field is read when passed to a factory. The
   * three model inputs come before the model, and all six presenter inputs before the presenter. A
   * later assignment would pass null.
   */
  private void initialize(final d.e.a.b.a.a appComponentParam, final RecommendDramaView moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider =
        e.b.a.b(
            DMDetailsListModel_Factory.create(
                repositoryProvider, gsonProvider, applicationProvider));
    // The RecommendDramaView from the builder is wrapped once and stays fixed for this component.
    this.moduleProvider = e.b.c_2.a(moduleParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.commonServiceProvider = new CommonServiceProvider(appComponentParam);
    // The argument order must match DMDetailsListPresenterFactory.create. applicationProvider is
    // the same instance already handed to the model.
    this.presenterProvider =
        e.b.a.b(
            DMDetailsListPresenterFactory.create(
                modelProvider,
                moduleProvider,
                errorHandlerProvider,
                applicationProvider,
                serviceProvider,
                commonServiceProvider));
  }

  /**
   * Fetches the presenter from presenterProvider on each inject and passes it to d.e.a.a.c_2.a
   * with the activity.
   */
  private DMDetailsListActivity injectDMDetailsListActivity(DMDetailsListActivity instance) {
    d.e.a.a.c_2.a(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DMDetailsListActivity activity) {
    injectDMDetailsListActivity(activity);
  }

  /**
   * Keeps the module in dMDetailsModule. A setter that is never called leaves its field null when
   * build() runs.
   */
  private static final class Builder implements DMDetailsListComponent.Builder {
    private RecommendDramaView dMDetailsModule;

    private d.e.a.b.a.a appComponent;

    @Override
    public DMDetailsListComponent.Builder appComponent(d.e.a.b.a.a appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DMDetailsListComponent.Builder module(RecommendDramaView module) {
      setModule(module);
      return this;
    }

    @Override
    public DMDetailsListComponent build() {
      // Both fields go to e.b.d_2.a with their class before construction, module first.
      e.b.d_2.a(dMDetailsModule, RecommendDramaView.class);
      e.b.d_2.a(appComponent, d.e.a.b.a.a.class);
      return new DaggerDMDetailsListComponent(appComponent, dMDetailsModule);
    }

    /**
     * appComponent(...) and setAppComponent share this body, so both run e.b.d_2.b.
     */
    public Builder setAppComponent(d.e.a.b.a.a appComponent) {
      e.b.d_2.b(appComponent);
      this.appComponent = (d.e.a.b.a.a) appComponent;
      return this;
    }

    /**
     * module(...) and setModule share this body, so both run e.b.d_2.b.
     */
    public Builder setModule(RecommendDramaView recommendDramaView) {
      e.b.d_2.b(recommendDramaView);
      this.dMDetailsModule = (RecommendDramaView) recommendDramaView;
      return this;
    }
  }

  private static class RepositoryProvider implements g.a.a<d.e.a.d.k_2> {
    private final d.e.a.b.a.a appComponent;

    RepositoryProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.d.k_2 get() {
      d.e.a.d.k_2 value = appComponent.e();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern as RepositoryProvider, reading appComponent.g().
   */
  private static class GsonProvider implements g.a.a<Gson> {
    private final d.e.a.b.a.a appComponent;

    GsonProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson value = appComponent.g();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.a(). It is shared by the model and the presenter.
   */
  private static class ApplicationProvider implements g.a.a<Application> {
    private final d.e.a.b.a.a appComponent;

    ApplicationProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application value = appComponent.a();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.h().
   */
  private static class ErrorHandlerProvider implements g.a.a<RxErrorHandler> {
    private final d.e.a.b.a.a appComponent;

    ErrorHandlerProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler value = appComponent.h();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.i().
   */
  private static class ServiceProvider implements g.a.a<d.e.a.c.e.b_2> {
    private final d.e.a.b.a.a appComponent;

    ServiceProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.c.e.b_2 get() {
      d.e.a.c.e.b_2 value = appComponent.i();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Same pattern, reading appComponent.c().
   */
  private static class CommonServiceProvider implements g.a.a<d.e.a.d.f_2> {
    private final d.e.a.b.a.a appComponent;

    CommonServiceProvider(d.e.a.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.e.a.d.f_2 get() {
      d.e.a.d.f_2 value = appComponent.c();
      e.b.d_2.c(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }
}
