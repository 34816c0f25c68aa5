package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms' IView: only the members this app calls.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void killMyself() {
    }
}
