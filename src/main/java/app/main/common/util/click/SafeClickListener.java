/*
 * Drops clicks that come less than 500 ms after the last accepted one. onClick is final, so
 * subclasses handle clicks in onSafeClick.
 */
package app.main.common.util.click;

import android.view.View;

/**
 * 防重复点击：间隔内的再次点击被忽略
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starts at zero, so the first click after boot passes the interval check.
     */
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View view);
}
