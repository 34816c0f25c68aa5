/*
 * Drives the app's screens under Robolectric against the server from AppTestSupport.server(),
 * checking the Drama tab's feed, how it opens the player, the section lists, the title-bar
 * shortcuts and DramaFragment in a plain host. Each test either walks from LaunchActivity to
 * MainActivity through startApp or builds its own host. It then moves the main looper's clock
 * explicitly so that queued work and delayed posts run. The static helpers are shared: playerDrama
 * and nextStarted take intents off the application's queue of started activities, so each intent
 * is seen once. loadMore, settle and names read a BSRecyclerViewLayout's refresh state and adapter
 * data.
 */
package com.altatia.video;

import static com.altatia.video.AppTestSupport.click;
import static com.altatia.video.AppTestSupport.clickText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.DramaListBean;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.fragment.DramaFragment;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.recycler.BaseAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Drama tab's feed, opening dramas from it, section lists, title-bar shortcuts, the tab host. */
public class FeedTest extends AppTest {

    /**
     * Goes through the real launch: the launch screen gets one simulated second to hand over, and
     * MainActivity is taken from the next started intent. The method returns only once the "Hot
     * now" section title is on screen, so callers can assume the feed has loaded.
     */
    private MainActivity startApp() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        AppTestSupport.waitUntil("the sections", () -> AppTestSupport.texts(screen).contains("Hot now"));
        return main;
    }

    /** The drama the app opened the player on. */
    static DramaBean playerDrama() {
        // getNextStartedActivity removes the intent from the queue, so a second call in the same
        // test looks at the following start, not this one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(DramaPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the drama as a Serializable under "DramaData"; the cast throws
        // ClassCastException if something else is stored there.
        return (DramaBean) intent.getSerializableExtra("DramaData");
    }

    /**
     * Returns the class name of the next queued start, or null when nothing was started, which
     * lets a test assert that a tap started nothing; like playerDrama it consumes that intent.
     */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Pulls the list's footer up, as a finger does, until the page has come in. */
    static void loadMore(BSRecyclerViewLayout<?, ?> list) {
        // autoLoadMore starts the footer's load from code; settle then waits for the request and
        // the footer animation to finish.
        list.getSmartRefreshLayout().autoLoadMore();
        settle(list);
    }

    /** Lets the list's spinner run (the clock moves on) until the answer is in and the spinner is gone. */
    static void settle(BSRecyclerViewLayout<?, ?> list) {
        AppTestSupport.waitUntil("the list to settle", () -> {
            // Each poll moves the main looper's clock 200 ms so the layout's timed animations and
            // the response callbacks get to run; RefreshState.None means neither a refresh nor a
            // load-more is in progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getSmartRefreshLayout().getState() == RefreshState.None;
        });
    }

    /**
     * Lists the adapter's items by name: DramaBean items in section lists, DramaListBean sections
     * in the feed, where the header row's name is null and shows as "null"; any other item type
     * fails the cast.
     */
    static List<String> names(BSRecyclerViewLayout<?, ?> list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData()) {
            names.add(item instanceof DramaBean ? ((DramaBean) item).getName() : ((DramaListBean) item).getName());
        }
        return names;
    }

    /** The layout of the dramas in the feed's section at position. */
    private static RecyclerView.LayoutManager rowLayout(RecyclerView feed, int position) {
        // A row's view holder exists only once it is laid out, so the feed scrolls there and the
        // looper is idled first; otherwise findViewHolderForAdapterPosition returns null and the
        // next line throws NullPointerException.
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView row = feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_rv_list);
        return row.getLayoutManager();
    }

    /**
     * A pull on the feed: the spinner shows, then the listener runs that the spinner calls when its animation ends
     * (Robolectric draws no frames, so that end never comes by itself).
     */
    static void pullDown(SwipeRefreshLayout pull) {
        // setRefreshing(true) only shows the spinner and never calls the listener, so the listener
        // is read from the private mListener field and called directly.
        pull.setRefreshing(true);
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes a test failure instead of a pull that silently
            // does nothing.
            throw new AssertionError(e);
        }
    }

    /**
     * Checks the feed's shape, then paging and refresh. The server's feed has one page, so a
     * load-more adds nothing and shows the end footer; a refresh clears that footer and keeps the
     * four rows; and a refresh whose recommendations request fails leaves only the banner
     * placeholder visible.
     */
    @Test
    public void dramaTabShowsBannersAndSectionsRefreshesAndLoadsUntilTheServerHasNoMore() {
        MainActivity main = startApp();
        BSRecyclerViewLayout<?, ?> feed = main.findViewById(R.id.rv_list_view);
        RecyclerView list = feed.getRecyclerView();
        // the header row, then the sections that have dramas ("Coming soon" has none)
        assertEquals("[null, Hot now, New releases, You may like]", names(feed).toString());
        assertEquals(3, ((Banner<?, ?>) main.findViewById(R.id.item_banner)).getRealCount());
        // Rows 1, 2 and 3 are the three sections, each with its own layout: a horizontal strip, a
        // vertical list, then a grid. GridLayoutManager extends LinearLayoutManager, hence the
        // separate instanceof checks on rows 2 and 3.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) rowLayout(list, 1)).getOrientation());
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) rowLayout(list, 2)).getOrientation());
        assertFalse(rowLayout(list, 2) instanceof GridLayoutManager);
        assertTrue(rowLayout(list, 3) instanceof GridLayoutManager);
        // Scrolls back so the header with its banners is laid out again for the checks below.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        loadMore(feed);
        View screen = main.getWindow().getDecorView();
        assertTrue(AppTestSupport.texts(screen).contains("No more data"));
        // Still the header plus three sections: the extra page brought no rows.
        assertEquals(4, names(feed).size());

        SwipeRefreshLayout pull = main.findViewById(R.id.srl_layout);
        pullDown(pull);
        // The refresh is over once the spinner has stopped and the section titles are drawn again.
        AppTestSupport.waitUntil("the refresh", () -> !pull.isRefreshing() && AppTestSupport.texts(screen).contains("Hot now"));
        assertFalse(AppTestSupport.texts(screen).contains("No more data"));
        assertEquals(4, names(feed).size());

        // a refresh that brings no banners shows the placeholder alone
        AppTestSupport.server().failNext("drama/recommendations", 500, "");
        pullDown(pull);
        AppTestSupport.waitUntil("the placeholder", () -> !pull.isRefreshing() && main.findViewById(R.id.item_banner_def).isShown());
        assertFalse(main.findViewById(R.id.item_banner).isShown());
    }

    /**
     * With no active network the launch still reaches MainActivity, but the feed shows the
     * check-network toast and only its header row, and the search shortcut toasts again instead of
     * starting a screen.
     */
    @Test
    public void withoutNetworkTheFeedKeepsOnlyItsHeaderAndTheSearchOnlyToasts() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves ConnectivityManager with no active network for the rest of this test, before any
        // screen is built.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        // Gives MainActivity a simulated second for its first feed attempt and the toast it
        // raises.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String toast = main.getString(R.string.check_network);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("[null]", names(main.findViewById(R.id.rv_list_view)).toString());

        // Cleared so that the next assertion proves the click raised its own toast rather than
        // reading the earlier one.
        ShadowToast.reset();
        click(main.findViewById(R.id.drama_search));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /**
     * Each tap must open DramaPlayActivity on that drama. Ids 6, 3 and 4 come from cards in the
     * horizontal, vertical and grid sections, and the last check taps the banner page currently
     * shown.
     */
    @Test
    public void aTapOnACardOrTheBannerOpensThePlayerOnThatDrama() {
        MainActivity main = startApp();
        View screen = main.getWindow().getDecorView();
        clickText(screen, "The CEO's Double");
        assertEquals(6, playerDrama().getId());
        // a vertical row, then a grid cell
        RecyclerView list = ((BSRecyclerViewLayout<?, ?>) main.findViewById(R.id.rv_list_view)).getRecyclerView();
        // A section's titles exist as views only after its row is scrolled into view and laid out,
        // so the feed is moved before each tap.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(screen, "Home for the Winter");
        assertEquals(3, playerDrama().getId());
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(screen, "Love at the Night Market");
        assertEquals(4, playerDrama().getId());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        Banner<?, ?> banner = main.findViewById(R.id.item_banner);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the page on screen
        // is found through the banner's current item.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        assertEquals("The Contract Bride", playerDrama().getName());
    }

    /**
     * More on the first section opens DMDetailsListActivity titled with that section and listing
     * its four dramas. Its single page makes load-more show the end footer, and a refresh brings
     * the same four back without it.
     */
    @Test
    public void moreOpensTheSectionsDramasWithRefreshAndLoadMore() {
        MainActivity main = startApp();
        clickText(main.getWindow().getDecorView(), "More");
        DMDetailsListActivity more = AppTestSupport.startNext(DMDetailsListActivity.class);
        BSRecyclerViewLayout<?, ?> list = more.findViewById(R.id.rv_list_view);
        // The list's first page arrives after the screen starts, so the test waits for any item
        // before reading names.
        AppTestSupport.waitUntil("the section's dramas", () -> names(list).size() > 0);
        assertEquals("Hot now", ((TextView) more.findViewById(R.id.title_title)).getText().toString());
        assertEquals("[Return of the Heiress, The CEO's Double, Stars Over Seoul, The Contract Bride]", names(list).toString());

        loadMore(list);
        View screen = more.getWindow().getDecorView();
        assertTrue(AppTestSupport.texts(screen).contains("No more data"));
        assertEquals(4, names(list).size());
        // autoRefresh is this layout's pull-down; settle waits until it has finished.
        list.getSmartRefreshLayout().autoRefresh();
        settle(list);
        assertFalse(AppTestSupport.texts(screen).contains("No more data"));
        assertEquals(4, names(list).size());

        clickText(screen, "Stars Over Seoul");
        assertEquals(7, playerDrama().getId());
        // The title bar's back button must finish the screen.
        click(more.findViewById(R.id.title_back));
        assertTrue(more.isFinishing());
    }

    /**
     * The search shortcut starts FilterActivity, and the binge and history shortcuts switch to the
     * My list tab on its first and second page. The right title button of a section list also
     * starts FilterActivity.
     */
    @Test
    public void titleBarShortcutsReachTheFilterScreenAndTheMyListTabs() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.drama_search));
        assertEquals(FilterActivity.class.getName(), nextStarted());

        click(main.findViewById(R.id.drama_my_binge));
        assertTrue(main.findViewById(R.id.home_my_list).isSelected());
        ViewPager2 myList = main.findViewById(R.id.my_list_vp);
        assertEquals(0, myList.getCurrentItem());
        // Returns to the Drama tab, where the title-bar shortcuts are, before trying the next one.
        click(main.findViewById(R.id.home_drama));
        click(main.findViewById(R.id.drama_history));
        assertTrue(main.findViewById(R.id.home_my_list).isSelected());
        assertEquals(1, myList.getCurrentItem());

        // The More link is in the Drama tab's feed, so that tab is selected again first.
        click(main.findViewById(R.id.home_drama));
        clickText(main.getWindow().getDecorView(), "More");
        DMDetailsListActivity more = AppTestSupport.startNext(DMDetailsListActivity.class);
        click(more.findViewById(R.id.title_right));
        assertEquals(FilterActivity.class.getName(), nextStarted());
    }

    /**
     * DramaFragment is hosted in a plain FragmentActivity. Its first category request fails and a
     * retry view appears; tapping it loads three categories into the pager and hides the retry,
     * and the first page's fragment gets the first category's id.
     */
    @Test
    public void dramaFragmentInAScreenPagesTheServersCategoriesEachWithItsFeed() {
        // Set before the fragment is added, so that its very first category request gets the 500.
        AppTestSupport.server().failNext("drama/category", 500, "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when findViewById runs
        // next.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DramaFragment()).commitNow();
        // a failed first load offers a retry, which brings the categories and hides it
        View retry = host.findViewById(R.id.drama_no_data);
        AppTestSupport.waitUntil("the retry", retry::isShown);
        click(retry);
        ViewPager2 pages = host.findViewById(R.id.vp_drama_page);
        AppTestSupport.waitUntil("the categories", () -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertFalse(retry.isShown());
        View screen = host.getWindow().getDecorView();
        AppTestSupport.waitUntil("the first category's feed", () -> AppTestSupport.texts(screen).contains("Hot now"));
        // the first page is the feed of the first category, Romance (id 1)
        assertEquals(1, host.getSupportFragmentManager().findFragmentByTag("f0").getArguments().getInt("cateId"));
    }
}
