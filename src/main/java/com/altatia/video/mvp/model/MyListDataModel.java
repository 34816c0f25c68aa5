/*
 * Model that forwards a paged binge-watch-history request to an ApiRequests built from the
 * repository manager, with gson and application set afterwards by MyListDataModel_MembersInjector.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.MyListDataModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class MyListDataModel extends BaseModel
    implements MyListDataModelContract{
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public MyListDataModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // Created per model instance, so each MyListDataModel sends its requests through its own
    // ApiRequests.
    apiRequests = new ApiRequests(repositoryManager);
  }

  /**
   * pageIndex and pageSize pass through unchanged and in that order.
   */
  @Override
  public Observable<ObserverResponse> getBingeWatchHistory(int pageIndex, int pageSize) {
    // Same getBingeWatchHistory call as MyBingeModel.getBingeWatchHistory.
    return apiRequests.getBingeWatchHistory(pageIndex, pageSize);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // getBingeWatchHistory after this throws NullPointerException.
    this.apiRequests = null;
  }

}
