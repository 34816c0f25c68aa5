/*
 * Startup hook that hands the application to ContextProvider, so static helpers can later get a
 * Context.
 */
package app.util;

import android.app.Application;

/**
 * 应用启动时的初始化
 */
public class AppInit {
    public static void init(Application application) {
        ContextProvider.init(application);
    }
}
