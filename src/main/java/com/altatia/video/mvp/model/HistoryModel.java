/*
 * Model that forwards one paged request, getBingeWatchList, to an ApiRequests built from the
 * repository manager and returns its Observable unchanged.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.HistoryModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class HistoryModel extends BaseModel implements HistoryModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public HistoryModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> getBingeWatchList(int pageIndex, int pageSize) {
    // This is getBingeWatchList; MyBingeModel and MyListDataModel call the separate
    // getBingeWatchHistory with the same pageIndex, pageSize pair.
    return apiRequests.getBingeWatchList(pageIndex, pageSize);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // getBingeWatchList after this throws NullPointerException.
    this.apiRequests = null;
  }

}
