/*
 * Model that forwards a paged gold-transactions request to an ApiRequests it builds from the
 * repository manager, with gson and application filled in after construction by
 * CurrencyDetailModel_MembersInjector.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.client.ApiRequests;
import app.mvp.contract.CurrencyDetailModelContract;
import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;

public class CurrencyDetailModel extends BaseModel implements CurrencyDetailModelContract {
  private ApiRequests apiRequests;
  Gson gson;
  Application application;

  public CurrencyDetailModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiRequests = new ApiRequests(repositoryManager);
  }

  @Override public Observable<ObserverResponse> getGoldTransactions(int pageIndex, int pageSize) {
    // Returns the ApiRequests Observable as is; no mapping, threading or error handling is added
    // here.
    return apiRequests.getGoldTransactions(pageIndex, pageSize);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // getGoldTransactions after this throws NullPointerException.
    this.apiRequests = null;
  }
}
