/*
 * Empty model: it passes the repository manager to BaseModel, and its onDestroy calls only the
 * superclass, with no ApiRequests to drop.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import app.mvp.contract.MeMoreModelContract;
import com.jess.arms.integration.IRepositoryManager;

public class MeMoreModel extends BaseModel implements MeMoreModelContract {
  Gson gson;
  Application application;

  public MeMoreModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
