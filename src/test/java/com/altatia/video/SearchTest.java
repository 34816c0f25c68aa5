/*
 * Exercises the filter screen from the app's start against the test server: its category chips,
 * keyword search in the results panel, and browsing lists narrowed by category, serial state and
 * sort. Every test first runs openFilter, which launches the app, waits for the Drama tab's
 * sections and opens the filter screen through its search field. The other helpers find the
 * results panel's list or a filter page's list and wait until its drama names read exactly as
 * expected. Tapping a drama opens the player, which is checked through FeedTest.playerDrama.
 */
package com.altatia.video;

import static com.altatia.video.AppTestSupport.click;
import static com.altatia.video.FeedTest.names;
import static com.altatia.video.FeedTest.playerDrama;
import static com.altatia.video.AppTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The filter screen's categories, keyword search, and browsing by category, state and sort. */
public class SearchTest extends AppTest {

    /** From the app's start, the Drama tab's search field opens the filter screen. */
    private FilterActivity openFilter() {
        // The launch screen is built, then a second of looper time lets it move on to the main
        // screen, whose intent startNext picks up.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // The sections come from the server; waiting for one means the tab has loaded before its
        // search field is tapped.
        AppTestSupport.waitUntil("the sections", () -> AppTestSupport.texts(screen).contains("Hot now"));
        click(main.findViewById(R.id.drama_search));
        FilterActivity filter = AppTestSupport.startNext(FilterActivity.class);
        // The screen is ready once the category chips have text.
        AppTestSupport.waitUntil("the categories", () -> AppTestSupport.texts(filter.findViewById(R.id.rv_class_list)).size() > 0);
        return filter;
    }

    private static void search(FilterActivity filter, String keyword) {
        EditText field = filter.findViewById(R.id.title_search);
        field.requestFocus();
        field.setText(keyword);
        // Sends the search action as the keyboard's search key would; idle then runs what it
        // queued.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BSRecyclerViewLayout<?, ?> results(FilterActivity filter) {
        return filter.findViewById(R.id.search_layout).findViewById(R.id.rv_list_view);
    }

    /** The list of the filter page at position. */
    private static BSRecyclerViewLayout<?, ?> page(FilterActivity filter, int position) {
        // ViewPager2's first child is its internal RecyclerView, whose view holders are the filter
        // pages; a page not yet created gives null and this throws.
        RecyclerView pages = (RecyclerView) ((ViewPager2) filter.findViewById(R.id.vp_filter)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_list_view);
    }

    private static void await(BSRecyclerViewLayout<?, ?> list, String names) {
        // Compares the whole name list as text, so order and count both matter; the expected text
        // doubles as the wait's description.
        AppTestSupport.waitUntil(names, () -> names(list).toString().equals(names));
    }

    @Test
    public void categoryChipsComeFromTheServerBesideTheSerialStates() {
        FilterActivity filter = openFilter();
        // The chips keep the server's order.
        assertEquals("[Romance, Revenge, Family]", AppTestSupport.texts(filter.findViewById(R.id.rv_class_list)).toString());
        assertEquals("[Completed, Ongoing]", AppTestSupport.texts(filter.findViewById(R.id.rv_serialize_list)).toString());
    }

    @Test
    public void keywordSearchListsTheMatchingDramasAndBackClosesThePanelFirst() {
        FilterActivity filter = openFilter();
        // Surrounding spaces are trimmed: the header quotes bride alone.
        search(filter, "  bride ");
        await(results(filter), "[The Contract Bride]");
        assertEquals("Results for \"bride\"", ((TextView) filter.findViewById(R.id.search_content)).getText().toString());
        View panel = filter.findViewById(R.id.search_layout);
        clickText(panel, "The Contract Bride");
        // Tapping a result opens the player on that drama, id 1.
        assertEquals(1, playerDrama().getId());

        // The first back press only hides the results panel; the second closes the screen.
        filter.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(filter.isFinishing());
        filter.onBackPressed();
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aBlankKeywordOnlyHintsAndOneWithoutMatchesShowsTheEmptyList() {
        FilterActivity filter = openFilter();
        // A keyword of spaces only is refused with a hint, and no results header shows.
        search(filter, "   ");
        assertEquals("Enter a drama name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, filter.findViewById(R.id.search_content).getVisibility());

        // A keyword that matches nothing shows the empty state and no names.
        search(filter, "zzz");
        BSRecyclerViewLayout<?, ?> list = results(filter);
        AppTestSupport.waitUntil("the empty list", () -> list.findViewById(R.id.no_data_layout).isShown());
        assertEquals("[]", names(list).toString());
    }

    @Test
    public void browsingByCategorySerialStateAndSortListsTheServersDramas() {
        FilterActivity filter = openFilter();
        View screen = filter.getWindow().getDecorView();
        // Before any filter, page 0 lists all eight dramas in the server's order.
        await(page(filter, 0), "[Return of the Heiress, Stars Over Seoul, The CEO's Double, The Contract Bride, "
                + "Love at the Night Market, Debt of Honor, Home for the Winter, Grandpa's Secret Recipe]");
        clickText(screen, "Revenge");
        // Each filter narrows the list: Revenge leaves three, and Ongoing on top of it leaves two.
        await(page(filter, 0), "[Return of the Heiress, The CEO's Double, Debt of Honor]");
        clickText(screen, "Ongoing");
        await(page(filter, 0), "[The CEO's Double, Debt of Honor]");

        // The latest sort is page 1, which keeps the filters and orders the same two differently.
        click(filter.findViewById(R.id.tv_latest));
        BSRecyclerViewLayout<?, ?> latest = page(filter, 1);
        await(latest, "[Debt of Honor, The CEO's Double]");
        // Clearing the category adds a third drama to the sorted page.
        click(filter.findViewById(R.id.class_all));
        await(latest, "[Debt of Honor, The CEO's Double, Home for the Winter]");

        // All three dramas came in one load, so loading more shows there is no more data; a
        // refresh clears that mark and reloads the same three.
        FeedTest.loadMore(latest);
        assertTrue(AppTestSupport.texts(latest).contains("No more data"));
        latest.getSmartRefreshLayout().autoRefresh();
        FeedTest.settle(latest);
        assertFalse(AppTestSupport.texts(latest).contains("No more data"));
        assertEquals(3, names(latest).size());

        clickText(latest, "Debt of Honor");
        // The tapped result opens the player on drama 8.
        assertEquals(8, playerDrama().getId());
    }
}
