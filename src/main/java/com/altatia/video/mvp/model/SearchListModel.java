/*
 * Model that forwards a keyword search with cateId, finish, dsort and paging arguments to an
 * ApiRequests built from the repository manager, returning the Observable unchanged.
 */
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
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public SearchListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // Owned by this model; FilterModel makes the same searchDramas call through an ApiRequests of
    // its own.
    apiRequests = new ApiRequests(repositoryManager);
  }

  /**
   * keyword is the only non-int argument, and it reaches ApiRequests as given, null included.
   */
  @Override
  public Observable<ObserverResponse> searchDramas(String keyword, int cateId,
      int finish, int dsort, int page, int pageSize) {
    // Same searchDramas call as FilterModel.searchDramas; the five int arguments are positional,
    // so a swap compiles silently.
    return apiRequests.searchDramas(keyword, cateId,finish,dsort,page,pageSize);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // searchDramas after this throws NullPointerException.
    this.apiRequests = null;
  }

}
