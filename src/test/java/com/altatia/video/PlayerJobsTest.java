package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.ui.activity.DramaDetailsActivity;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.activity.RechargeActivity;
import com.altatia.video.mvp.ui.activity.ShareActivity;
import com.altatia.video.mvp.ui.activity.VipActivity;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.video.VPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.store.UserManager;

/** J19–J27, J51: the player as a user runs it, against the replacement server. */
public class PlayerJobsTest extends AppTest {
    static MainActivity main;
    static ActivityController<DramaPlayActivity> player;

    /** Opens the player on a drama as the feed does, and waits for its episodes. */
    static DramaPlayActivity open(int id, String sn, int episodes) {
        DramaBean drama = new DramaBean();
        drama.setId(id);
        drama.setSn(sn);
        DramaPlayActivity.start(main, drama);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        player = Robolectric.buildActivity(DramaPlayActivity.class, intent).setup();
        DramaPlayActivity play = player.get();
        AppTestSupport.waitUntil("the episodes", () -> pager(play).getAdapter().getItemCount() == episodes);
        return play;
    }

    static ViewPager2 pager(DramaPlayActivity play) {
        return play.findViewById(R.id.video_view);
    }

    static VPlayerView page(DramaPlayActivity play, int position) {
        View page = pager(play).findViewWithTag(position);
        return page == null ? null : page.findViewById(R.id.video_sp_view);
    }

