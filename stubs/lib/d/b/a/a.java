// Stand-in for the analytics SDK's entry class, under the obfuscated names the app calls: it
// sends nothing, keeps the events in memory and logs them.
package d.b.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class a {

    private static final String TAG = "Analytics";

    /** Every event logged since start, as "name" or "name {json}"; tests may read it. */
    public static final List<String> EVENTS = new ArrayList<>();

    /** Init without an activity. */
    public static void c(Context context, p config) {
        Log.d(TAG, "init " + config.channel);
    }

    /** Init with the activity in front. */
    public static void d(Context context, p config, Activity activity) {
        c(context, config);
    }

    /** An event without parameters. */
    public static void f(String event) {
        record(event);
    }

    /** An event with parameters. */
    public static void g(String event, JSONObject params) {
        record(event + " " + params);
    }

    /** A switch set before init; nothing here depends on it. */
    public static void h(boolean on) {
    }

    private static synchronized void record(String line) {
        EVENTS.add(line);
        Log.d(TAG, line);
    }
}
