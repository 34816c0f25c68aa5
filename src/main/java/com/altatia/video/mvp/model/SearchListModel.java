package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.SearchListModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class SearchListModel extends BaseModel implements SearchListModelContract {
  private ApiRequests apiService;
  Gson gson;
  Application application;

  public SearchListModel(IRepositoryManager service) {
    super(service);
    apiService = new ApiRequests(service);
  }

  @Override
  public Observable<ObserverResponse> searchDramas(String keyword, int startType,
      int typeCode, int channelCode, int pageIndex, int pageSize) {
    // Same searchDramas call as FilterModel.searchDramas; the five int arguments are positional,
    // so a swap compiles silently.
    return apiService.searchDramas(keyword, startType,typeCode,channelCode,pageIndex,pageSize);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // searchDramas after this throws NullPointerException.
    this.apiService = null;
  }

}
