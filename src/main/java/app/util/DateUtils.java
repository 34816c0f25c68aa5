/*
 * Time helpers that format elapsed durations as clock strings, read the current time in
 * milliseconds or seconds, report the default time zone id, and format dates with fixed patterns.
 * getToday shares the one formatter built in the static block, while formatDate and formatDateTime
 * create their own on each call.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final DateFormat dateFormat;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-M-dd");
        new SimpleDateFormat("");
    }

    /**
     * Fields are taken by modulo, so whole days are dropped: 3,725,000 ms gives "01:02:05", 65,000
     * ms gives "01:05" with no hour part, and 25 hours gives "01:00:00".
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration % (24 * 3600 * 1000) / (3600 * 1000));
        int minutes = (int) (duration % (3600 * 1000) / (60 * 1000));
        int secs = (int) (duration % (60 * 1000) / 1000);
        String strHours = (hours >= 10) ? String.valueOf(hours) : "0" + hours;
        String strMin = (minutes >= 10) ? String.valueOf(minutes) : "0" + minutes;
        String strSecs = (secs >= 10) ? String.valueOf(secs) : "0" + secs;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(strHours).append(":");
        }
        sb.append(strMin).append(":").append(strSecs);
        return sb.toString();
    }

    public static long nowMillis() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Truncates the millisecond count to whole seconds, then narrows it to int.
     */
    public static int nowSeconds() {
        Date date = new Date();
        long millis = date.getTime();
        return (int) (millis / 1000);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }


    /**
     * The yyyy-M-dd pattern leaves a single-digit month unpadded while the day is padded to two
     * digits.
     */
    public static String getToday() {
        Date now = new Date(System.currentTimeMillis());
        return dateFormat.format(now);
    }

    public static String formatDate(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd yyyy", Locale.getDefault());
        return format.format(new Date(timeMillis));
    }

    public static String formatDateTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd yyyy HH:mm", Locale.getDefault());
        return format.format(new Date(timeMillis));
    }
}
