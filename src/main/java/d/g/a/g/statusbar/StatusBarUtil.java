/*
 * Static helpers that make the status bar transparent, color it and switch its icons between dark
 * and light. From Marshmallow on they use the platform API, and they use reflection on vendor
 * window extensions for the ROMs that RomUtils.isMiui and RomUtils.isFlyme detect.
 * setDefaultStatusBar and setStatusBarDarkMode combine the steps: they make the bar translucent,
 * push a content view below it once, then choose an icon mode by ROM through setStatusBarMode or
 * setStatusBarModeFlag. Mode 0 calls setMiuiStatusBarDarkMode, 1 calls setMeizuStatusBarDarkIcon
 * and 3 calls setLightStatusBar, and any other value does nothing. Below Marshmallow the bar is
 * colored gray instead, with a StatusBarTint strip on KitKat.
 */
package d.g.a.g.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import app.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * From Lollipop on, lets content reach under the status bar by zeroing the top inset the decor
     * view applies, then makes the bar transparent.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView()
                    .setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            // The decor view handles the insets first. Only the top inset of its
                            // result is replaced by 0, and left, right and bottom keep their
                            // values.
                            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                            return defaultInsets.replaceSystemWindowInsets(
                                    defaultInsets.getSystemWindowInsetLeft(),
                                    0,
                                    defaultInsets.getSystemWindowInsetRight(),
                                    defaultInsets.getSystemWindowInsetBottom());
                        }
                    });
            // Asks for a new insets pass so the listener takes effect now.
            ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
            activity.getWindow().setStatusBarColor(
                    androidx.core.content.ContextCompat.getColor(activity, android.R.color.transparent));
        }
    }

    /**
     * Needs the platform status_bar_height dimension. If getIdentifier finds none it returns 0,
     * and getDimensionPixelSize then throws, which the catch blocks of the margin steps absorb.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Sets the whole visibility value, so flags set earlier, such as LAYOUT_STABLE from
     * setTranslucentStatus, are cleared. The light-status-bar flag gives dark icons.
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reads the dark-icon bit constant and the meizuFlags field of WindowManager.LayoutParams by
     * reflection, sets or clears the bit, and writes the params back. Where these fields do not
     * exist, getDeclaredField throws and the call only logs.
     */
    public static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.
                    getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.
                    getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(winParams);
            // If the bit were 4 and value 1, dark gives 5 and light gives 1 again; the other bits
            // are kept.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(winParams, value);
            // Changing the params object alone does not reach the window; setAttributes applies
            // it.
            window.setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the bar translucent, moves offsetView down by the status bar height once, then chooses the
     * icon mode for the ROM on every call. offsetView must have MarginLayoutParams, or the cast fails
     * and the icon step is skipped.
     */
    public static void setDefaultStatusBar(Activity activity, View offsetView) {
        try {
            setTranslucentStatus(activity);
            if (offsetView != null) {
                // tag -123 marks a view whose top margin already includes the status bar height
                Object tag = offsetView.getTag(-123);
                // A view already tagged keeps its margin; the icon mode below is still applied.
                if (tag == null || !(Boolean) tag) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            offsetView.getLayoutParams();
                    params.setMargins(params.leftMargin,
                            params.topMargin + getStatusBarHeight(activity),
                            params.rightMargin, params.bottomMargin);
                    offsetView.setTag(-123, true);
                }
            }

            // All three branches ask for dark icons: mode 0 when isMiui, mode 1 when isFlyme, and
            // mode 3 on other ROMs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (RomUtils.isMiui()) {
                    setStatusBarMode(activity, 0);
                } else if (RomUtils.isFlyme()) {
                    setStatusBarMode(activity, 1);
                } else {
                    setStatusBarMode(activity, 3);
                }
            } else {
                // The light-status-bar flag exists only from Marshmallow, so older systems get a
                // gray bar instead.
                setStatusBarColor(activity, Color.GRAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same margin step as setDefaultStatusBar, and like it applies the icon mode on every call;
     * here darkmode chooses the mode on MIUI and Flyme.
     */
    public static void setStatusBarDarkMode(Activity activity, View offsetView, boolean darkmode) {
        try {
            setTranslucentStatus(activity);
            if (offsetView != null) {
                Object tag = offsetView.getTag(-123);
                // The tag check means repeated calls add the status bar height only once per view.
                if (tag == null || !(Boolean) tag) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            offsetView.getLayoutParams();
                    params.setMargins(params.leftMargin,
                            params.topMargin + getStatusBarHeight(activity),
                            params.rightMargin, params.bottomMargin);
                    offsetView.setTag(-123, true);
                }
            }

            // When isMiui, darkmode false sets the standard light-status-bar flag rather than
            // clearing the reflected flag. When isFlyme, the bit follows darkmode. On other ROMs,
            // mode 3 applies whatever darkmode is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (RomUtils.isMiui()) {
                    if (darkmode) {
                        setMiuiStatusBarDarkMode(activity, true);
                    } else {
                        setLightStatusBar(activity);
                    }
                } else if (RomUtils.isFlyme()) {
                    setStatusBarModeFlag(activity, 1, darkmode);
                } else {
                    setStatusBarMode(activity, 3);
                }
            } else {
                setStatusBarColor(activity, Color.GRAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a dark-mode flag constant and the window's setExtraFlags method by reflection, then
     * calls the method with either the flag or 0 as its first argument. Any exception, as on ROMs
     * without these classes, is swallowed without logging.
     */
    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        try {
            final Class<? extends Window> clazz = activity.getWindow().getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField(
                    "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Window window = activity.getWindow();
            Method setExtraFlags = clazz.getMethod(
                    "setExtraFlags", new Class[]{int.class, int.class});
            if (darkmode) {
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏亮色且黑色字体
            } else {
                setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {

        }
    }

    /**
     * From Lollipop, sets the bar color directly. On KitKat, shows a StatusBarTint strip in that
     * color. Earlier versions are left unchanged.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Must come first, because it sets FLAG_TRANSLUCENT_STATUS, which is what makes
            // StatusBarTint create its strip. Each call builds a new StatusBarTint and so adds
            // another strip to the decor view.
            setTranslucentStatus(activity);
            StatusBarTint tintManager = new StatusBarTint(activity);
            tintManager.setTintVisible(true);
            tintManager.setTintColor(statusColor);
        }
    }

    /**
     * Every handled mode asks for dark icons; mode 2 and unknown values change nothing.
     */
    public static void setStatusBarMode(Activity activity, int statusbarMode) {
        switch (statusbarMode) {
            case 0:
                setMiuiStatusBarDarkMode(activity, true);
                break;
            case 1:
                setMeizuStatusBarDarkIcon(activity, true);
                break;
            case 3:
                setLightStatusBar(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Like setStatusBarMode, but passes darkMode on for modes 0 and 1. Mode 3 ignores it and
     * always sets the light status bar.
     */
    public static void setStatusBarModeFlag(Activity activity, int statusbarMode, boolean darkMode) {
        switch (statusbarMode) {
            case 0:
                setMiuiStatusBarDarkMode(activity, darkMode);
                break;
            case 1:
                setMeizuStatusBarDarkIcon(activity, darkMode);
                break;
            case 3:
                setLightStatusBar(activity);
                break;
            default:
                break;
        }
    }

    /**
     * From Lollipop, lays content out under a transparent bar that the window draws itself,
     * instead of using the translucent flag. On KitKat only the translucent flag is available.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
