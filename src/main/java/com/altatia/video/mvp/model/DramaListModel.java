/*
 * Model that forwards a paged block-contents request and a recommendations request to an
 * ApiRequests it builds from the repository manager, returning each Observable unchanged.
 */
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
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public DramaListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, getBlockContents and getRecommendations throw NullPointerException.
    this.apiRequests = null;
  }


  @Override
  public Observable<ObserverResponse> getBlockContents(int categoryId, int blockId,
      int page, int pageSize) {
    // Arguments keep the order categoryId, blockId, page, pageSize; this reaches getBlockContents,
    // not the getBlockDramas call that DMDetailsListModel makes with the same four ints.
    return apiRequests.getBlockContents(categoryId,blockId,page,pageSize);

  }

  @Override public Observable<ObserverResponse> getRecommendations(int categoryId) {
    // categoryId is passed on, but getRecommendations sends no parameters.
    return apiRequests.getRecommendations(categoryId);
  }
}
