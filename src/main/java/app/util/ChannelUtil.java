/*
 * Reads the distribution channel from the manifest's meta-data. A missing key, missing metadata or
 * failed lookup all become an empty string.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道信息，来自manifest的meta-data
 */
public class ChannelUtil {
    private static final String CHANNEL_KEY = "hume_channel_id";

    public static String getChannel() {
        // Needs ContextProvider to be initialized first; before that the context is null and the
        // lookup cannot run.
        return getChannel(ContextProvider.getContext(), CHANNEL_KEY);
    }

    public static String getChannel(Context context, String key) {
        String channel = getMetaData(context, key);
        return CommonUtils.isEmpty(channel) ? "" : channel;
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values go through String.valueOf, so a numeric meta-data value such as 12 comes back
            // as "12".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
