/*
 * Static device and app helpers cover the device identifier, package version, connectivity,
 * keyboard, email and store intents, and text styling. Both version lookups share getPackageInfo,
 * which catches any exception and returns null, so callers fall back to "" or 0. openAppStore
 * takes its Context from ContextProvider. The other helpers take a Context or view from the
 * caller.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.UUID;

/**
 * 设备相关工具
 */
public class DeviceUtils {

    /**
     * 设备ID：ANDROID_ID，取不到时用一次生成并保存的UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is null or empty, a UUID kept in the "device" preferences is used
        // instead. It is created and saved only on first need, so it stays the same across
        // launches while that storage lasts.
        if (CommonUtils.isEmpty(id)) {
            id = SpUtils.getInstance("device").getString("device_id", "");
            if (CommonUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SpUtils.getInstance("device").putString("device_id", id);
            }
        }
        return id;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openEmailApp(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app the call does nothing beyond logging the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 打开应用商店评分页
     */
    public static void openAppStore() {
        Context context = ContextProvider.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The flag is required because startActivity here runs on the application Context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reuses the same intent and flags with the web address. If that also finds no
            // handler, the exception leaves this method.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    public static void applyFont(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void applyTextStyle(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void strikeThrough(TextView view) {
        // ORs in the strike-through bit, so paint flags that are already set stay set.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
