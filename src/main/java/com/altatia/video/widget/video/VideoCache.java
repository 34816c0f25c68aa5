/*
 * Builds one SimpleCache lazily and hands every caller the same instance. synchronized stops two
 * threads from each building a cache over the same folder.
 */
package com.altatia.video.widget.video;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

/**
 * Stands in for the app's missing video cache: one media3 SimpleCache for the whole process, in
 * "video_cache" under the cache dir, evicting the least recently used media past 200 MB.
 */
public class VideoCache {
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes.
     */
    private static final long MAX_BYTES = 200L * 1024 * 1024;
    private static SimpleCache mCache;

    public static synchronized SimpleCache getCache(Context context) {
        if (mCache == null) {
            // The application context keeps the cache from holding an activity alive. The given
            // context is used only when it has no application context.
            Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            File dir = new File(appContext.getCacheDir(), "video_cache");
            mCache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new StandaloneDatabaseProvider(appContext));
        }
        return mCache;
    }
}
