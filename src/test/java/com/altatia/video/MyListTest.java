/*
 * Drives the My List tab of MainActivity, plus MyBingeActivity and HistoryActivity, under
 * Robolectric. Follows are created on the server through DramaRepository, and watch history is
 * written straight into DramaDao the way the player would save it. Every test first starts
 * MainActivity and waits for the guest login, because follows, history and myId all belong to the
 * user that login creates. Screens reload when the test posts the EventBus tags they listen to.
 * Assertions read the rendered texts of the window and the server's follow list for the user.
 */
package com.altatia.video;

import static com.altatia.video.AppTestSupport.click;
import static com.altatia.video.AppTestSupport.clickText;
import static com.altatia.video.AppTestSupport.server;
import static com.altatia.video.AppTestSupport.texts;
import static com.altatia.video.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.mvp.ui.activity.HistoryActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.activity.MyBingeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.api.client.DramaRepository;
import app.store.UserManager;
import app.util.DateUtils;
import d.g.a.g.dramadb.DramaDao;
import org.simple.eventbus.EventBus;

/** The follows and history lists of the My List tab, their edit mode, and the two list screens. */
public class MyListTest extends AppTest {

    /**
     * Set by startMain, which every test and editOneFollow call before touching the UI; screen is
     * the decor view whose texts are searched.
     */
    private MainActivity main;
    private View screen;

    private void startMain() {
        // setup() runs the activity through creation and resume, so its views exist and are shown
        // before the test clicks them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = main.getWindow().getDecorView();
        // myId and the server calls made by follow act for the user this login stores, so nothing
        // may run before it finishes.
        waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
    }

    /** A guest follows one drama and opens edit mode on the follows list. */
    private void editOneFollow() {
        startMain();
        // Leaves exactly one follow, drama 2, with edit mode open and nothing selected; the tests
        // that call this rely on that state.
        follow(2, "D2");
        click(main.findViewById(R.id.home_my_list));
        waitUntil("the follows list", () -> texts(screen).contains("Return of the Heiress"));
        click(main.findViewById(R.id.title_right_more));
        clickText(screen, "Edit");
    }

    private void follow(int id, String sn) {
        // A one-element array, because a value the lambda changes must be reached through an
        // effectively final variable.
        boolean[] done = {false};
        // Only the completion of the callback matters here; its data is ignored.
        new DramaRepository().loadNewBingeWatch(id, sn, data -> done[0] = true);
        waitUntil("the follow of " + sn, () -> done[0]);
    }

    /** What the player saves when it stops. */
    private void watched(int id, String name, int episode, int seconds) {
        // The sn is built as "D" plus the id, the same form that follow passes, so history entries
        // and follows name a drama alike.
        DramaBean drama = new DramaBean();
        drama.setId(id);
        drama.setSn("D" + id);
        drama.setName(name);
        drama.setEpNum(episode);
        // Shown as minutes and seconds: 75 seconds is rendered "01:15" and 30 seconds "00:30".
        drama.setVTime(seconds);
        drama.setHistoryTime(DateUtils.nowSeconds());
        // Saved with a null callback, and nothing waits afterwards; the tests post a refresh tag
        // or open a screen to see the result.
        new DramaDao(main).saveDrama(drama, null);
    }

    private String myId() {
        return UserManager.getInstance().getIdNumber();
    }

    @Test
    public void followsListShowsTheServersFollowsAndOpensThePlayer() {
        startMain();
        follow(2, "D2");
        click(main.findViewById(R.id.home_my_list));
        waitUntil("the follows list", () -> texts(screen).contains("Return of the Heiress"));
        // A follow with no saved progress is listed as episode 1 at 00:00.
        assertTrue(texts(screen).toString(), texts(screen).contains("Ep. 1, watched 00:00"));

        clickText(screen, "Return of the Heiress");
        // getNextStartedActivity takes the intent the click queued; the chosen drama travels as
        // the serialized "DramaData" extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((DramaBean) started.getSerializableExtra("DramaData")).getId());
    }

