/*
 * Static debug, error and info logging entry points that the other utility classes call.
 */
package app.util;

public class Logger {

    public static void logDebug(String logStr) {
    }

    public static void logError(String tag, String logStr) {
    }

    public static void logInfo(String tag, String logStr) {
    }
}
