/*
 * Maps a channel name to a store app package and opens this app's store listing. It tries the
 * store app first and falls back to a browser page. The result of getMarketPackage can be passed
 * straight in as marketPkg.
 */
package app.main.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用商店：按渠道选择商店应用，打开本应用的详情页
 */
public class MarketUtils {
    private static final String GOOGLE_PLAY = "com.android.vending";
    public static final String GOOGLE_PLAY_WEB = "https://play.google.com/store/apps/details?id=";

    /**
     * 渠道对应的商店包名，没有对应的商店时返回空串
     */
    public static String getMarketPackage(Context context, String channel) {
        // Matching ignores case, so "Google" also selects the store app; any other channel, null
        // included, gets the empty string.
        if ("google".equalsIgnoreCase(channel)) {
            return GOOGLE_PLAY;
        }
        return "";
    }

    /**
     * Opens the app's page in the store app, or on the store's web page when that app is not
     * installed. Returns false when neither can be opened.
     */
    public static boolean openMarket(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // Pinning the intent to marketPkg makes a missing store app throw
        // ActivityNotFoundException, which leads into the web fallback.
        intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // The fallback always uses the Google Play web address, whatever marketPkg was.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_WEB + appPkg));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
                return true;
            } catch (ActivityNotFoundException e2) {
                return false;
            }
        }
    }
}
