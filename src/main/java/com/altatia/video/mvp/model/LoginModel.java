/*
 * Model that forwards Google and Facebook login requests, each built from a caller's parameter
 * map, to an ApiRequests it creates from the repository manager.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.LoginModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public LoginModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> googleLogin(Map<String, Object> params) {
    // The map goes through untouched; no keys are added or checked here.
    return apiRequests.googleLogin(params);

  }

  @Override public Observable<ObserverResponse> facebookLogin(Map<String, Object> params) {
    return apiRequests.facebookLogin(params);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, both login methods throw NullPointerException at the call.
    this.apiRequests = null;
  }

}
