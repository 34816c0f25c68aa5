/*
 * Writes Gson and Application into a DMDetailsListModel's package-private fields;
 * DMDetailsListModel_Factory.get calls both right after newInstance.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DMDetailsListModel_MembersInjector {
  public static void injectGson(DMDetailsListModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DMDetailsListModel instance, Application application) {
    instance.application = application;
  }
}
