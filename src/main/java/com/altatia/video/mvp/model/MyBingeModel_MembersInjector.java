/*
 * Sets the package-private gson and application fields of a MyBingeModel; MyBingeModel_Factory.get
 * calls both after newInstance.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class MyBingeModel_MembersInjector {
  public static void injectGson(MyBingeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MyBingeModel instance, Application application) {
    instance.application = application;
  }
}
