/*
 * Two static setters for a MyListDataModel's package-private gson and application fields, called
 * by MyListDataModel_Factory.get after newInstance.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class MyListDataModel_MembersInjector {
  public static void injectGson(MyListDataModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MyListDataModel instance, Application application) {
    instance.application = application;
  }
}
