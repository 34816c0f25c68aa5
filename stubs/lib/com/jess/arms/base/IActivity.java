package com.jess.arms.base;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;

/**
 * Stand-in for MVPArms' IActivity: the hooks BaseActivity runs.
 */
public interface IActivity {
    void setupActivityComponent(AppComponent appComponent);

    boolean useEventBus();

    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    boolean useFragment();
}
