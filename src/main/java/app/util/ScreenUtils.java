/*
 * Converts dp to pixels using display metrics from a given or app-wide context, and measures the
 * full screen width in pixels, with a fallback path when the primary query throws.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {
    /**
     * dp转px
     *
     * @param dipValue dp值
     * @return px值
     */
    public static int dpToPx(float dipValue) {
        // The result is truncated, not rounded: 3 dp at density 1.5 is 4.5 px, which gives 4.
        DisplayMetrics metrics = ContextProvider.getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public static int dpToPx(Context context, float dipValue) {
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
        } else {
            return dpToPx(dipValue);
        }
    }
    /**
     * The context must be an Activity or the cast throws; real metrics include the system bars,
     * and if no display is found the width is 0.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (display != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
        }
        return dm.widthPixels;
    }

    /**
     * Reads the real display size on API 17 and later; if that throws, getDisplayWidth is tried,
     * which needs an Activity context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(size);
            } else {
                wm.getDefaultDisplay().getSize(size);
            }
            return size.x;
        } catch (Exception e) {
            e.printStackTrace();
            return getDisplayWidth(context);
        }
    }
}
