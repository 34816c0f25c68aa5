/*
 * Model with no requests: it hands the repository manager to BaseModel, carries package-private
 * gson and application fields, and its onDestroy adds nothing beyond BaseModel's.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import app.mvp.contract.LanguageModelContract;
import com.jess.arms.integration.IRepositoryManager;

public class LanguageModel extends BaseModel implements LanguageModelContract {
  Gson gson;
  Application application;

  public LanguageModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
