/*
 * Dagger factory for DramaPlayModel that holds three providers; get() hands the repository manager
 * to the constructor and fills the other two as fields.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DramaPlayModel, then sets its gson and application.
 */
public final class DramaPlayModelFactory implements Factory<DramaPlayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DramaPlayModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DramaPlayModel get() {
    // All three providers are read again on each call, and the constructor runs before gson and
    // application are assigned, so DramaPlayModel cannot use either inside its constructor.
    DramaPlayModel instance = new DramaPlayModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is built until get().
   */
  public static DramaPlayModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DramaPlayModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
