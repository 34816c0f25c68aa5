package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;

/**
 * Stand-in for MVPArms' ConfigModule: the app hands in its network configuration. It is named by
 * a meta-data entry of the manifest whose value is "ConfigModule".
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
