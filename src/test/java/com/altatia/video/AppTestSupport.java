/*
 * Helpers the tests share. They cover a lazily started ApiServer, a reflective reset of static app
 * state, and waiting by turning the looper. They also launch the activity the app last asked for,
 * and list, find and click visible texts in a view tree. waitUntil is how tests let network
 * answers land. guest and openMeAsTheGuest build on it to reach a logged-in main screen in a known
 * state.
 */
package com.altatia.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * What a phone does for the app in tests: the replacement server on loopback, the setting that points the app at
 * it, the main looper turning while requests run, and the next activity an app starts.
 */
public final class AppTestSupport {
    /**
     * Set once and never stopped or replaced here, so every test in the JVM talks to the same
     * server.
     */
    private static ApiServer server;

    private AppTestSupport() {
    }

    /** The server, started once on a free loopback port; api.base.url points at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            // Set as a system property, so any code that reads it from here on sees the test
            // server.
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Clears what the app keeps in static fields between tests in one sandbox: cached preferences and database,
     * singletons holding the last test's context, the guest-login flag and the event bus registrations.
     */
    public static void reset() {
        // Fields are looked up by name. A renamed field makes this throw an AssertionError instead
        // of letting state carry over.
        try {
            ((java.util.Map<?, ?>) field(app.util.SpUtils.class, "instances").get(null)).clear();
            ((java.util.Map<?, ?>) field(org.simple.eventbus.EventBus.class, "subscribers").get(org.simple.eventbus.EventBus.getDefault())).clear();
            field(app.pay.BillingManager.class, "instance").set(null, null);
            field(app.pay.PayManager.class, "instance").set(null, null);
            // a player left playing by the last test would go on posting its events into this one
            Object player = field(com.altatia.video.widget.video.VideoPlayManager.class, "mInstance").get(null);
            if (player != null) {
                ((com.altatia.video.widget.video.VideoPlayManager) player).destroy();
            }
            field(d.g.a.g.dramadb.DramaDbHelper.class, "instance").set(null, null);
            // Set back to false, so no request flag carries over from the last test.
            field(app.api.client.UserRepository.class, "requesting").set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        // setAccessible lets the private static fields be read and written.
        f.setAccessible(true);
        return f;
    }

    /** Turns the main looper until the condition holds (network answers come back on it). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // A 30 s wall-clock limit. Between checks the looper runs everything due, then the thread
        // sleeps 20 ms so background network threads can post their answers.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle, so work posted as the condition came true also runs before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static <T extends Activity> T startNext(Class<T> type) {
        // Each call hands out one recorded start and removes it. Starts of other activities
        // skipped in the loop are gone afterwards.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " was started", intent);
        }
        // setup takes the activity through create, start and resume, so its screen can be checked
        // at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts that are shown on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false if the view or any ancestor isn't visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. The walk is depth-first, so a parent's text comes before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
    /** Clicks the view that shows the text, or the nearest clickable view around it, after SafeClickListener's pause. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the first ancestor with a click listener, such as a row around a plain label.
        // If none has one, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the view after SafeClickListener's pause, and lets the main looper run what follows. */
    public static void click(View view) {
        // The clock moves on before the click, so the click lands after that pause has run out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match exactly. The first shown match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the Me tab and waits until its own loads have answered with the guest's profile, so that none of them can
     * write the guest's id over a user who signs in next. The tab shows the stored profile at once, so the server's
     * balance changes first, once the main screen's own load of the profile has been stored.
     */
    public static void openMeAsTheGuest(com.altatia.video.mvp.ui.activity.MainActivity main) {
        String guest = app.store.UserManager.getInstance().getIdNumber();
        // First the stored gold must equal the server's, which means the main screen's own profile
        // load has landed.
        waitUntil("the stored profile", () -> app.store.UserManager.getInstance().getGold() == server().gold(guest));
        // Only then does the server's balance rise by 50. The tab shows the stored figure at once,
        // so the raised figure can only come from the tab's own request. With 100 stored, the wait
        // below ends on 150.
        server().setGold(guest, server().gold(guest) + 50);
        click(main.findViewById(R.id.home_me));
        TextView balance = main.findViewById(R.id.account_balance_num);
        // server().gold is read again inside the wait, so the expected figure is the raised one.
        waitUntil("the guest's profile", () -> balance.getText().toString().equals(String.valueOf(server().gold(guest))));
    }

    /** Starts the app as a phone does and waits for its guest login; returns the main screen. */
    public static com.altatia.video.mvp.ui.activity.MainActivity guest() {
        Robolectric.buildActivity(com.altatia.video.mvp.ui.activity.LaunchActivity.class).setup();
        // A second of looper time lets the launch screen get to its start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.altatia.video.mvp.ui.activity.MainActivity main = startNext(com.altatia.video.mvp.ui.activity.MainActivity.class);
        // The main screen comes up before login finishes, so the wait follows startNext.
        waitUntil("the guest login", () -> app.store.UserManager.getInstance().isLoggedIn());
        return main;
    }
}
