/*
 * Adds a strip the height of the status bar to the top of the activity's decor view, so the area
 * behind a translucent status bar can be colored. The constructor treats the window as translucent
 * when the theme's windowTranslucentStatus attribute or the FLAG_TRANSLUCENT_STATUS window flag is
 * set. Only then does it add the strip, which starts hidden. setTintColor and setTintVisible
 * change the strip, and they do nothing when the window is not translucent, because tintView is
 * then never created.
 */
package d.g.a.g.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏染色工具类（支持4.4以上版本）
 */
public class StatusBarTint {
    /**
     * 是否开启状态栏
     */
    private boolean translucent;
    /**
     * 状态栏染色View
     */
    private View tintView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Below KitKat translucent stays false, so no strip is ever added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
            try {
                translucent = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
            int flag = window.getAttributes().flags;
            // A flag set in code counts even when the theme does not declare it.
            if ((flag & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucent = true;
            }
        }
        if (translucent)
            addTintView(activity, decorView);
    }

    /**
     * 设置状态栏染色View
     */
    private void addTintView(Activity activity, ViewGroup decorView) {
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setBackgroundColor(0x99000000);
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // Gives 0 when the platform has no status_bar_height dimension, which leaves the strip
        // zero pixels high.
        if (resourceId > 0) height = activity.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 设置状态栏颜色
     */
    public void setTintColor(int color) {
        if (translucent) tintView.setBackgroundColor(color);
    }

    /**
     * 设置状态栏可见
     */
    public void setTintVisible(boolean visible) {
        if (translucent) tintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
