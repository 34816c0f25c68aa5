/*
 * Detects ROMs with case-insensitive build checks: the manufacturer for MIUI and a substring of
 * Build.DISPLAY for Flyme.
 */
package app.util;

import android.os.Build;

/**
 * 系统ROM判断
 */
public class RomUtils {
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
