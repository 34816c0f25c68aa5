/*
 * Shows one category's drama list as a banner header row followed by sections of dramas, with
 * pull-to-refresh and a title bar that darkens as the list scrolls. newInstance stores the
 * category id in the arguments; initData reads it, sets up the list and asks the presenter for
 * banners. The presenter answers through showBanners, which puts the banner row at index 0 of
 * dataList and then requests the drama list. That list comes back through showDramaRanking, which
 * keeps only sections that have dramas. Pull-to-refresh repeats the banners-then-list sequence.
 */
package com.altatia.video.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.DramaBannerBean;
import com.altatia.video.entity.DramaListBean;
import com.altatia.video.mvp.presenter.DramaListPresenter;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;
import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.altatia.video.mvp.ui.adapter.DramaListAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.di.component.DaggerDramaListComponent;
import app.callback.ItemCallback;
import app.mvp.contract.DramaListViewContract;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import com.jess.arms.di.component.AppComponent;

public class DramaListFragment extends BaseFragment<DramaListPresenter> implements DramaListViewContract {

    @BindView(R.id.drama_search)
    TextView dramaSearch;
    @BindView(R.id.drama_my_binge)
    ImageView dramaMyBinge;
    @BindView(R.id.drama_history)
    ImageView dramaHistory;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    private DramaListAdapter listAdapter;
    private int cateId = 0;

