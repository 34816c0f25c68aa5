package me.jessyan.rxerrorhandler.core;

/**
 * Stand-in for RxErrorHandler: the app only hands it to its presenters and observers.
 */
public final class RxErrorHandler {
}
