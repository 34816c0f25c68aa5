/*
 * Model for playback-screen requests: a paged episode list, a rewatchNum call taking a
 * caller-built map, and a ranking-tabs fetch, each forwarded to an ApiRequests built from the
 * repository manager.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

import app.api.client.ApiRequests;
import app.mvp.contract.DramaPlayModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class DramaPlayModel extends BaseModel implements DramaPlayModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public DramaPlayModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> getDramaEpisodes(int dramaId, String sn,
      int page, int pageSize) {
    // Same getDramaEpisodes call as DramaDetailsModel.getDramaEpisodes, with dramaId before
    // sn.
    return apiRequests.getDramaEpisodes(dramaId,sn,page,pageSize);

  }

  @Override public Observable<ObserverResponse> rewatchNum(Map<String, Object> params) {
    return apiRequests.rewatchNum(params);
  }

  @Override public Observable<ObserverResponse> getRankingTabs() {
    // getRankingTabs is served by apiRequests.getDramaAupay, so trace this request under that
    // name.
    return apiRequests.getDramaAupay();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // All three request methods throw NullPointerException if called after this.
    this.apiRequests = null;
  }

}
