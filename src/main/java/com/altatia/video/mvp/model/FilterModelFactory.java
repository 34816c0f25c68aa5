/*
 * Dagger factory for FilterModel that holds three providers; get() hands the repository manager to
 * the constructor and fills the other two as fields.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FilterModel, then sets its gson and application.
 */
public final class FilterModelFactory implements Factory<FilterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FilterModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilterModel get() {
    // All three providers are read again on each call, and the constructor runs before gson and
    // application are assigned, so FilterModel cannot use either inside its constructor.
    FilterModel instance = new FilterModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is built until get().
   */
  public static FilterModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FilterModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
