package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.DramaListModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class DramaListModel extends BaseModel implements DramaListModelContract {
  private ApiRequests apiService;
  Gson gson;
  Application application;

  public DramaListModel(IRepositoryManager service) {
    super(service);
    apiService = new ApiRequests(service);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, getBlockContents and getRecommendations throw NullPointerException.
    this.apiService = null;
  }


  @Override
  public Observable<ObserverResponse> getBlockContents(int typeCode, int pageIndex,
      int pageSize, int startType) {
    // Delegates to getBlockContents in the same order; the four ints would still compile if
    // swapped.
    return apiService.getBlockContents(typeCode,pageIndex,pageSize,startType);

  }

  @Override public Observable<ObserverResponse> getRecommendations(int pageIndex) {
    // Only the page index is sent; getRecommendations takes no page size.
    return apiService.getRecommendations(pageIndex);
  }
}
