/*
 * Model that forwards one paged private-messages request to an ApiRequests built from the
 * repository manager, returning its Observable unchanged.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.NewsModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class NewsModel extends BaseModel
    implements NewsModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public NewsModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // Built per instance here and cleared in onDestroy, so each NewsModel can issue requests only
    // between those two points.
    apiRequests = new ApiRequests(repositoryManager);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // getPrivateMessages after this throws NullPointerException.
    this.apiRequests = null;
  }

  @Override public Observable<ObserverResponse> getPrivateMessages(int pageIndex, int pageSize) {
    // pageIndex and pageSize keep their order; because both are ints, a swap would still compile.
    return apiRequests.getPrivateMessages(pageIndex, pageSize);
  }
}
