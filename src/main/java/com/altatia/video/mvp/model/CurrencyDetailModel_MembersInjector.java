/*
 * Static setters that write Gson and Application into a CurrencyDetailModel's package-private
 * fields; the factory calls both right after construction.
 */
package com.altatia.video.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class CurrencyDetailModel_MembersInjector {
  public static void injectGson(CurrencyDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(CurrencyDetailModel instance, Application application) {
    instance.application = application;
  }
}