    /** The media the page's player was handed, once it has one. */
    static String media(DramaPlayActivity play, int position) {
        VPlayerView view = page(play, position);
        Player p = view == null ? null : view.getPlayer();
        return p == null || p.getCurrentMediaItem() == null ? null : p.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static String video(int id, int episode) {
        return AppTestSupport.server().baseUrl() + "video/" + id + "/" + episode + ".mp4";
    }

    /** Lets time pass, for the app's timers and for the player, until the condition holds. */
    static void playUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View control(DramaPlayActivity play, String text) {
        VPlayerView view = current(play);
        List<String> texts = AppTestSupport.texts(view);
        for (int i = 0; i < ((android.view.ViewGroup) view.getChildAt(3)).getChildCount(); i++) {
            View c = ((android.view.ViewGroup) view.getChildAt(3)).getChildAt(i);
            if (((android.widget.TextView) c).getText().toString().startsWith(text)) {
                return c;
            }
        }
        throw new AssertionError("no control " + text + " in " + texts);
    }

    static Object adapterItem(DramaPlayActivity play, int position) {
        return ((com.altatia.video.mvp.ui.adapter.DramaAdapter2) pager(play).getAdapter()).getData().get(position);
    }

    static VPlayerView current(DramaPlayActivity play) {
        return page(play, pager(play).getCurrentItem());
    }

    static String idNumber() {
        return UserManager.getInstance().getIdNumber();
    }

    static void guest() {
        main = AppTestSupport.guest();
        AppTestSupport.waitUntil("the user's gold", () -> UserManager.getInstance().getGold() == 100);
    }

    @Test
    public void playsTheServersEpisodesAndPausesWithTheScreen() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View screen = play.getWindow().getDecorView();
        playUntil("episode 1", () -> video(2, 1).equals(media(play, 0)));
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.contains("Return of the Heiress") && texts.contains("1/8"));
        Player p = page(play, 0).getPlayer();
        assertTrue(p.getPlayWhenReady());
        player.pause();
        assertFalse(p.getPlayWhenReady());
        player.resume();
        assertTrue(p.getPlayWhenReady());
    }

    @Test
    public void fiveSecondsOfPlayReportOneViewAndTheEndPlaysTheNextEpisode() {
        guest();
        int views = AppTestSupport.server().watchNumber(2);
        DramaPlayActivity play = open(2, "D2", 8);
        java.util.Set<String> played = new java.util.HashSet<>();
        playUntil("a view reported", () -> AppTestSupport.server().watchNumber(2) == views + 1);
        playUntil("episode 3", () -> played.add(media(play, pager(play).getCurrentItem())) && played.contains(video(2, 3)));
        assertTrue(played.toString(), played.contains(video(2, 2)));
        assertTrue(AppTestSupport.texts(play.getWindow().getDecorView()).contains("3/8"));
        assertEquals(views + 1, AppTestSupport.server().watchNumber(2));
    }

    @Test
    public void lockedEpisodeUnlocksWithGoldThroughTheServerAndPlays() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(3);
        playUntil("episode 4", () -> video(2, 4).equals(media(play, 3)));
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
        assertTrue(AppTestSupport.texts(play.getWindow().getDecorView()).contains("4/8"));
    }

    @Test
    public void lockedEpisodeWithTooLittleGoldOffersRechargeOrVipAndReloadsAfterAPurchase() {
        guest();
        AppTestSupport.server().setGold(idNumber(), 10);
        click(main.findViewById(R.id.home_me));
        AppTestSupport.waitUntil("the user's gold", () -> UserManager.getInstance().getGold() == 10);
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(3);
        View screen = play.getWindow().getDecorView();
        playUntil("the unlock popup", () -> AppTestSupport.texts(screen).contains("This episode costs 20 coins"));
        assertTrue(AppTestSupport.texts(screen).contains("10"));
        assertEquals(null, media(play, 3));
        click(screen.findViewById(R.id.lock_gold_layout));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        click(screen.findViewById(R.id.lock_vip));
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The store purchase itself is the billing stand-in's part, which never pays: the server makes the user
        // VIP as its receipt check would, and the event is the one VipActivity posts after a purchase.
        AppTestSupport.server().setVipTime(idNumber(), -1);
        org.simple.eventbus.EventBus.getDefault().post(true, "vip_lock_refresh_video_list");
        AppTestSupport.waitUntil("the reloaded episodes", () -> video(2, 4).equals(((DramaBean) adapterItem(play, 3)).getUrl()));
        pager(play).setCurrentItem(3);
        playUntil("episode 4", () -> video(2, 4).equals(media(play, 3)));
        assertEquals(10, AppTestSupport.server().gold(idNumber()));
    }

    @Test
    public void likeAndUnlikeMoveTheCount() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        AppTestSupport.waitUntil("the first page", () -> page(play, 0) != null);
        click(control(play, "\u2665"));
        AppTestSupport.waitUntil("the like", () -> AppTestSupport.texts(current(play)).contains("\u2665\n301"));
        click(control(play, "\u2665"));
        AppTestSupport.waitUntil("the unlike", () -> AppTestSupport.texts(current(play)).contains("\u2665\n300"));
    }

    @Test
    public void followPromptOnceADayThenUnfollowAndFollowAgain() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View prompt = play.findViewById(R.id.binge_watch_layout);
        playUntil("the follow prompt", () -> prompt.getVisibility() == View.VISIBLE);
        click(play.findViewById(R.id.binge_watch_tv));
        AppTestSupport.waitUntil("the follow", () -> AppTestSupport.server().follows(idNumber()).contains(2));
        assertEquals("Follow:Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, prompt.getVisibility());
        AppTestSupport.waitUntil("the count", () -> AppTestSupport.texts(current(play)).contains("96"));
        click(control(play, "96"));
        AppTestSupport.waitUntil("the unfollow", () -> AppTestSupport.server().follows(idNumber()).isEmpty());
        AppTestSupport.waitUntil("the count", () -> AppTestSupport.texts(current(play)).contains("95"));
        click(control(play, "95"));
        AppTestSupport.waitUntil("the follow", () -> AppTestSupport.server().follows(idNumber()).contains(2));
        player.pause().stop().destroy();
        DramaPlayActivity other = open(1, "D1", 6);
        long start = android.os.SystemClock.uptimeMillis();
        playUntil("eleven seconds", () -> android.os.SystemClock.uptimeMillis() - start > 11_000);
        assertEquals(View.GONE, other.findViewById(R.id.binge_watch_layout).getVisibility());
    }

    static View cell(DramaDetailsActivity details, int position) {
        RecyclerView grid = ((BSRecyclerViewLayout<?, ?>) details.findViewById(R.id.rv_d_details_list)).getRecyclerView();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void episodeGridShowsTheDramaAndPlaysOrUnlocksTheChosenEpisode() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(1);
        playUntil("episode 2", () -> video(2, 2).equals(media(play, 1)));
        click(control(play, "Episodes"));
        DramaDetailsActivity details = AppTestSupport.startNext(DramaDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        AppTestSupport.waitUntil("the grid", () -> AppTestSupport.texts(screen).contains("8"));
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.contains("Return of the Heiress") && texts.contains("1-8"));
        assertTrue(texts.toString(), texts.contains("She comes back to take what is hers."));
        assertEquals(View.VISIBLE, cell(details, 1).findViewById(R.id.item_playing).getVisibility());
        assertEquals(View.GONE, cell(details, 2).findViewById(R.id.item_lock).getVisibility());
        assertEquals(View.VISIBLE, cell(details, 3).findViewById(R.id.item_lock).getVisibility());
        click(cell(details, 4));
        assertEquals("Unlock the episodes before this one first", ShadowToast.getTextOfLatestToast());
        click(cell(details, 3));
        click(screen.findViewById(R.id.lock_gold_layout));
        AppTestSupport.waitUntil("the unlock", () -> cell(details, 3).findViewById(R.id.item_lock).getVisibility() == View.GONE);
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
        click(cell(details, 3));
        playUntil("episode 4 in the player", () -> video(2, 4).equals(media(play, 3)));
        assertTrue(details.isFinishing());
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
    }

    @Test
    public void progressIsSavedWhenThePlayerStopsAndTheDramaResumesThere() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(1);
        playUntil("two seconds of episode 2", () -> video(2, 2).equals(media(play, 1))
                && page(play, 1).getPlayer().getCurrentPosition() >= 2000);
        player.pause().stop();
        player.destroy();
        click(main.findViewById(R.id.home_my_list));
        click(main.findViewById(R.id.play_list_btn));
        View screen = main.getWindow().getDecorView();
        AppTestSupport.waitUntil("the history", () -> AppTestSupport.texts(screen).contains("Return of the Heiress"));
        String watched = AppTestSupport.texts(screen).stream().filter(t -> t.startsWith("Ep. 2, watched 00:0")).findFirst().orElse(null);
        assertNotNull(AppTestSupport.texts(screen).toString(), watched);
        int seconds = Integer.parseInt(watched.substring(watched.length() - 2));
        DramaPlayActivity again = open(2, "D2", 8);
        playUntil("episode 2 again", () -> video(2, 2).equals(media(again, 1)));
        assertTrue(AppTestSupport.texts(again.getWindow().getDecorView()).contains("2/8"));
        assertTrue(page(again, 1).getPlayer().getCurrentPosition() >= seconds * 1000L);
    }

    @Test
    public void settingsSheetTogglesAutoPayAndOpensShareAndFeedback() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View screen = play.getWindow().getDecorView();
        click(play.findViewById(R.id.title_right));
        View check = screen.findViewById(R.id.auto_ep_check);
        assertFalse(check.isSelected());
        click(check);
        AppTestSupport.waitUntil("auto-pay on", () -> check.isSelected());
        assertTrue(UserManager.getInstance().isDramaAutoPay());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.watch_share));
        ShareActivity share = AppTestSupport.startNext(ShareActivity.class);
        click(share.findViewById(R.id.popup_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(share.isFinishing());
        click(play.findViewById(R.id.title_right));
        click(screen.findViewById(R.id.watch_feedback));
        ((EditText) screen.findViewById(R.id.feedback_content)).setText("The sound is too low");
        click(screen.findViewById(R.id.submit_fb));
        AppTestSupport.waitUntil("the thanks", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
    }
}
