package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/**
 * Stand-in for MVPArms' App: the application that holds the AppComponent.
 */
public interface App {
    AppComponent getAppComponent();
}