    @Test
    public void followsListRefreshesOnAFollowAndOnSavedProgress() {
        startMain();
        follow(2, "D2");
        click(main.findViewById(R.id.home_my_list));
        waitUntil("the follows list", () -> texts(screen).contains("Return of the Heiress"));

        follow(6, "D6");
        // The follow alone does not change the open list; the new drama appears only after this
        // tag is posted.
        EventBus.getDefault().post(Boolean.TRUE, "follow_success_refresh");
        waitUntil("the new follow", () -> texts(screen).contains("The CEO's Double"));

        // Progress for drama 2 at episode 3, 75 seconds, must replace the "Ep. 1, watched 00:00"
        // line with "Ep. 3, watched 01:15".
        watched(2, "Return of the Heiress", 3, 75);
        // The same tag is posted with a drama id here and with Boolean.TRUE on the history list
        // below, and both payloads are expected to trigger a reload.
        EventBus.getDefault().post(2, "insert_loc_success_refresh");
        waitUntil("the progress", () -> texts(screen).contains("Ep. 3, watched 01:15"));
    }

    @Test
    public void historyListShowsWhatWasWatchedAndReloadsOnSave() {
        startMain();
        watched(1, "The Contract Bride", 2, 30);
        click(main.findViewById(R.id.home_my_list));
        click(main.findViewById(R.id.play_list_btn));
        waitUntil("the history", () -> texts(screen).contains("The Contract Bride"));
        assertTrue(texts(screen).contains("Ep. 2, watched 00:30"));

        watched(3, "Home for the Winter", 1, 5);
        EventBus.getDefault().post(Boolean.TRUE, "insert_loc_success_refresh");
        waitUntil("the new entry", () -> texts(screen).contains("Home for the Winter"));

        clickText(screen, "Home for the Winter");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, ((DramaBean) started.getSerializableExtra("DramaData")).getId());
    }

    @Test
    public void emptyListsOfferDiscoverMore() {
        startMain();
        click(main.findViewById(R.id.home_my_list));
        waitUntil("the empty follows", () -> texts(screen).contains("You have not added any dramas yet"));
        // With nothing listed, the more button stays hidden, so edit mode cannot be opened on an
        // empty list.
        assertFalse(main.findViewById(R.id.title_right_more).isShown());
        clickText(screen, "Discover more");
        // "Discover more" moves the home tabs to the drama tab, which the selected state of
        // home_drama shows.
        assertTrue(main.findViewById(R.id.home_drama).isSelected());

        click(main.findViewById(R.id.home_my_list));
        click(main.findViewById(R.id.play_list_btn));
        assertFalse(main.findViewById(R.id.title_right_more).isShown());
        clickText(screen, "Discover more");
        assertTrue(main.findViewById(R.id.home_drama).isSelected());
    }

    @Test
    public void editModeSelectsAllFollowsAndUnfollowsThemOnTheServer() {
        startMain();
        follow(2, "D2");
        follow(6, "D6");
        click(main.findViewById(R.id.home_my_list));
        waitUntil("the follows list", () -> texts(screen).contains("The CEO's Double"));

        click(main.findViewById(R.id.title_right_more));
        clickText(screen, "Edit");
        assertTrue(main.findViewById(R.id.drama_delete_layout).isShown());
        assertFalse(main.findViewById(R.id.home_menu).isShown());

        click(main.findViewById(R.id.title_select_all));
        click(main.findViewById(R.id.drama_delete_btn));
        clickText(screen, "Remove");
        // The server's follow list is checked first, then the screen, since the list reloads only
        // after the unfollow succeeds.
        waitUntil("the unfollow", () -> server().follows(myId()).isEmpty());
        waitUntil("the empty list", () -> texts(screen).contains("You have not added any dramas yet"));
        assertTrue(main.findViewById(R.id.home_menu).isShown());
        assertFalse(main.findViewById(R.id.drama_delete_layout).isShown());
    }

    @Test
    public void editModeDeletesTheSelectedHistoryEntryLocally() {
        startMain();
        watched(1, "The Contract Bride", 2, 30);
        watched(3, "Home for the Winter", 1, 5);
        click(main.findViewById(R.id.home_my_list));
        click(main.findViewById(R.id.play_list_btn));
        waitUntil("the history", () -> texts(screen).contains("Home for the Winter"));

        click(main.findViewById(R.id.title_right_more));
        clickText(screen, "Edit");
        clickText(screen, "Home for the Winter");
        click(main.findViewById(R.id.drama_delete_btn));
        clickText(screen, "Remove");
        // Read without waiting: history removal is local, so the row is gone as soon as Remove is
        // tapped.
        List<String> shown = texts(screen);
        assertFalse(shown.toString(), shown.contains("Home for the Winter"));
        assertTrue(shown.contains("The Contract Bride"));
        // Holder for the callback's result; a raw List array because Java cannot create an array
        // of a generic type.
        List<DramaBean>[] stored = new List[1];
        new DramaDao(main).queryDramaList(myId(), new d.g.a.g.dramadb.DbCallback<List<DramaBean>>() {
            public void onSuccess(List<DramaBean> list) {
                stored[0] = list;
            }

            public void onError(String message) {
            }
        });
        // stored[0] is read right after the query, so this relies on onSuccess running before
        // queryDramaList returns. Of the two saved entries, one must remain.
        assertEquals(1, stored[0].size());
    }

    @Test
    public void editModeWithNothingSelectedOnlyToastsAndCancelLeavesIt() {
        editOneFollow();

        click(main.findViewById(R.id.drama_delete_btn));
        assertEquals("Select the dramas to remove first", ShadowToast.getTextOfLatestToast());
        // With nothing selected, no confirm dialog opens, so no "Remove" text is on screen.
        assertFalse(texts(screen).contains("Remove"));

        click(main.findViewById(R.id.title_cancel));
        assertFalse(main.findViewById(R.id.drama_delete_layout).isShown());
        assertTrue(main.findViewById(R.id.home_menu).isShown());
        // Cancel only leaves edit mode; the server still lists drama 2 as followed.
        assertEquals(Arrays.asList(2), server().follows(myId()));
    }
    @Test
    public void unfollowRefusedByTheServerKeepsEditModeAndTheList() {
        editOneFollow();
        click(main.findViewById(R.id.title_select_all));
        click(main.findViewById(R.id.drama_delete_btn));

        // The next request to this path fails with status 500, and its message is expected as the
        // toast.
        server().failNext("drama/canbinge-watch", 500, "Try again later");
        clickText(screen, "Remove");
        waitUntil("the refusal", () -> "Try again later".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the dialog's Remove text, the delete bar and the row all stay, and
        // the server still holds the follow.
        assertTrue(texts(screen).contains("Remove"));
        assertTrue(main.findViewById(R.id.drama_delete_layout).isShown());
        assertTrue(texts(screen).contains("Return of the Heiress"));
        assertEquals(Arrays.asList(2), server().follows(myId()));
    }

    @Test
    public void myBingeScreenListsFollowsAndRemovesTheSelectedOne() {
        startMain();
        follow(2, "D2");
        follow(6, "D6");
        // Built directly with an explicit intent rather than reached by a click; it loads the
        // follows itself once set up.
        MyBingeActivity binge = Robolectric.buildActivity(MyBingeActivity.class,
                new Intent(main, MyBingeActivity.class)).setup().get();
        View page = binge.getWindow().getDecorView();
        waitUntil("the follows", () -> texts(page).contains("The CEO's Double"));
        assertTrue(texts(page).contains("Return of the Heiress"));

        // title_right switches this screen into its own edit mode; tapping a row selects it and
        // tv_delete unfollows the selection.
        click(binge.findViewById(R.id.title_right));
        clickText(page, "The CEO's Double");
        click(binge.findViewById(R.id.tv_delete));
        waitUntil("the unfollow", () -> !texts(page).contains("The CEO's Double"));
        // Removing "The CEO's Double" (drama 6) leaves only drama 2 on the server.
        assertEquals(Arrays.asList(2), server().follows(myId()));
        assertTrue(texts(page).contains("Return of the Heiress"));

        // edit mode again starts with nothing selected
        click(binge.findViewById(R.id.title_right));
        // The counter reads select_drama formatted with 0, so the earlier selection was cleared
        // when the last edit ended.
        assertEquals(binge.getString(R.string.select_drama, 0), ((TextView) binge.findViewById(R.id.tv_drama_num)).getText().toString());
        click(binge.findViewById(R.id.tv_delete));
        assertEquals(binge.getString(R.string.delete_binge_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyScreenListsWhatWasWatched() {
        startMain();
        watched(1, "The Contract Bride", 2, 30);
        // No wait follows setup: the saved entry must already be listed once the activity is set
        // up.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(main, HistoryActivity.class)).setup().get();
        View page = history.getWindow().getDecorView();
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("The Contract Bride"));
        assertTrue(shown.contains("Ep. 2, watched 00:30"));
        clickText(page, "The Contract Bride");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }
}
