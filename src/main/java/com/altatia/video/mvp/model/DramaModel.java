/*
 * Model with a single request: getCategory forwards to ApiRequests and returns its Observable
 * unchanged.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.DramaModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

/**
 * Builds its own ApiRequests from repositoryManager; after onDestroy drops it, getCategory throws
 * NullPointerException.
 */
public class DramaModel extends BaseModel implements DramaModelContract {
  private ApiRequests apiRequests;
  /**
   * Package-private rather than private, so code in this package can assign gson and application
   * after construction.
   */
  Gson gson;
  Application application;

  public DramaModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> getCategory() {
    // Same getCategory call that FilterModel.getCategory makes.
    return apiRequests.getCategory();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The NullPointerException comes from the getCategory call itself, not later on subscription,
    // since no Observable exists yet.
    this.apiRequests = null;
  }

}
