/*
 * Shows a drama section as a tab strip above a ViewPager2 that holds one DramaListFragment page
 * per category from the presenter. initData wires the click handlers, creates tabAdapter and asks
 * the presenter for tabs; the presenter answers through showTabs, which fills tabs and builds the
 * pager. Tab clicks move the pager, and the page callback moves the tab selection back, which
 * keeps the two in step. Header buttons post tagged EventBus events, and the search tag is also
 * handled here by toSearch, which opens FilterActivity. The status bar offset is applied again
 * each time the fragment resumes or is shown again.
 */
package com.altatia.video.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.TabBean;
import com.altatia.video.mvp.presenter.DramaPresenter;
import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.altatia.video.mvp.ui.adapter.TabAdapter;

import app.di.component.DaggerDramaComponent;
import app.mvp.contract.DramaViewContract;
import app.callback.ItemCallback;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import com.jess.arms.di.component.AppComponent;

public class DramaFragment extends BaseFragment<DramaPresenter> implements DramaViewContract {

    @BindView(R.id.rv_drama_tab)
    RecyclerView rvDramaTab;
    @BindView(R.id.vp_drama_page)
    ViewPager2 vpDramaPage;
    @BindView(R.id.drama_search)
    TextView dramaSearch;
    @BindView(R.id.drama_my_binge)
    ImageView dramaMyBinge;
    @BindView(R.id.drama_history)
    ImageView dramaHistory;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.drama_no_data)
    TextView dramaNoData;

    /**
     * Shared by showTabs and the pager adapter. The adapter reads its size and category ids from
     * this same list, so showTabs clears and refills it in place instead of assigning a new list.
     */
    private List<TabBean> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    /**
     * Kept so the next setupViewPager call can unregister it before it registers a new one;
     * otherwise each reload would add another callback.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;
    /**
     * Start point of the current gesture, recorded on its first ACTION_MOVE. The pair 0,0 means
     * nothing is recorded yet, and ACTION_UP or ACTION_CANCEL sets it back to 0,0.
     */
    private float touchStartY;
    private float touchStartX;

    /**
     * Runs from showTabs after tabs is filled. Each call sets a new adapter and replaces the
     * page-change callback.
     */
    private void setupViewPager() {
        // Creates one DramaListFragment per entry in tabs and passes it that tab's category id.
        // The cast needs mContext to be a FragmentActivity.
        vpDramaPage.setAdapter(new FragmentStateAdapter((FragmentActivity) mContext) {
            @Override
            public Fragment createFragment(int position) {
                return DramaListFragment.newInstance(tabs.get(position).getCategoryId());
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });

        if (pageCallback != null) vpDramaPage.unregisterOnPageChangeCallback(pageCallback);
        vpDramaPage.registerOnPageChangeCallback(pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Whether a page is reached by swiping or by a tab click, this marks the matching
                // tab and scrolls the strip so that tab is visible.
                tabAdapter.setSelectedPosition(position);
                rvDramaTab.scrollToPosition(position);
            }
        });

        // getChildAt returns null when no child sits at the current item's index. The exception
        // that follows is caught and printed, and the pager is left without this listener.
        try {
            // Block horizontal paging while the gesture is mostly vertical
            vpDramaPage.getChildAt(vpDramaPage.getCurrentItem()).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (touchStartX == 0 && touchStartY == 0) {
                                touchStartY = event.getY();
                                touchStartX = event.getX();
                            }
                            // Example: a gesture starting at (100,100) that moves to (110,160) has
                            // an x distance of 10, less than the y distance of 60, so pager
                            // swiping stays off until the finger lifts.
                            float yDistance = event.getY() - touchStartY;
                            float xDistance = event.getX() - touchStartX;
                            if (Math.abs(xDistance) < Math.abs(yDistance)) {
                                if (vpDramaPage != null) {
                                    vpDramaPage.setUserInputEnabled(false);
                                    // Returning false leaves the event to the child's own
                                    // handling, so vertical scrolling inside the page still works.
                                    return false;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        // Ending the gesture clears the start point and turns pager swiping back
                        // on. Without this step the pager would stay unable to swipe after a
                        // vertical drag.
                        case MotionEvent.ACTION_UP:
                            touchStartY = 0;
                            touchStartX = 0;
                            if (vpDramaPage != null) {
                                vpDramaPage.setUserInputEnabled(true);
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setClickListeners() {
        // Search posts an event instead of opening a screen directly, and toSearch below
        // subscribes to this tag.
        dramaSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                EventBus.getDefault().post(true, "to_search_view");
            }
        });
        dramaMyBinge.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Follow and history post their events only after checkLogin returns true. No
                // handler for these two tags is in this class.
                if (checkLogin()) {
                    EventBus.getDefault().post(true, "to_follow_view");
                }
            }
        });
        dramaHistory.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (checkLogin()) {
                    EventBus.getDefault().post(true, "to_play_view");
                }
            }
        });
        dramaNoData.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tapping the empty-state text retries the tab request, with a different flag from
                // the first load in initData.
                mPresenter.loadTabs(true);
            }
        });

        tabAdapter = new TabAdapter();
        rvDramaTab.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvDramaTab.setAdapter(tabAdapter);
        tabAdapter.setClickListener(new ItemCallback<TabBean>() {
            @Override
            public void onItemSelected(TabBean tab, int position) {
                // Passing false jumps to the page without the slide animation; onPageSelected then
                // updates the strip.
                vpDramaPage.setCurrentItem(position, false);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showTabs(List<TabBean> tabs) {
        // Only the first tab is handed to the tab adapter, while the pager gets every entry in
        // tabs.
        rvDramaTab.setVisibility(View.GONE);
        if (tabs != null && tabs.size() > 0) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
            List<TabBean> newData = new ArrayList<>();
            newData.add(tabs.get(0));
            tabAdapter.replaceData(newData);
            rvDramaTab.setVisibility(newData.size() > 1 ? View.VISIBLE : View.GONE);
            dramaNoData.setVisibility(View.GONE);
            setupViewPager();
        } else {
            // On null or empty input, tabs and the pager are left as they were and only the
            // empty-state text appears.
            dramaNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must run before loadTabs because it creates tabAdapter, which showTabs uses when
        // the tabs arrive.
        setClickListeners();
        mPresenter.loadTabs(false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view for the module, then injects
        // the presenter that initData and the click handlers reach through mPresenter.
        DaggerDramaComponent.builder()
                .appComponent(appComponent)
                .dramaModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drama, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown after being hidden, the status bar offset is applied to
            // needOffsetView again, as onResume also does.
            setStatusBar(needOffsetView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar(needOffsetView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Subscriber(tag = "to_search_view")
    public void toSearch(boolean unused) {
        try {
            // Opens FilterActivity with an empty list. Any exception is printed, and the tap then
            // has no further effect.
            FilterActivity.start(mContext, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
