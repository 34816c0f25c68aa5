/*
 * Model that forwards three requests to an ApiRequests built from the repository manager:
 * getVipList reaches getVips, createOrder reaches revip, and getOrderStatus reaches revipGoogle.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.VipModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class VipModel extends BaseModel implements VipModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public VipModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> getVipList() {
    return apiRequests.getVips();

  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Calls to getVipList, createOrder or getOrderStatus after this throw NullPointerException.
    this.apiRequests = null;
  }

  @Override public Observable<ObserverResponse> createOrder(Map<String, Object> params) {
    // The caller's map goes to revip unchanged; no keys are added or checked here.
    return apiRequests.revip(params);
  }

  @Override public Observable<ObserverResponse> getOrderStatus(Map<String, Object> params) {
    return apiRequests.revipGoogle(params);
  }

}
