/*
 * Drives the drama player, the episode grid, the Me tab, the settings sheet and the share screen
 * as a user would, against the test server, and holds the helpers that PlayerRulesTest imports.
 * guest sets the static main activity and open sets the static player controller, so every test
 * calls guest, then open, before any helper that reads them. media() reads, by reflection, the
 * item loaded into the player held by VideoPlayManager. Tests compare it with video(id, episode)
 * to tell which episode is playing, or that none is. playUntil advances the main looper in 100 ms
 * steps with a short real sleep, so the player's clock and the app's timers move while a condition
 * is polled.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.altatia.video.widget.video.VideoPlayManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.store.UserManager;

/**
 * The player as a user runs it, the Me tab after an unlock and sharing, against the replacement server. The server's media is six seconds
 * long and the player plays it by the looper's clock: time passes in playUntil and in the clicks, not in waitUntil.
 */
public class PlayerTest extends AppTest {
    /**
     * Main activity of the current guest session; set by guest and used by open to start the
     * player and by the tab clicks.
     */
    static MainActivity main;
    /**
     * Controller of the player last built by open, kept so tests can drive its lifecycle with
     * pause, resume, stop and destroy.
     */
    static ActivityController<DramaPlayActivity> player;

    static void guest() {
        main = AppTestSupport.guest();
        // 100 gold is the starting balance the tests count spending from; waiting for it also
        // means the login has finished.
        AppTestSupport.waitUntil("the user's gold", () -> UserManager.getInstance().getGold() == 100);
    }

    static String idNumber() {
        return UserManager.getInstance().getIdNumber();
    }

    /** Opens the player on a drama as the feed does, and waits for its episodes. */
    static DramaPlayActivity open(int id, String sn, int episodes) {
        // Only id and sn are filled in; the episode list arrives from the server, which the wait
        // below covers.
        DramaBean drama = new DramaBean();
        drama.setId(id);
        drama.setSn(sn);
        DramaPlayActivity.start(main, drama);
        // Under Robolectric the start only records the intent; it is taken back here and built
        // into an activity whose setup runs create, start and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        player = Robolectric.buildActivity(DramaPlayActivity.class, intent).setup();
        DramaPlayActivity play = player.get();
        // The count passed in must match the drama's episode list on the server, otherwise this
        // waits until it times out.
        AppTestSupport.waitUntil("the episodes", () -> pager(play).getAdapter().getItemCount() == episodes);
        return play;
    }

    static ViewPager2 pager(DramaPlayActivity play) {
        return play.findViewById(R.id.video_view);
    }

    static VPlayerView current(DramaPlayActivity play) {
        // Pages are looked up by a tag equal to their adapter position; a page not yet laid out
        // gives null.
        View page = pager(play).findViewWithTag(pager(play).getCurrentItem());
        return page == null ? null : page.findViewById(R.id.video_sp_view);
    }

    static List<String> texts(android.app.Activity screen) {
        return AppTestSupport.texts(screen.getWindow().getDecorView());
    }

