/*
 * Dagger factory for DMDetailsListModel. get constructs the model with the manager from its
 * provider, then sets gson and application through DMDetailsListModel_MembersInjector. No instance
 * is cached, so every get call yields a new model and new provider lookups.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DMDetailsListModel_Factory implements Factory<DMDetailsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DMDetailsListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DMDetailsListModel get() {
    // Field injection follows construction, so gson and application are still null while the
    // constructor runs.
    DMDetailsListModel instance = newInstance(repositoryManagerProvider.get());
    DMDetailsListModel_MembersInjector.injectGson(instance, gsonProvider.get());
    DMDetailsListModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DMDetailsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Only wraps the three providers; nothing is fetched from them until get is called.
    return new DMDetailsListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DMDetailsListModel newInstance(IRepositoryManager repositoryManager) {
    return new DMDetailsListModel(repositoryManager);
  }
}
