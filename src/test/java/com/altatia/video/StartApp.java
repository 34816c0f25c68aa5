/*
 * Drives a cold start the way a device does it, instead of building MainActivity directly.
 * LaunchActivity is set up and the main looper's clock is moved on so its delayed work runs, and
 * the activity it starts is taken over through AppTestSupport.startNext. The test then waits for
 * the feed, drains what background calls posted back, and renders the decor view into a bitmap.
 */
package com.altatia.video;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone does: the replacement server on loopback, LaunchActivity, then MainActivity one second
 * later. Prints the texts on screen and saves a picture of it as target/main-screen.png.
 * Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("API server: " + AppTestSupport.server().baseUrl());
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // More than eight texts on screen is taken to mean the feed has loaded; eight is a
        // threshold, not an exact count.
        AppTestSupport.waitUntil("the home feed", () -> AppTestSupport.texts(screen).size() > 8);
        // The sleep gives worker threads time to finish and post their results; the idle that
        // follows then runs those posts on the paused main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("On screen: " + AppTestSupport.texts(screen));
        // Measuring and laying out at exactly 480 by 800 gives the view the same size as the
        // bitmap below, so the drawing fills the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