    /** The player the app plays with now, if any. */
    static Player exo() {
        try {
            // The manager keeps its player in a private field, reached only by reflection; a
            // missing field turns into an AssertionError below.
            java.lang.reflect.Field f = VideoPlayManager.class.getDeclaredField("mExoPlayer");
            f.setAccessible(true);
            // media() treats a null field as nothing loaded.
            return (Player) f.get(VideoPlayManager.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The media the app handed to its player. */
    static String media() {
        Player p = exo();
        // Null when there is no player or no current item, so assertNull(media()) means nothing
        // was handed to the player; otherwise the item's URI as text, comparable with video().
        return p == null || p.getCurrentMediaItem() == null ? null : p.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static String video(int id, int episode) {
        // Example: video(2, 4) is the server's base URL followed by /video/2/4.mp4, the media of
        // episode 4 of drama 2.
        return AppTestSupport.server().baseUrl() + "/video/" + id + "/" + episode + ".mp4";
    }

    /** Lets time pass, for the app's timers and for the player, until the condition holds. */
    static void playUntil(String what, BooleanSupplier condition) {
        // A 30-second wall-clock deadline bounds the loop, separate from the looper's clock that
        // the player follows.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round moves the looper 100 ms, so one six-second episode takes about 60 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep lets server replies arriving on other threads land between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        // 600 ms of looper time pass before each tap, so pending work runs first and successive
        // clicks are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when no click listener ran, which fails the test here.
        assertTrue(view.performClick());
        // Runs what the click queued without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A side control of the page shown (like, follow, episodes), by the start of its text. */
    static View control(DramaPlayActivity play, String text) {
        // Searches only the page shown now, so a control on another page never matches.
        View found = find(current(play), text);
        assertNotNull("no control " + text + " in " + AppTestSupport.texts(current(play)), found);
        return found;
    }

    private static View find(View view, String text) {
        // Matches by prefix because a control's text may carry more after its label, as the like
        // control's count does after a newline.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        // Depth-first over the children in order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View cell(DramaDetailsActivity details, int position) {
        // The grid sits inside the app's list layout, which wraps the RecyclerView.
        RecyclerView grid = ((BSRecyclerViewLayout<?, ?>) details.findViewById(R.id.rv_d_details_list)).getRecyclerView();
        // Only laid-out cells have a view holder; a position off screen gives null here and throws
        // NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playsTheServersEpisodesAndPausesWithTheScreen() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        playUntil("episode 1", () -> video(2, 1).equals(media()));
        // The title and the 1/8 counter come from the server's drama 2.
        assertTrue(texts(play).toString(), texts(play).containsAll(List.of("Return of the Heiress", "1/8")));
        Player p = exo();
        assertTrue(p.getPlayWhenReady());
        // Pausing the activity must pause playback on the same player instance, and resuming must
        // restart it.
        player.pause();
        assertFalse(p.getPlayWhenReady());
        player.resume();
        assertTrue(p.getPlayWhenReady());
    }

    @Test
    public void fiveSecondsOfPlayReportOneViewAndEachEndPlaysTheNextEpisodeUpToTheLast() {
        guest();
        // The server's view count before playing; the view must be reported once, after five
        // seconds of play, and not when the player opens.
        int views = AppTestSupport.server().watchNumber(5);
        DramaPlayActivity play = open(5, "D5", 4);
        playUntil("episode 1", () -> video(5, 1).equals(media()));
        // At four seconds no view has been reported yet.
        playUntil("four seconds", () -> exo().getCurrentPosition() >= 4000);
        assertEquals(views, AppTestSupport.server().watchNumber(5));
        // Past five seconds the count rises by one.
        playUntil("a view reported", () -> AppTestSupport.server().watchNumber(5) == views + 1);
        // The six-second episode ends and the next one starts with no user action.
        playUntil("episode 2", () -> video(5, 2).equals(media()));
        assertTrue(texts(play).contains("2/4"));
        // Drama 5 has four episodes; when the fourth ends the toast appears and the media stays on
        // episode 4.
        playUntil("the last-episode toast", () -> "This is the last episode".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(video(5, 4), media());
        assertTrue(texts(play).contains("4/4"));
        // Four episodes played for six seconds each, yet the count rose only once.
        assertEquals(views + 1, AppTestSupport.server().watchNumber(5));
    }

    @Test
    public void lockedEpisodeUnlocksWithGoldThroughTheServerAndPlaysAndTheMeTabShowsTheRest() {
        guest();
        // Showing the Me tab first makes it show the starting balance, which is checked to change
        // later.
        click(main.findViewById(R.id.home_me));
        TextView balance = main.findViewById(R.id.account_balance_num);
        AppTestSupport.waitUntil("the balance", () -> "100".equals(balance.getText().toString()));
        click(main.findViewById(R.id.home_drama));
        DramaPlayActivity play = open(2, "D2", 8);
        // Position 3 is episode 4, the first locked one of drama 2. With 100 gold, moving to it
        // unlocks it without a popup, as the server's new balance confirms.
        pager(play).setCurrentItem(3);
        playUntil("episode 4", () -> video(2, 4).equals(media()));
        // 100 minus the episode's 20 coins.
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
        assertTrue(texts(play).contains("4/8"));
        // the Me tab shown again reads the balance from the server
        player.pause().stop().destroy();
        click(main.findViewById(R.id.home_me));
        AppTestSupport.waitUntil("the new balance", () -> "80".equals(balance.getText().toString()));
    }

    @Test
    public void lockedEpisodeWithTooLittleGoldOffersRechargeOrVipAndReloadsAfterAPurchase() {
        guest();
        // 10 gold is less than the episode's 20, so moving to it shows the popup instead of
        // unlocking.
        AppTestSupport.server().setGold(idNumber(), 10);
        click(main.findViewById(R.id.home_me));
        // The client reloads the gold only when the Me tab shows, so the tab is opened before the
        // player.
        AppTestSupport.waitUntil("the user's gold", () -> UserManager.getInstance().getGold() == 10);
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(3);
        playUntil("the unlock popup", () -> texts(play).contains("This episode costs 20 coins"));
        // The popup shows the user's balance of 10.
        assertTrue(texts(play).contains("10"));
        assertNull(media());
        View screen = play.getWindow().getDecorView();
        click(screen.findViewById(R.id.lock_gold_layout));
        // getNextStartedActivity removes the intent it returns, so the VIP check below sees only
        // the VIP screen's start.
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        click(screen.findViewById(R.id.lock_vip));
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The purchase itself is PaymentTest's: here the server makes the user VIP as its receipt check would,
        // and the event is the one VipActivity posts after a purchase.
        AppTestSupport.server().setVipTime(idNumber(), -1);
        org.simple.eventbus.EventBus.getDefault().post(true, "vip_lock_refresh_video_list");
        // Kept to compare identity: the reload must replace the episode object rather than edit
        // it.
        DramaBean episode4 = ((com.altatia.video.mvp.ui.adapter.DramaPlayAdapter) pager(play).getAdapter()).getData().get(3);
        // The wait ends once episode 4 carries its video URL in the reloaded list.
        AppTestSupport.waitUntil("the reloaded episodes", () -> video(2, 4).equals(
                ((com.altatia.video.mvp.ui.adapter.DramaPlayAdapter) pager(play).getAdapter()).getData().get(3).getUrl()));
        assertTrue(episode4 != ((com.altatia.video.mvp.ui.adapter.DramaPlayAdapter) pager(play).getAdapter()).getData().get(3));
        // Gold stays at 10: VIP opened the episode with no charge.
        assertEquals(10, AppTestSupport.server().gold(idNumber()));
    }

    /** Each locked episode gets its own unlock popup, which plays it on its own page. */
    @Test
    public void aSecondLockedEpisodeIsUnlockedThroughItsOwnPopup() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View screen = play.getWindow().getDecorView();
        // Episodes 4 and 5 are both locked; unlocking 4 first keeps 5 from being refused by the
        // previous-episode rule.
        for (int episode = 4; episode <= 5; episode++) {
            // Too little gold at first, so moving to the episode shows its popup instead of
            // unlocking it.
            gold(10);
            pager(play).setCurrentItem(episode - 1);
            playUntil("the unlock popup of episode " + episode, () -> screen.findViewById(R.id.lock_gold_layout) != null);
            // Then exactly the 20 needed, read into the client through the Me tab, before the
            // popup's gold option is tapped.
            gold(20);
            click(screen.findViewById(R.id.lock_gold_layout));
            // A final copy of the loop variable for the lambda.
            int shown = episode;
            playUntil("episode " + episode, () -> video(2, shown).equals(media()));
            // The page shown holds the player the manager plays with, so the unlocked episode
            // plays on its own page.
            assertSame(exo(), current(play).getPlayer());
        }
    }

    /** Gold from elsewhere, as the Me tab reads it. */
    private static void gold(int gold) {
        AppTestSupport.server().setGold(idNumber(), gold);
        // Switching to the Drama tab and back shows the Me tab again, which makes the client read
        // the new gold from the server.
        click(main.findViewById(R.id.home_drama));
        click(main.findViewById(R.id.home_me));
        AppTestSupport.waitUntil("the gold", () -> UserManager.getInstance().getGold() == gold);
    }

    @Test
    public void likeAndUnlikeMoveTheCount() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        playUntil("episode 1", () -> video(2, 1).equals(media()));
        // Tapping the control whose text starts with this symbol likes the drama, raising the
        // server's count from 300 to 301; a second tap takes it back to 300.
        click(control(play, "\u2665"));
        // The control's text is the symbol, a newline and the count.
        AppTestSupport.waitUntil("the like", () -> AppTestSupport.texts(current(play)).contains("\u2665\n301"));
        click(control(play, "\u2665"));
        AppTestSupport.waitUntil("the unlike", () -> AppTestSupport.texts(current(play)).contains("\u2665\n300"));
    }

    @Test
    public void followPromptOnceADayThenUnfollowAndFollowAgain() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View prompt = play.findViewById(R.id.binge_watch_layout);
        // The follow prompt shows by itself after the player opens; the wait lets the episode play
        // meanwhile.
        playUntil("the follow prompt", () -> prompt.getVisibility() == View.VISIBLE);
        // The count texts before and after a follow, both taken before the tap from the server's
        // starting count.
        String before = String.valueOf(AppTestSupport.server().bingeNumber(2));
        String after = String.valueOf(AppTestSupport.server().bingeNumber(2) + 1);
        click(play.findViewById(R.id.binge_watch_tv));
        // The count on the page's side control rises by one.
        AppTestSupport.waitUntil("the count", () -> AppTestSupport.texts(current(play)).contains(after));
        assertEquals(List.of(2), AppTestSupport.server().follows(idNumber()));
        assertEquals("Follow:Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, prompt.getVisibility());
        // The follow control is found by its count text; tapping it now unfollows, and tapping it
        // again follows.
        click(control(play, after));
        AppTestSupport.waitUntil("the unfollow", () -> AppTestSupport.texts(current(play)).contains(before));
        assertEquals(List.of(), AppTestSupport.server().follows(idNumber()));
        click(control(play, before));
        AppTestSupport.waitUntil("the follow", () -> AppTestSupport.texts(current(play)).contains(after));
        assertEquals(List.of(2), AppTestSupport.server().follows(idNumber()));
        player.pause().stop().destroy();
        DramaPlayActivity other = open(1, "D1", 6);
        long start = android.os.SystemClock.uptimeMillis();
        // Eleven seconds of play on another drama must not bring the prompt back, since it was
        // already shown once.
        playUntil("eleven seconds", () -> android.os.SystemClock.uptimeMillis() - start > 11_000);
        assertEquals(View.GONE, other.findViewById(R.id.binge_watch_layout).getVisibility());
    }

    @Test
    public void episodeGridShowsTheDramaAndPlaysOrUnlocksTheChosenEpisode() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        // Episode 2 is playing, so its cell carries the playing mark.
        pager(play).setCurrentItem(1);
        playUntil("episode 2", () -> video(2, 2).equals(media()));
        click(control(play, "Episodes"));
        DramaDetailsActivity details = AppTestSupport.startNext(DramaDetailsActivity.class);
        AppTestSupport.waitUntil("the grid", () -> texts(details).contains("8"));
        assertTrue(texts(details).toString(), texts(details).containsAll(List.of("Return of the Heiress", "1-8",
                "She comes back to take what is hers.")));
        // Cells are zero-based: 1 is episode 2 playing, 2 is episode 3 free, and 3 is episode 4
        // locked.
        assertEquals(View.VISIBLE, cell(details, 1).findViewById(R.id.item_playing).getVisibility());
        assertEquals(View.GONE, cell(details, 2).findViewById(R.id.item_lock).getVisibility());
        assertEquals(View.VISIBLE, cell(details, 3).findViewById(R.id.item_lock).getVisibility());
        // Episode 5 is refused with the hint because episode 4 before it is still locked.
        click(cell(details, 4));
        assertEquals("Unlock the episodes before this one first", ShadowToast.getTextOfLatestToast());
        // Tapping the locked episode 4 opens the unlock popup over the grid; its gold option
        // spends 20 of the 100.
        click(cell(details, 3));
        click(details.findViewById(R.id.lock_gold_layout));
        AppTestSupport.waitUntil("the unlock", () -> cell(details, 3).findViewById(R.id.item_lock).getVisibility() == View.GONE);
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
        // Once unlocked, the cell sends the player to episode 4 and closes the grid.
        click(cell(details, 3));
        playUntil("episode 4 in the player", () -> video(2, 4).equals(media()));
        assertTrue(texts(play).contains("4/8"));
        assertTrue(details.isFinishing());
        // Playing the unlocked episode charged nothing more.
        assertEquals(80, AppTestSupport.server().gold(idNumber()));
    }

    @Test
    public void progressIsSavedWhenThePlayerStopsAndTheDramaResumesThere() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        pager(play).setCurrentItem(1);
        // Two seconds into episode 2 is the progress to be saved.
        playUntil("two seconds of episode 2", () -> video(2, 2).equals(media()) && exo().getCurrentPosition() >= 2000);
        // Stopping and destroying the player is the point at which the progress must be saved.
        player.pause().stop().destroy();
        // The history sits under the My List tab, behind its play-list button.
        click(main.findViewById(R.id.home_my_list));
        click(main.findViewById(R.id.play_list_btn));
        AppTestSupport.waitUntil("the history", () -> texts(main).contains("Return of the Heiress"));
        assertTrue(texts(main).toString(), texts(main).contains("Ep. 2, watched 00:02"));
        DramaPlayActivity again = open(2, "D2", 8);
        playUntil("episode 2 again", () -> video(2, 2).equals(media()));
        assertTrue(texts(again).contains("2/8"));
        // The drama reopens on episode 2 at exactly 2000 ms, matching the 00:02 the history shows.
        assertEquals(2000, exo().getCurrentPosition());
    }

    @Test
    public void settingsSheetTogglesAutoPayAndSendsFeedback() {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        View screen = play.getWindow().getDecorView();
        // The title's right button opens the settings sheet on the player's window.
        click(play.findViewById(R.id.title_right));
        View check = screen.findViewById(R.id.auto_ep_check);
        // Auto-pay starts off for a new guest.
        assertFalse(check.isSelected());
        click(check);
        AppTestSupport.waitUntil("auto-pay on", check::isSelected);
        // The toggle also reaches the user manager.
        assertTrue(UserManager.getInstance().isDramaAutoPay());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.watch_feedback));
        ((EditText) screen.findViewById(R.id.feedback_content)).setText("The sound is too low");
        click(screen.findViewById(R.id.submit_fb));
        AppTestSupport.waitUntil("the thanks", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // After a submit, the feedback form is gone from the window.
        assertNull(screen.findViewById(R.id.feedback_content));
    }

    /** A share target gets the app's store page as text; one that is not installed leaves it to the chooser. */
    @Test
    public void shareSendsTheStorePageToTheAppOrTheChooser() throws Exception {
        guest();
        DramaPlayActivity play = open(2, "D2", 8);
        click(play.findViewById(R.id.title_right));
        click(play.getWindow().getDecorView().findViewById(R.id.watch_share));
        ShareActivity share = AppTestSupport.startNext(ShareActivity.class);
        // the phone has Facebook and the system's chooser, and no TikTok
        install(new ComponentName("com.facebook.katana", "com.facebook.Share"), new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        install(new ComponentName("android", "com.android.internal.app.ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        // With activity checking on, starting an intent that no installed activity handles fails,
        // so only the two registered targets can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.altatia.video";
        // The installed target gets a send intent aimed at its package, with the store page as its
        // text.
        click(share.findViewById(R.id.share_facebook));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(page, sent.getStringExtra(Intent.EXTRA_TEXT));
        // This target is not installed, so the app falls back to the system chooser wrapping the
        // same text.
        click(share.findViewById(R.id.share_tiktok));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void install(ComponentName activity, IntentFilter filter) throws Exception {
        // Implicit intents resolve only to filters with the default category, so it is added
        // before the filter is registered.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity must exist in the package manager before a filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
