/*
 * Lists dramas in a three-column grid with pull-to-refresh, and lets an outside screen drive an
 * edit mode through EventBus tags: show checkboxes, select all, and remove the selected items
 * after a delete succeeds. initData reads viewType from the arguments, and initRecyclerView builds
 * the adapter and starts the first load. Results arrive either in showBingeWatchHistory from the
 * presenter or in the DramaDao callback. getCheckedDramas fills the shared selectedDramas list,
 * and deleteSuccess removes whatever that list held from the last such call. Refreshes and
 * deletions post follow_play_list_size so subscribers can re-read the count.
 */
package com.altatia.video.mvp.ui.fragment;

import android.os.Bundle;
import com.jess.arms.di.component.AppComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.presenter.MyListDataPresenter;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.mvp.ui.adapter.DramaGridAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.recycler.ReDecorationUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.di.component.DaggerMyListDataComponent;
import app.mvp.contract.MyListDataViewContract;
import app.util.ScreenUtils;
import app.util.Logger;
import d.g.a.g.dramadb.DramaDao;
import d.g.a.g.dramadb.DbCallback;
import app.store.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Grid of dramas in one of two modes. viewType 0 pages from the presenter, and any other value
 * reads the play history from the local DramaDao in one go. Several instances share the same
 * EventBus tags, so delete and select-all events act only where checkedDeleteType equals viewType.
 */
public class MyListDataFragment extends BaseFragment<MyListDataPresenter> implements MyListDataViewContract {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private DramaGridAdapter adapter;
    /**
     * Fixed per instance from the arguments. checkedDeleteType also starts at 0, so before any
     * check_delete_type_view event the viewType 0 instance is the one that reacts.
     */
    private int viewType = 0;
    /**
     * 删除类型
     */
    private int checkedDeleteType = 0;
    /**
     * 选中的剧集
     */
    private List<DramaBean> selectedDramas = new ArrayList<>();
    private int itemWidth = 0;
    private int screenWidth = 0;
    private int itemSpacing = 0;

    /**
     * isRefresh goes to the presenter, which answers through showBingeWatchHistory with the same
     * flag. The null check skips loading when mPresenter has not been injected.
     */
    private void loadData(boolean isRefresh) {
        if (viewType == 0) {
            if (mPresenter != null) {
                mPresenter.requestMyListData(isRefresh);
            }
        } else {
            // The play history is not paged; refresh and load more both reload all of it.
            loadPlayHistory();
        }
    }

    /**
     * Reads the rows stored for the current user's id number and replaces the whole grid in one
     * go. An error leaves the old list and only shows the common_error toast.
     */
    private void loadPlayHistory() {
        showLoading();
        DramaDao dao = new DramaDao(mContext);
        dao.queryDramaList(UserManager.getInstance().getIdNumber(), new DbCallback<List<DramaBean>>() {
            @Override
            public void onError(String message) {
                hideLoading();
                showToast(getString(R.string.common_error));
            }

            @Override
            public void onSuccess(List<DramaBean> result) {
                hideLoading();
                rvListView.setData(result);
                //刷新数量
                EventBus.getDefault().post(Boolean.TRUE, "follow_play_list_size");
            }
        });
    }

