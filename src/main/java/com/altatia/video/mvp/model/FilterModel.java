/*
 * Model that forwards a drama search taking keyword, cateId, finish, dsort and paging arguments,
 * plus a category-list request, to an ApiRequests built from the repository manager.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.FilterModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class FilterModel extends BaseModel implements FilterModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public FilterModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // Each FilterModel owns its ApiRequests; it is not shared with SearchListModel even though
    // both call searchDramas.
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override
  public Observable<ObserverResponse> searchDramas(String keyword, int cateId,
      int finish, int dsort, int page, int pageSize) {
    // Same searchDramas call as SearchListModel.searchDramas; the five ints are positional, so a
    // swapped pair compiles without error.
    return apiRequests.searchDramas(keyword, cateId,finish,dsort,page,pageSize);

  }

  @Override public Observable<ObserverResponse> getCategory() {
    // Same getCategory call that DramaModel.getCategory makes.
    return apiRequests.getCategory();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both searchDramas and getCategory throw NullPointerException after this.
    this.apiRequests = null;
  }

}
