/*
 * Checks helpers that need no server: ParamSigner's sign string, CommonUtils' number format,
 * AnimationHelper's enter and exit, and DateUtils' formats. The date test changes the JVM's
 * default zone and locale. restoreZone puts back the ones captured when the test instance was
 * made.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import app.util.AnimationHelper;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ParamSigner;

/** The rules the stores and cards rest on: the sign string of request parameters, the date formats and the counts. */
public class UtilRulesTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so these fields hold the defaults from before that
     * test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void signStringSortsKeysTrimsValuesAndSkipsEmptyOnes() {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("did", " abc ");
        map.put("k", "");
        map.put("page", 2);
        map.put("zz", "  ");
        // Keys come out sorted as did, page, size. "k" (empty) and "zz" (all spaces) are left out,
        // and " abc " is trimmed.
        assertEquals("did=abc&page=2&size=10", ParamSigner.mapToSignString(map));
        assertEquals("", ParamSigner.mapToSignString(new TreeMap<>()));
        assertEquals("", ParamSigner.mapToSignString(null));
    }

    @Test
    public void countsAboveAThousandShowTheirUnitCutToOneDecimal() {
        // 1000 itself is not scaled. 9900 becomes 9.9, 2650 gives 2.6, 2,500,000 becomes 2.5 and
        // 1,234,567,890 becomes 1.2.
        assertEquals("1000", CommonUtils.formatNumber(1000));
        assertEquals("9.9", CommonUtils.formatNumber(9900));
        assertEquals("7.1", CommonUtils.formatNumber(7100));
        assertEquals("2.6", CommonUtils.formatNumber(2650));
        assertEquals("2.5", CommonUtils.formatNumber(2_500_000));
        assertEquals("1.2", CommonUtils.formatNumber(1_234_567_890));
    }

    /** One helper slides a sheet in and, later, out again, as the share sheet does. */
    @Test
    public void oneHelperRunsTheExitAfterItsEnter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View sheet = new View(activity);
        AnimationHelper helper = new AnimationHelper(activity);
        helper.startEnterAnimation(sheet, null);
        runToEnd(sheet.getAnimation());
        boolean[] ended = {false};
        helper.startExitAnimation(sheet, () -> ended[0] = true);
        runToEnd(sheet.getAnimation());
        assertTrue(ended[0]);
    }

    private static void runToEnd(Animation animation) {
        // The first call at time 0 starts the animation's clock, and the second, 10 seconds later,
        // is past its end. The animation therefore finishes and its end listener runs without any
        // frame being drawn.
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(10_000, new Transformation());
    }

    @Test
    public void datesAndDurationsAreFormatted() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        long t = 1709607845000L; // 2024-03-05 03:04:05 UTC
        assertEquals("03/05 2024", DateUtils.formatDate(t));
        assertEquals("03/05 2024 03:04", DateUtils.formatDateTime(t));
        assertEquals("00:07", DateUtils.formatDuration(7_000));
        // 125,000 ms is 2 minutes 5 seconds. Hours appear only at 3,725,000 ms, which is 1 h 2 min
        // 5 s.
        assertEquals("02:05", DateUtils.formatDuration(125_000));
        assertEquals("01:02:05", DateUtils.formatDuration(3_725_000));
    }
}
