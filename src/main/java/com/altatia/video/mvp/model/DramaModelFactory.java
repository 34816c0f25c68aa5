/*
 * Dagger factory for DramaModel that holds three providers; get() hands the repository manager to
 * the constructor and fills the other two as fields.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DramaModel, then sets its gson and application.
 */
public final class DramaModelFactory implements Factory<DramaModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DramaModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DramaModel get() {
    // All three providers are read again on each call, and the constructor runs before gson and
    // application are assigned, so DramaModel cannot use either inside its constructor.
    DramaModel instance = new DramaModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is built until get().
   */
  public static DramaModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DramaModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
