/*
 * Caches one wrapper per SharedPreferences file name and exposes typed getters and setters over
 * it. getInstance maps null or whitespace-only names to a fixed default file and creates each
 * wrapper once, so repeated calls with the same name share one instance. Writes use apply, which
 * updates memory at once and persists to disk asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.altatia.video.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

public class SpUtils {
    private static Map<String, SpUtils> instances = new HashMap<>();
    private SharedPreferences prefs;

    /**
     * If the app-wide context lookup fails, the file is opened through the application instance
     * instead.
     */
    private SpUtils(String fileName) {
        try {
            prefs = ContextProvider.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
            prefs = BaseApp.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
    }

    public static SpUtils getDefault() {
        return getInstance("");
    }

    public static SpUtils getInstance(String fileName) {
        if (isBlank(fileName)) {
            fileName = "spUtils";
        }
        SpUtils instance = instances.get(fileName);
        if (instance == null) {
            instance = new SpUtils(fileName);
            instances.put(fileName, instance);
        }
        return instance;
    }

    /**
     * True for null, empty or all-whitespace strings, checked character by character with
     * Character.isWhitespace.
     */
    private static boolean isBlank(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clear all SharedPrefs.
     */
    public void clear() {
        // Removes every key in this file only; other files cached in the map are untouched.
        prefs.edit().clear().apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // value.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
