/*
 * Declares one no-argument callback for reporting an unlock or confirmation.
 */
package app.frame.base.listener;

/**
 * 解锁（确认）回调
 */
public interface OnUnlockListener {
    void onUnlock();
}
