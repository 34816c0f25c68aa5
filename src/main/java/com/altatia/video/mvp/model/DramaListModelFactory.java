/*
 * Dagger factory for DramaListModel that holds three providers; get() hands the repository manager
 * to the constructor and fills the other two as fields.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DramaListModel, then sets its gson and application.
 */
public final class DramaListModelFactory implements Factory<DramaListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DramaListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DramaListModel get() {
    // All three providers are read again on each call, and the constructor runs before gson and
    // application are assigned, so DramaListModel cannot use either inside its constructor.
    DramaListModel instance = new DramaListModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is built until get().
   */
  public static DramaListModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DramaListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
