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
  private ApiRequests apiService;
  Gson gson;
  Application application;

  public DramaDetailsModel(IRepositoryManager service) {
    super(service);
    apiService = new ApiRequests(service);
  }

  @Override public Observable<ObserverResponse> getDramaEpisodes(int pageIndex, String keyword,
      int categoryId, int pageSize) {
    // getDramaEpisodes takes pageIndex first and pageSize last; both are ints, so swapping them
    // compiles silently.
    return apiService.getDramaEpisodes(pageIndex,keyword,categoryId,pageSize);

  }

  /**
   * Delegates to linkEpisode with the params map as given.
   */
  @Override public Observable<ObserverResponse> linkEpisode(Map<String, Object> params) {
    return apiService.linkEpisode(params);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both methods throw NullPointerException once this has run.
    this.apiService = null;
  }
}
