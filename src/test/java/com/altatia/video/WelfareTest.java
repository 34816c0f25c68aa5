/*
 * Drives the Welfare tab end to end. openWelfare goes through LaunchActivity as a device start
 * does, waits for the guest login, taps the tab and waits for the guide overlay. The overlay's
 * views are looked up in the window's decor view, while the tab's own views come from the
 * WelfareFragment view that welfare finds. Server-side results such as gold and check-ins are read
 * back through AppTestSupport.server() and compared with what the screen shows.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.store.UserManager;

/** The Welfare tab against the server: gold, the sign-in strip, tasks, signing in and the guide. */
public class WelfareTest extends AppTest {

    @Test
    public void welfareTabShowsGoldSevenDaysAndTaskGroups() {
        MainActivity main = openWelfare();
        String id = UserManager.getInstance().getIdNumber();
        assertEquals(String.valueOf(AppTestSupport.server().gold(id)), text(main, R.id.user_gold_num));
        RecyclerView days = welfare(main).findViewById(R.id.rv_sign_list);
        // The sign-in strip holds exactly seven days, labelled Day 1 to Day 7, with +50 among the
        // rewards. The task list holds three groups.
        assertEquals(7, days.getAdapter().getItemCount());
        List<String> texts = AppTestSupport.texts(days);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Day 1", "Day 7", "+50")));
        RecyclerView tasks = welfare(main).findViewById(R.id.rv_list_view);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(tasks).toString(), AppTestSupport.texts(tasks).contains("新手任务"));
    }

    /** The first sign-in of the day marks it on the server and on the screen; a second one the same day is refused. */
    @Test
    public void signingInMarksTheDayOnceADay() {
        MainActivity main = openWelfare();
        String id = UserManager.getInstance().getIdNumber();
        // The guide is skipped here; the guide test below clicks through it instead.
        skipGuide(main);
        int gold = AppTestSupport.server().gold(id);
        welfare(main).findViewById(R.id.sign_in_btn).performClick();
        // The server's check-in record is awaited before the gold is read, and the gold must have
        // risen by exactly 10.
        AppTestSupport.waitUntil("the check-in", () -> AppTestSupport.server().checkedInToday(id));
        assertEquals(gold + 10, AppTestSupport.server().gold(id));
        AppTestSupport.waitUntil("the new gold", () -> String.valueOf(gold + 10).equals(text(main, R.id.user_gold_num)));
        // The record text is the sign_in_record string formatted with a count of 1, and the button
        // is selected.
        assertEquals(main.getString(R.string.sign_in_record, 1), text(main, R.id.sign_in_record));
        assertTrue(welfare(main).findViewById(R.id.sign_in_btn).isSelected());

        // The main looper's clock moves 600 ms between clicks, here and in the guide test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        welfare(main).findViewById(R.id.sign_in_btn).performClick();
        AppTestSupport.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The second tap gets this toast, and neither the server's gold nor the record changes.
        assertEquals("Already checked in today", ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 10, AppTestSupport.server().gold(id));
        assertEquals(main.getString(R.string.sign_in_record, 1), text(main, R.id.sign_in_record));
    }

    @Test
    public void guideOverlayStepsThroughSignAndTasksThenCloses() {
        MainActivity main = openWelfare();
        View screen = main.getWindow().getDecorView();
        assertTrue(AppTestSupport.texts(screen).toString(), AppTestSupport.texts(screen).containsAll(Arrays.asList(
                main.getString(R.string.guide_mask_1), main.getString(R.string.guide_next, 1, 4), main.getString(R.string.guide_skip))));
        TextView next = screen.findViewById(R.id.next_step_num_btn);
        // Each tap moves the counter on, so the button reads guide_next with the step and 4 for
        // steps 2 to 4, and the last step shows guide_mask_4.
        for (int step = 2; step <= 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            next.performClick();
            assertEquals(main.getString(R.string.guide_next, step, 4), next.getText().toString());
        }
        assertEquals(main.getString(R.string.guide_mask_4), ((TextView) screen.findViewById(R.id.next_step)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The tap on step 4 closes the overlay; after idling, the skip text is gone from the
        // screen.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppTestSupport.texts(screen).contains(main.getString(R.string.guide_skip)));

        // a pull to refresh opens the guide again at its first step
        FeedTest.pullDown(welfare(main).findViewById(R.id.srl_layout));
        // Pulling down reloads the tab and the overlay comes back, starting at step 1 of 4.
        AppTestSupport.waitUntil("the guide again", () -> screen.findViewById(R.id.next_step_num_btn) != null);
        assertEquals(main.getString(R.string.guide_next, 1, 4), ((TextView) screen.findViewById(R.id.next_step_num_btn)).getText().toString());
    }

    private static MainActivity openWelfare() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        AppTestSupport.waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
        main.findViewById(R.id.home_welfare).performClick();
        // Returns only once the overlay's step button is in the window, so every test starts with
        // the guide showing.
        AppTestSupport.waitUntil("the guide", () -> main.getWindow().getDecorView().findViewById(R.id.next_step_num_btn) != null);
        return main;
    }

    private static void skipGuide(MainActivity main) {
        main.getWindow().getDecorView().findViewById(R.id.skip_guide_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View welfare(MainActivity main) {
        // Scans the activity's fragments for WelfareFragment and fails the test if it was never
        // added.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.altatia.video.mvp.ui.fragment.WelfareFragment) return f.getView();
        }
        throw new AssertionError("no Welfare tab");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) welfare(main).findViewById(id)).getText().toString();
    }
}
