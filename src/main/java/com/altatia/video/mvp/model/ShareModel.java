/*
 * Model that issues no requests; construction and onDestroy both defer entirely to BaseModel, and
 * gson and application stay package-private for same-package assignment.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import app.mvp.contract.ShareModelContract;
import com.jess.arms.integration.IRepositoryManager;

public class ShareModel extends BaseModel implements ShareModelContract {
  Gson gson;
  Application application;

  public ShareModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
