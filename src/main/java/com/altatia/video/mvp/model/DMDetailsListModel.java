/*
 * Model that forwards a paged block-dramas request, keyed by category and block, to an ApiRequests
 * it builds from the repository manager; DMDetailsListModel_MembersInjector sets gson and
 * application after construction.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.DMDetailsListModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class DMDetailsListModel extends BaseModel implements DMDetailsListModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public DMDetailsListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // getBlockDramas after this throws NullPointerException.
    this.apiRequests = null;
  }

  @Override public Observable<ObserverResponse> getBlockDramas(int categoryId, int blockId,
      int page, int pageSize) {
    // The four positional ints, categoryId, blockId, page and pageSize, go through in the same
    // order, and the Observable is returned unchanged.
    return apiRequests.getBlockDramas(categoryId,blockId,page,pageSize);
  }

}
