/*
 * Dagger factory that builds a CurrencyDetailModel in two steps: constructor injection with the
 * repository manager, then field injection of Gson and Application. Each get call pulls fresh
 * values from all three providers and returns a new model. create and newInstance are the static
 * entry points.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrencyDetailModel_Factory implements Factory<CurrencyDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CurrencyDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CurrencyDetailModel get() {
    // The model exists before gson and application are set, so its constructor cannot rely on
    // them; they stay null until the next two lines run.
    CurrencyDetailModel instance = newInstance(repositoryManagerProvider.get());
    CurrencyDetailModel_MembersInjector.injectGson(instance, gsonProvider.get());
    CurrencyDetailModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CurrencyDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CurrencyDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model with the manager alone, so a model made here keeps gson and application null
   * unless they are injected afterwards.
   */
  public static CurrencyDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new CurrencyDetailModel(repositoryManager);
  }
}
