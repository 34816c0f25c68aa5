/*
 * Dagger factory for MyBingeModel, holding providers for the repository manager, Gson and
 * Application. get constructs the model through newInstance, then calls the two
 * MyBingeModel_MembersInjector setters. A fresh model and fresh provider values come with every
 * call.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyBingeModel_Factory implements Factory<MyBingeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MyBingeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyBingeModel get() {
    // Order matters: the instance must exist before its fields can be injected, which leaves gson
    // and application null inside the constructor.
    MyBingeModel instance = newInstance(repositoryManagerProvider.get());
    MyBingeModel_MembersInjector.injectGson(instance, gsonProvider.get());
    MyBingeModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MyBingeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MyBingeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Skips field injection, so a model from here keeps null gson and application unless they are
   * set separately.
   */
  public static MyBingeModel newInstance(IRepositoryManager repositoryManager) {
    return new MyBingeModel(repositoryManager);
  }
}
