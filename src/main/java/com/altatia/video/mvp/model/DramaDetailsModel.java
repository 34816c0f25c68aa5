/*
 * Model that forwards two requests, a paged episode list for a drama and a linkEpisode call taking
 * a caller-built parameter map, to an ApiRequests it constructs from the repository manager.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.DramaDetailsModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class DramaDetailsModel extends BaseModel implements DramaDetailsModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public DramaDetailsModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override public Observable<ObserverResponse> getDramaEpisodes(int dramaId, String sn,
      int page, int pageSize) {
    // getDramaEpisodes takes dramaId first and pageSize last; both are ints, so swapping them
    // compiles silently.
    return apiRequests.getDramaEpisodes(dramaId,sn,page,pageSize);

  }

  @Override public Observable<ObserverResponse> linkEpisode(Map<String, Object> params) {
    // The map is passed through untouched; no keys are added or checked here.
    return apiRequests.linkEpisode(params);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, getDramaEpisodes and linkEpisode both throw NullPointerException at the call
    // itself, before any Observable is returned.
    this.apiRequests = null;
  }
}
