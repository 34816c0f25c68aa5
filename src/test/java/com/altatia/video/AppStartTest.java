/*
 * Robolectric start-up tests. A plain launch must end on MainActivity with the drama tab selected
 * and the server's sections listed. A deep link must start the player for the linked drama above
 * the main screen. Both run against the test server that AppTest sets up.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

/** The app starts from LaunchActivity and shows the home feed of the server. */
public class AppStartTest extends AppTest {
    @Test
    public void launchShowsMainWithDramaTabAndTheServersFeed() {
        // LaunchActivity only asks for the next screen. A second of looper time lets its delayed
        // work run, and then startNext builds MainActivity from that request.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        assertTrue(main.findViewById(R.id.home_drama).isSelected());
        // The sections come from the server, so the looper turns until they appear; only then is
        // the drama title checked.
        AppTestSupport.waitUntil("the sections", () -> AppTestSupport.texts(screen).contains("Hot now"));
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.contains("Return of the Heiress"));
    }

    @Test
    public void deepLinkOpensThePlayerOnThatDrama() {
        // The link's dramaId and serNum must arrive as the DramaBean's id and sn.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("altatia://drama?dramaId=2&serNum=D2"));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // the player on top (the latest start), the main screen below, and nothing later over the player
        Intent started = app.getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
        DramaBean drama = (DramaBean) started.getSerializableExtra("DramaData");
        assertEquals(2, drama.getId());
        assertEquals("D2", drama.getSn());
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further second of looper time must not bring any other start from the launch screen.
        assertNull(app.getNextStartedActivity());
    }
}
