/*
 * Checks three player rules against the test server, each starting from a fresh guest session made
 * by PlayerTest.guest and driven through PlayerTest's helpers. A VIP user reaches a locked episode
 * and sees the episodes after it unlocked, with no gold spent. A jump past a locked episode is
 * refused with a hint. With auto-play off, the end of episode 1 leaves the pager and the media
 * where they were. Time passes only inside playUntil and click, so those calls both advance the
 * looper and poll.
 */
package com.altatia.video;

import static com.altatia.video.PlayerTest.cell;
import static com.altatia.video.PlayerTest.click;
import static com.altatia.video.PlayerTest.control;
import static com.altatia.video.PlayerTest.exo;
import static com.altatia.video.PlayerTest.media;
import static com.altatia.video.PlayerTest.open;
import static com.altatia.video.PlayerTest.pager;
import static com.altatia.video.PlayerTest.playUntil;
import static com.altatia.video.PlayerTest.texts;
import static com.altatia.video.PlayerTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.common.Player;

import com.altatia.video.mvp.ui.activity.DramaDetailsActivity;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.store.UserManager;
import app.util.SpUtils;

/** The rules the player rests on: who may play a locked episode, the previous-episode rule, the end of an episode. */
public class PlayerRulesTest extends AppTest {
    @Test
    public void vipUserPlaysAndSeesEveryEpisodeUnlockedWithoutPaying() {
        PlayerTest.guest();
        String id = PlayerTest.idNumber();
        // The server makes the user VIP, but the client learns of it only when it reloads the
        // user, which opening the Me tab is relied on to do.
        AppTestSupport.server().setVipTime(id, -1);
        click(PlayerTest.main.findViewById(R.id.home_me));
        AppTestSupport.waitUntil("the VIP state", () -> UserManager.getInstance().isVip());
        DramaPlayActivity play = open(2, "D2", 8);
        // Position 6 is episode 7. Elsewhere episodes from 4 on are locked for a guest, so a VIP
        // must play this one without any unlock popup.
        pager(play).setCurrentItem(6);
        playUntil("episode 7", () -> video(2, 7).equals(media()));
        click(control(play, "Episodes"));
        DramaDetailsActivity details = AppTestSupport.startNext(DramaDetailsActivity.class);
        AppTestSupport.waitUntil("the grid", () -> texts(details).contains("8"));
        // Cell 7 is episode 8, which was never played here; its hidden lock shows that VIP opens
        // every episode, not only the one played.
        assertEquals(View.GONE, cell(details, 7).findViewById(R.id.item_lock).getVisibility());
        // Gold is still the guest's starting 100, so playing episode 7 charged nothing.
        assertEquals(100, AppTestSupport.server().gold(id));
    }

    @Test
    public void anEpisodeAfterALockedOneStaysLockedWithoutAskingTheServer() {
        PlayerTest.guest();
        DramaPlayActivity play = open(2, "D2", 8);
        // Position 4 is episode 5, and episode 4 before it is still locked, so the move is refused
        // with the hint instead of an unlock.
        pager(play).setCurrentItem(4);
        playUntil("the hint", () -> "Unlock the episodes before this one first".equals(ShadowToast.getTextOfLatestToast()));
        // No media reached the player and the gold is unchanged, so the refusal happened without
        // an unlock being charged.
        assertNull(media());
        assertEquals(100, AppTestSupport.server().gold(PlayerTest.idNumber()));
        // The counter reads 5/8: the page moved even though nothing plays.
        assertTrue(texts(play).contains("5/8"));
    }

    @Test
    public void withAutoPlayOffTheEndOfAnEpisodeStopsThere() {
        PlayerTest.guest();
        // Written before the player opens, turning off the advance to the next episode when one
        // ends.
        SpUtils.getDefault().putBoolean("auto_play_next", false);
        DramaPlayActivity play = open(1, "D1", 6);
        playUntil("episode 1", () -> video(1, 1).equals(media()));
        Player p = exo();
        // The media lasts six seconds, so a position of at least 6000 ms together with an idle
        // player marks the end of the episode.
        playUntil("the end", () -> p.getCurrentPosition() >= 6000 && p.getPlaybackState() == Player.STATE_IDLE);
        long end = android.os.SystemClock.uptimeMillis();
        // One more second of looper time gives any pending advance the chance to run before the
        // asserts.
        playUntil("a second more", () -> android.os.SystemClock.uptimeMillis() - end >= 1000);
        assertEquals(0, pager(play).getCurrentItem());
        assertEquals(video(1, 1), media());
    }
}
