package com.jess.arms.integration;

/**
 * Stand-in for MVPArms' AppManager: the app only hands it to its presenters.
 */
public final class AppManager {
}
