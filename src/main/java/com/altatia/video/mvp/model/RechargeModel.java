/*
 * Model that forwards three requests to an ApiRequests built from the repository manager:
 * addFavorites reaches regoldGoogle, getFavoriteList reaches getGolds, and removeFavorites reaches
 * regold.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.RechargeModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class RechargeModel extends BaseModel implements RechargeModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public RechargeModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> addFavorites(Map<String, Object> params) {
    // The contract name and the ApiRequests name differ here; the caller's map goes to
    // regoldGoogle unchanged.
    return apiRequests.regoldGoogle(params);

  }

  @Override public Observable<ObserverResponse> getFavoriteList() {
    return apiRequests.getGolds();
  }

  @Override public Observable<ObserverResponse> removeFavorites(Map<String, Object> params) {
    // The params map goes to regold as given.
    return apiRequests.regold(params);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // All three methods throw NullPointerException at the call once this runs.
    this.apiRequests = null;
  }

}