    private void setClickListeners() {
        // Unlike the parent tab screen, each header button here posts its event only when
        // checkNetwork passes, and follow and history also need a login.
        dramaSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (checkNetwork()) {
                    EventBus.getDefault().post(true, "to_search_view");
                }
            }
        });
        dramaMyBinge.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (checkLogin() && checkNetwork()) {
                    EventBus.getDefault().post(true, "to_follow_view");
                }
            }
        });
        dramaHistory.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (checkLogin() && checkNetwork()) {
                    EventBus.getDefault().post(true, "to_play_view");
                }
            }
        });
    }

    /**
     * The category id goes into the arguments, so it survives when the fragment is recreated.
     * initData reads it back and uses 0 when there are no arguments.
     */
    public static DramaListFragment newInstance(int cateId) {
        DramaListFragment fragment = new DramaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts a row with an empty banner list at index 0, so the header slot exists before any
     * banners arrive. showBanners later overwrites that slot.
     */
    private void addEmptyHeader() {
        DramaListBean bannerBean = new DramaListBean();
        bannerBean.setDramaBannerList(new ArrayList<>());
        this.dataList.add(0, bannerBean);
    }


    /**
     * Holds only the header row at index 0; drama sections are kept in filteredList instead.
     */
    private List<DramaListBean> dataList = new ArrayList<>();

    /**
     * The rows the list shows: dataList's header followed by each section that passed
     * addNonEmptyItems.
     */
    private List<DramaListBean> filteredList = new ArrayList<>();

    /**
     * Appends to filteredList, in input order, only entries whose drama list is non-null and
     * non-empty; dataList is not touched. Example: three sections with 4, 0 and 2 dramas add only
     * the first and the third.
     */
    private void addNonEmptyItems(List<DramaListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDramaList() != null && list.get(i).getDramaList().size() > 0) {
                filteredList.add(list.get(i));
            }
        }
    }

    @Override
    public void showBanners(List<DramaBannerBean> list, boolean isRefresh) {
        try {
            // A finished banner load stops both refresh indicators and shows the banner row on its
            // own while the drama sections are fetched.
            if (srlLayout != null && srlLayout.isRefreshing())
                srlLayout.setRefreshing(false);
            rvListView.finishRefresh();
            DramaListBean dramaListBean = new DramaListBean();
            dramaListBean.setDramaBannerList(list);
            // Index 0 is replaced when it exists, so repeated refreshes keep a single header row.
            if (dataList.size() > 0) {
                dataList.set(0, dramaListBean);
            } else {
                dataList.add(0, dramaListBean);
            }
            rvListView.setData(dataList);
            // Requests the drama list only after the banners are in place and passes the caller's
            // isRefresh flag on.
            mPresenter.loadDramaList(true, cateId, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void initData(Bundle bundle) {
        cateId = getArguments() != null ? getArguments().getInt("cateId") : 0;
        setClickListeners();
        listAdapter = new DramaListAdapter();
        rvListView.setAdapter(listAdapter);
        // Load-more and the layout's own refresh start disabled. Pull-to-refresh goes through
        // srlLayout instead, which is why onRefresh below is empty.
        rvListView.setNestedScrollingEnabled(false);
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page with both boolean flags set to false.
                mPresenter.loadDramaList(false, cateId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        listAdapter.setOnItemClickListener(new ItemCallback<DramaListBean>() {
            @Override
            public void onItemSelected(DramaListBean dramaListBean, int position) {
                // Opening the details screen passes the whole tapped section to
                // DMDetailsListActivity.
                DMDetailsListActivity.start(mContext, dramaListBean);
            }
        });
        // 刷新列表数据
        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner scales as it appears and stops 210 pixels from the top.
        srlLayout.setProgressViewEndTarget(true, 210);
        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the banners-then-list sequence with isRefresh set to
                // true.
                mPresenter.loadBanners(cateId, true);
            }
        });
        // The header row must be in dataList before the offline check, so even offline the list
        // shows a header.
        addEmptyHeader();

        // When offline, the method returns before any load. The scroll listener below is then
        // never added, so neither the title fade nor the top-only refresh rule is set up.
        if (!checkNetwork()) {
            rvListView.setData(dataList);
            return;
        }

        mPresenter.loadBanners(cateId, true);

        rvListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Pull-to-refresh is enabled only while the list is at its top, so a downward
                    // drag in the middle of the list scrolls it instead of refreshing.
                    if (recyclerView.canScrollVertically(-1)) {
                        srlLayout.setEnabled(false);
                    } else {
                        srlLayout.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any exception here, such as a null view at the first visible position, is
                // swallowed, and the title keeps its last color.
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int position = layoutManager.findFirstVisibleItemPosition();
                        View firstVisibleChildView = layoutManager.findViewByPosition(position);
                        int itemHeight = firstVisibleChildView.getHeight();
                        // Scroll distance in pixels, estimated from the height of the first
                        // visible row. Example: row 0 with top -100 gives 100; row 1 of height 300
                        // with top -20 gives 320.
                        int scrollOffset = position * itemHeight - firstVisibleChildView.getTop();
                        // Fade the title background in with the scroll offset, capped at full alpha
                        if (scrollOffset <= 0) {
                            titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        } else if (scrollOffset < 255) {
                            // Example: an offset of 100 becomes alpha 100 over the dark title
                            // color, while the 320 from the example above is held at 255.
                            titleLayout.setBackgroundColor(Color.argb(scrollOffset, 10, 12, 25));
                        } else {
                            titleLayout.setBackgroundColor(Color.argb(255, 10, 12, 25));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the module input and injects
        // mPresenter.
        DaggerDramaListComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drama_list, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the status bar offset is applied again, as
            // onResume also does.
            setStatusBar(needOffsetView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar(needOffsetView);
    }

    @Override
    public void showDramaRanking(boolean isRefresh, List<DramaListBean> list) {
        try {
            // A refresh rebuilds filteredList from the header plus the new sections. A null or
            // empty result keeps the current rows and only stops the refresh indicator.
            if (isRefresh) {
                rvListView.finishRefresh();
                if (list == null || list.size() <= 0) {
                    return;
                }
                filteredList.clear();
                filteredList.addAll(dataList);
                addNonEmptyItems(list);
                rvListView.setData(filteredList);
                rvListView.updateLoadMoreState();
            } else {
                rvListView.finishLoadMore();
                // An empty page marks the end of the data for load-more.
                if (list.size() == 0) {
                    rvListView.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Only the rows added by this page are appended. Example: with 3 rows shown and a
                // page of 4 sections, 1 of them empty, from is 3 and rows 3 to 5 are appended.
                int from = filteredList.size();
                addNonEmptyItems(list);
                rvListView.appendData(filteredList.subList(from, filteredList.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Subscriber(tag = "to_search_view")
    public void toSearch(boolean unused) {
        try {
            // Opens FilterActivity with an empty list; any failure is printed and otherwise
            // ignored.
            FilterActivity.start(mContext, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
