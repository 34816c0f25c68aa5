/*
 * Holds one application Context statically, so code without a Context of its own can read it.
 */
package app.util;

import android.content.Context;

/**
 * 全局Context，由AppInit在应用启动时设置
 */
public class ContextProvider {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
