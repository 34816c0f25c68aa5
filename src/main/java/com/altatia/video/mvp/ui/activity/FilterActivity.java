/*
 * An Android screen that narrows a drama list by category, by completion status and by sort order,
 * and that also runs a keyword search. Category tabs come from the launching intent; if there are
 * none, they come from the presenter through showTabTitles. The status tabs are built locally.
 * Each tab click stores an id and pushes a SearchBean of (classId, serializeId, sortType) to the
 * fragment on the current pager page, and switching pages changes sortType. A keyword search goes
 * through the presenter's loadFilteredDramas, and its results come back in showTabDramas, which
 * fills a separate list under the search bar.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.SearchBean;
import com.altatia.video.entity.TabBean;
import com.altatia.video.mvp.presenter.FilterPresenter;
import com.altatia.video.mvp.ui.adapter.DramaAdapter;
import com.altatia.video.mvp.ui.adapter.FilterTabAdapter;
import com.altatia.video.mvp.ui.fragment.SearchListFragment;
import com.altatia.video.widget.recycler.AutoLineFeedLayoutManager;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import app.di.component.FilterComponent;
import app.di.component.DaggerFilterComponent;
import app.mvp.contract.FilterViewContract;
import app.util.CommonUtils;
import app.util.DeviceUtils;
import app.analytics.FacebookEvents;
import app.callback.ItemCallback;
import app.main.common.util.click.SafeClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class FilterActivity extends BaseActivity<FilterPresenter> implements FilterViewContract {
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    /**
     * Underline for the "all categories" option; it is shown when class_all is clicked and hidden
     * when a specific category tab is picked.
     */
    @BindView(R.id.class_all_line)
    ImageView classAllLine;
    @BindView(R.id.rv_class_list)
    RecyclerView rvClassList;
    /**
     * Underline for the "all statuses" option, toggled the same way as classAllLine.
     */
    @BindView(R.id.serialize_all_line)
    ImageView serializeAllLine;
    @BindView(R.id.rv_serialize_list)
    RecyclerView rvSerializeList;
    @BindView(R.id.tv_most_see)
    TextView tvMostSee;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.vp_filter)
    ViewPager2 vpFilter;
    @BindView(R.id.title_search_iv)
    ImageView titleSearchIv;
    @BindView(R.id.title_search)
    EditText titleSearch;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * Adapters for the two tab rows and for the keyword-search result list; all three are created
     * in the init methods called from initData.
     */
    private FilterTabAdapter classTabAdapter;
    private FilterTabAdapter serializeTabAdapter;
    private DramaAdapter searchAdapter;

    /**
     * The intent extra replaces this list in initData and can leave it null, so showTabTitles
     * recreates it in that case.
     */
    private List<TabBean> classTabs = new ArrayList<>();
    private List<TabBean> serializeTabs = new ArrayList<>();
    /**
     * Last trimmed search text; search() sets it only when it is non-empty, and every later
     * refresh or load-more sends it again.
     */
    private String keyword = "";
    /**
     * Category and status filters; 0 means no filter and is restored by class_all or
     * serialize_all.
     */
    private int classId = 0;
    private int serializeId = 0;
    /**
     * 1 while pager page 0 is shown and 2 for page 1; updateSortTabs is the only place it changes.
     */
    private int sortType = 1;
    /**
     * Two pages created once in initViewPager; the list index equals the pager position, so
     * pageIndex picks the fragment that receives filter updates.
     */
    private List<SearchListFragment> fragments = new ArrayList<>();
    /**
     * Kept equal to the pager's current page by onPageSelected and by the sort-label clicks in
     * onClick.
     */
    private int pageIndex = 0;

    /**
     * Builds the Dagger component from the app component with this activity as the module, then
     * injects this activity's fields.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        FilterComponent.Builder builder = DaggerFilterComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through FilterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // A missing extra gives null, which the check below treats like an empty list; if the read
        // throws, classTabs keeps its empty list.
        try {
            classTabs = (List<TabBean>) getIntent().getSerializableExtra("tabData");
        }catch (Exception e){
            e.printStackTrace();
        }
        // The tab adapter receives classTabs here, so this call must come after the intent read.
        initClassTabs();
        initSerializeTabs();
        initViewPager();
        initSearchView();
        // No tabs were passed in, load them
        if (classTabs == null || classTabs.size() == 0) {
            // The loaded tabs arrive in showTabTitles, which refills classTabs and the adapter.
            mPresenter.loadTabs();
        }
    }

    @Override
    public void killMyself() {
    }

    /**
     * Both the search icon and the keyboard's search action run search(). The search panel is
     * shown only while the field has focus; INVISIBLE keeps the panel's space in the layout.
     */
    private void initSearchView() {
        searchContent.setVisibility(View.GONE);
        titleSearchIv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                search();
            }
        });
        titleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (searchLayout != null) {
                    searchLayout.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchAdapter = new DramaAdapter();
        searchAdapter.setViewType(0);
        searchAdapter.setWhiteTheme(true);
        rvListView.setAdapter(searchAdapter);
        // Load-more starts off; after a refresh, showTabDramas calls updateLoadMoreState.
        rvListView.setEnableLoadMore(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDramas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDramas(true);
            }
        });

    }

    /**
     * On blank input, a hint toast is shown and the previous results and keyword are kept.
     * Otherwise the keyboard is hidden, the "results for" label is shown, the search is logged and
     * the first page is requested.
     */
    private void search() {
        keyword = titleSearch.getText().toString().trim();
        if (CommonUtils.isEmpty(keyword)) {
            showToastOnUiThread(getResources().getString(R.string.world_search_hint));
            return;
        }
        DeviceUtils.hideSoftKeyboard(FilterActivity.this);
        searchContent.setVisibility(View.VISIBLE);
        searchContent.setText(getResources().getString(R.string.search_result, keyword));
        FacebookEvents.logSearch(this, keyword);
        loadDramas(true);
    }

    private void loadDramas(boolean refresh) {
        // The three zero arguments are passed instead of classId, serializeId and sortType, so a
        // keyword search ignores the tab and sort filters.
        mPresenter.loadFilteredDramas(refresh, keyword, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Back closes the search panel first if it is open, and leaves the screen only when the panel
     * is already hidden.
     */
    private void handleBackPress() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            DeviceUtils.hideSoftKeyboard(FilterActivity.this);

            // Turning focusability off makes the field lose focus, which also makes the focus
            // listener hide the panel. Focusability is restored at the end so the field can be
            // tapped again.
            titleSearch.setFocusable(false);
            titleSearch.setFocusableInTouchMode(false);
            searchLayout.setVisibility(View.INVISIBLE);
            searchContent.setVisibility(View.GONE);
            titleSearch.setText("");
            titleSearch.setFocusable(true);
            titleSearch.setFocusableInTouchMode(true);
        } else {
            closePage();
        }
    }

    /**
     * Category tabs wrap onto several lines. A tap hides the "all" underline, stores the tab's id
     * and sends the new filter to the current page.
     */
    private void initClassTabs() {
        classTabAdapter = new FilterTabAdapter();
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        rvClassList.setLayoutManager(layoutManager);
        rvClassList.setAdapter(classTabAdapter);
        classTabAdapter.setOnTabClickListener(new ItemCallback<TabBean>() {
            @Override
            public void onItemSelected(TabBean data, int position) {
                classAllLine.setVisibility(View.INVISIBLE);
                // A null item hides the underline but leaves classId and the fragment unchanged.
                if (data != null) {
                    classId = data.getId();
                    refreshCurrentFragment();
                }
            }
        });
        classTabAdapter.replaceData(classTabs);
    }

    private void initSerializeTabs() {
        serializeTabAdapter = new FilterTabAdapter();
        final AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        rvSerializeList.setLayoutManager(layoutManager);
        rvSerializeList.setAdapter(serializeTabAdapter);
        serializeTabAdapter.setOnTabClickListener(new ItemCallback<TabBean>() {
            @Override
            public void onItemSelected(TabBean data, int position) {
                serializeAllLine.setVisibility(View.INVISIBLE);
                if (data != null) {
                    serializeId = data.getId();
                    refreshCurrentFragment();
                }
            }
        });
        // Ids: 2 for completed and 1 for serializing. For example, tapping "serializing" sets
        // serializeId to 1 and sends SearchBean(classId, 1, sortType).
        serializeTabs.add(new TabBean(2, getResources().getString(R.string.completed)));
        serializeTabs.add(new TabBean(1, getResources().getString(R.string.serializing)));
        serializeTabAdapter.replaceData(serializeTabs);
    }

    private void initViewPager() {
        // Page 0 gets argument 1 and page 1 gets 2, the same numbers sortType takes on those
        // pages.
        fragments.add(SearchListFragment.newInstance(1));
        fragments.add(SearchListFragment.newInstance(2));

        vpFilter.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the pre-built instances, so refreshCurrentFragment talks to the same
                // objects the pager shows.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        vpFilter.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageIndex = position;
                // Page 1 counts as "latest". updateSortTabs also sends the filter to the newly
                // selected page.
                updateSortTabs(1 == position);
            }
        });

        try {
            // Called while currentItem is still 0, so it attaches to the pager's first child view.
            // If that lookup fails, the exception is caught and printed, and the pager keeps
            // normal swiping.
            vpFilter.getChildAt(vpFilter.getCurrentItem()).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {

                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // DOWN records nothing, so the first MOVE stores the start point;
                            // (0,0) means "not yet recorded".
                            if (touchStartX == 0 && touchStartY == 0) {
                                touchStartY = e.getY();
                                touchStartX = e.getX();
                            }
                            float currentY = e.getY();
                            float currentX = e.getX();
                            // Mostly vertical movement: stop the pager from swiping
                            if (Math.abs(currentX - touchStartX) < Math.abs(currentY - touchStartY)) {
                                if (vpFilter != null) {
                                    vpFilter.setUserInputEnabled(false);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touchStartY = 0;
                            touchStartX = 0;
                            if (vpFilter != null) {
                                vpFilter.setUserInputEnabled(true);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the page content still
                    // scrolls.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a limit of 1 and only two pages, the page that is not shown is kept alive.
        vpFilter.setOffscreenPageLimit(1);
    }

    /**
     * Start point of the current gesture, used by the touch listener above; reset to 0 on UP and
     * CANCEL.
     */
    private float touchStartY;
    private float touchStartX;

    /**
     * Builds a new SearchBean from the three current filter values and applies it only to the
     * fragment at pageIndex.
     */
    private void refreshCurrentFragment() {
        fragments.get(pageIndex).applySearchBean(new SearchBean(classId, serializeId, sortType));
    }

    /**
     * Bolds and darkens the selected sort label and greys the other. It then sets sortType to 2
     * for "latest" and 1 otherwise, and pushes the filter.
     */
    private void updateSortTabs(boolean latestSelected) {
        tvMostSee.setTypeface(Typeface.DEFAULT, latestSelected ? Typeface.NORMAL : Typeface.BOLD);
        tvMostSee.setTextColor(getResources().getColor(latestSelected ? R.color.text_item_929292 : R.color.text_home_121622));

        tvLatest.setTypeface(Typeface.DEFAULT, latestSelected ? Typeface.BOLD : Typeface.NORMAL);
        tvLatest.setTextColor(getResources().getColor(latestSelected ? R.color.text_home_121622 : R.color.text_item_929292));

        sortType = latestSelected ? 2 : 1;
        refreshCurrentFragment();
    }

    public void closePage() {
        finish();
    }

    //点击事件
    @OnClick
    public void onClick(View view) {
        // A click on a sort label only moves the pager without animation; onPageSelected then
        // updates sortType and the fragment. setSelectedPosition(-1) clears the highlighted tab
        // when "all" is chosen.
        switch (view.getId()) {
            case R.id.title_back:
                handleBackPress();
                break;
            case R.id.class_all:
                classAllLine.setVisibility(View.VISIBLE);
                classTabAdapter.setSelectedPosition(-1);
                classId = 0;
                refreshCurrentFragment();
                break;
            case R.id.serialize_all:
                serializeAllLine.setVisibility(View.VISIBLE);
                serializeTabAdapter.setSelectedPosition(-1);
                serializeId = 0;
                refreshCurrentFragment();
                break;
            case R.id.tv_most_see:
                pageIndex = 0;
                vpFilter.setCurrentItem(pageIndex, false);
                break;
            case R.id.tv_latest:
                pageIndex = 1;
                vpFilter.setCurrentItem(pageIndex, false);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * tabBeans must not be null, or addAll fails. An existing list is cleared and refilled.
     */
    @Override
    public void showTabTitles(List<TabBean> tabBeans) {
        if (classTabs == null) {
            classTabs = new ArrayList<>();
        } else {
            classTabs.clear();
        }
        classTabs.addAll(tabBeans);
        classTabAdapter.replaceData(classTabs);
    }

    @Override
    public void showTabDramas(boolean isRefresh, List<DramaBean> dramas) {
        if (isRefresh) {
            rvListView.setData(dramas);
            rvListView.updateLoadMoreState();
        } else {
            rvListView.finishLoadMore();
            if (dramas.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
                return;
            }
            rvListView.appendData(dramas);
        }
    }

    /**
     * classBeans must be a Serializable list or null; another List type fails the cast. With null,
     * initData loads the tabs from the presenter.
     */
    public static void start(Context context, List<TabBean> classBeans) {
        Intent intent = new Intent(context, FilterActivity.class);
        // The "tabData" key must match the key read in initData.
        intent.putExtra("tabData", (Serializable) classBeans);
        context.startActivity(intent);
    }
}