    /**
     * Fragment arguments survive recreation, so the viewType stored here is read back in initData.
     * Without arguments, initData falls back to 0.
     */
    public static MyListDataFragment newInstance(int viewType) {
        MyListDataFragment fragment = new MyListDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 查询剧集的集数和时间
     */
    private synchronized void queryDramaDetail(DramaBean dramaBean) {
        DramaDao dramaDao = new DramaDao(mContext);
        dramaDao.queryDrama(dramaBean.getId(), new DbCallback<DramaBean>() {
            @Override
            public void onError(String message) {
                Logger.logDebug("查询时间错误");
            }

            @Override
            public void onSuccess(DramaBean result) {
                Logger.logDebug("查询时间成功");
                if (result != null) {
                    dramaBean.setEpNum(result.getEpNum());
                    dramaBean.setVTime(result.getVTime());
                } else {
                    Logger.logDebug("查询时间成功:null");
                }
            }
        });
    }

    /**
     * Each bean is first reset to episode 1 and time 0, so a drama with no local record keeps
     * EpNum 1 and VTime 0 when queryDrama returns null. Null entries are skipped.
     */
    private void markDramas(List<DramaBean> dramas) {
        for (DramaBean drama : dramas) {
            if (drama != null) {
                drama.setEpNum(1);
                drama.setVTime(0);
                queryDramaDetail(drama);
            }
        }
    }

    private void initRecyclerView() {
        adapter = new DramaGridAdapter();
        itemSpacing = ScreenUtils.dpToPx(mContext, 15);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Three items share the screen width minus 60dp, truncated by integer division. A 1080 px
        // screen at density 3 gives (1080 - 180) / 3 = 300 px per item.
        this.itemWidth = ((screenWidth - ScreenUtils.dpToPx(mContext, 60)) / 3);
        adapter.setItemWidth(this.itemWidth);
        rvListView.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvListView.setAdapter(adapter);

        ReDecorationUtils.addGridDividers(rvListView.getRecyclerView(), itemSpacing, 3, false);

        rvListView.setEmptyText(getString(R.string.no_more_add_video));
        rvListView.setEmptyTextBtnVisible(true);
        rvListView.setEmptyTextBtn(getString(R.string.discover_more));
        // Load more starts off. isShowDelete later sets it from viewType when edit mode ends.
        rvListView.setEnableLoadMore(false);

        // The empty-state button posts to_drama_view. This fragment does not navigate itself.
        rvListView.setOnEmptyTextClickListener(v -> {
            EventBus.getDefault().post(Boolean.TRUE, "to_drama_view");
        });

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter.setListener((dramaBean, position) -> {
            // A tap counts as selection only when edit mode is on and this instance matches the
            // delete type. The recomputed count is compared with the list size: 3 of 3 selected
            // posts true for the select-all state, 2 of 3 posts false.
            if (adapter.getEditMode() && checkedDeleteType == viewType) {
                getCheckedDramas();
                try {
                    EventBus.getDefault().post(selectedDramas.size() == adapter.getData().size(), "is_show_list_check_all");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //查看剧集
                DramaPlayActivity.start(mContext, dramaBean);
            }
        });
        // The first load is a refresh, which replaces any data.
        loadData(true);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns 0 before initRecyclerView has created the adapter, or if reading its data throws.
     */
    public int getDataCount() {
        try {
            if (adapter != null) {
                return adapter.getData().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取选中的剧集
     */
    public List<DramaBean> getCheckedDramas() {
        if (selectedDramas == null) {
            selectedDramas = new ArrayList<>();
        }
        selectedDramas.clear();
        if (adapter != null) {
            for (DramaBean bean : adapter.getData()) {
                if (bean.isSelect()) {
                    selectedDramas.add(bean);
                }
            }
        }
        return selectedDramas;
    }

    @Override
    public void showBingeWatchHistory(boolean isRefresh, List<DramaBean> data) {
        if (isRefresh) {
            markDramas(data);
            rvListView.setData(data);
            rvListView.updateLoadMoreState();
            //刷新数量
            EventBus.getDefault().post(Boolean.TRUE, "follow_play_list_size");
        } else {
            rvListView.finishLoadMore();
            if (data.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
            } else {
                markDramas(data);
                rvListView.appendData(data);
            }
        }
    }

    @Subscriber(tag = "check_delete_type_view")
    public void checkDeleteType(int checkDeleteType) {
        try {
            this.checkedDeleteType = checkDeleteType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "delete_success")
    public void deleteSuccess(boolean isDelete) {
        try {
            if (checkedDeleteType == viewType && isDelete) {
                //删除数据
                if (adapter != null) {
                    try {
                        for (DramaBean drama : selectedDramas) {
                            if (drama != null) {
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (drama.getId() == adapter.getData().get(i).getId()) {
                                        adapter.getData().remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // The whole list is redrawn once after all removals rather than per item.
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() <= 0) {
                            rvListView.showEmptyLayout();
                        }
                        //刷新数量,重新查询下数量
                        EventBus.getDefault().post(Boolean.TRUE, "follow_play_list_size");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewType = (getArguments() != null ? getArguments().getInt("viewType") : 0);
        initRecyclerView();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_list_data, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMyListDataComponent.builder().appComponent(appComponent).myListDataModule(this).build().inject(this);
    }

    @Subscriber(tag = "follow_success_refresh")
    public void followSuccessRefresh(boolean flag) {
        try {
            if (viewType == 0) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新播放时间
     */
    @Subscriber(tag = "insert_loc_success_refresh")
    public void insertLocSuccessRefresh(int dramaId) {
        try {
            if (viewType == 0) {
                if (adapter != null && adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == dramaId) {
                            //更新播放时间
                            queryDramaDetail(adapter.getData().get(i));
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean form of the same tag reloads only the play history.
     */
    @Subscriber(tag = "insert_loc_success_refresh")
    public void insertLocSuccessRefresh(boolean flag) {
        try {
            if (viewType != 0) {
                loadPlayHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "is_show_delete_check")
    public void isShowDelete(boolean isShowDeleteCheck) {
        try {
            if (isShowDeleteCheck) {
                rvListView.setEnableLoadMore(false);
                rvListView.setEnableRefresh(false);
            } else {
                // Load more comes back only for viewType 0, since the play history is not paged.
                rvListView.setEnableLoadMore(viewType == 0);
                rvListView.setEnableRefresh(true);
            }
            if (checkedDeleteType == viewType) {
                Logger.logDebug(viewType + ":" + checkedDeleteType);
                //显示选择
                adapter.setEditMode(isShowDeleteCheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "is_show_delete_check_all")
    public void isShowDeleteCheckAll(boolean isShowDeleteCheckAll) {
        try {
            if (checkedDeleteType == viewType) {
                if (adapter != null) {
                    for (DramaBean drama : adapter.getData()) {
                        if (drama != null) {
                            drama.setSelect(isShowDeleteCheckAll);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
