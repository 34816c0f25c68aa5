package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms' IModel: only the members this app calls.
 */
public interface IModel {
    void onDestroy();
}
