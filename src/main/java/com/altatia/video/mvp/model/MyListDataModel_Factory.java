/*
 * Dagger factory for MyListDataModel that combines constructor injection of the repository manager
 * with field injection of Gson and Application. Nothing is cached: each get call reads all three
 * providers again and returns a new model.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyListDataModel_Factory implements Factory<MyListDataModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MyListDataModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyListDataModel get() {
    // The two setters below must follow construction, so gson and application are null for the
    // whole constructor.
    MyListDataModel instance = newInstance(repositoryManagerProvider.get());
    MyListDataModel_MembersInjector.injectGson(instance, gsonProvider.get());
    MyListDataModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MyListDataModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // create only stores the providers; the first provider lookup happens in get.
    return new MyListDataModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static MyListDataModel newInstance(IRepositoryManager repositoryManager) {
    return new MyListDataModel(repositoryManager);
  }
}
