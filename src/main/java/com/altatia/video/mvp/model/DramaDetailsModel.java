package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.SearchModel;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class DramaDetailsModel extends BaseModel implements SearchModel {
  private ApiRequests apiService;
  Gson gson;
  Application application;

  public DramaDetailsModel(IRepositoryManager service) {
    super(service);
    apiService = new ApiRequests(service);
  }

  @Override public Observable<ObserverResponse> getSearchResults(int dramaId, String sn,
      int page, int pageSize) {
    // getDramaEpisodes takes dramaId first and pageSize last; both are ints, so swapping them
    // compiles silently.
    return apiService.getDramaEpisodes(dramaId,sn,page,pageSize);

  }

  /**
   * Delegates to linkEpisode with the params map as given.
   */
  @Override public Observable<ObserverResponse> searchWithParams(Map<String, Object> params) {
    return apiService.linkEpisode(params);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both methods throw NullPointerException once this has run.
    this.apiService = null;
  }
}
