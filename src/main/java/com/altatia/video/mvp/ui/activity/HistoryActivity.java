/*
 * Watch-history screen. initData reads the current user's dramas from the local DramaDao by user
 * id and shows them; a tap opens DramaPlayActivity for that drama. Pull-to-refresh and load-more
 * start disabled. Their listener forwards to the presenter's loadHistory, whose results return in
 * showBingeWatchList. That method resets each drama's episode and time to 1 and 0, then copies in
 * any stored progress from the database.
 */
package com.altatia.video.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.presenter.HistoryPresenter;
import com.altatia.video.mvp.ui.adapter.DramaHistoryAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import app.di.component.HistoryComponent;
import app.di.component.DaggerHistoryComponent;
import app.mvp.contract.HistoryViewContract;
import app.callback.ItemCallback;
import app.store.UserManager;
import app.util.Logger;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史列表
 */
public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryViewContract {
    private DramaHistoryAdapter historyAdapter;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    public HistoryActivity() {
        new ArrayList<>();
    }

    /**
     * Builds the Dagger component from the app component with this activity as the module, then
     * injects this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        HistoryComponent.Builder builder = DaggerHistoryComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarAdjust(needOffsetView, false);
        //标题
        titleTitle.setText(getResources().getString(R.string.watch_history));
        // The adapter is attached first, so it exists before loadHistory hands data to the list.
        initList();
        loadHistory();
    }

    @Override
    public void killMyself() {

    }

    /**
     * Both callbacks call hideLoading, which does nothing here. An error shows a generic toast; on
     * success, the rows go into the list as returned, without resetPlayStates.
     */
    private void loadHistory() {
        showLoading();
        DramaDao dramaDao = new DramaDao(this);
        dramaDao.queryDramaList(UserManager.getInstance().getIdNumber(), new DbCallback<List<DramaBean>>() {
            @Override
            public void onError(String msg) {
                hideLoading();
                showToastOnUiThread(getString(R.string.common_error));
            }

            @Override
            public void onSuccess(List<DramaBean> data) {
                hideLoading();
                rvListView.setData(data);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        historyAdapter = new DramaHistoryAdapter();
        rvListView.setAdapter(historyAdapter);
        // With both switches off, pull gestures do not reach the listener below in this state.
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                mPresenter.loadHistory(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新列表
                mPresenter.loadHistory(true);
            }
        });
        // Opens the player with the tapped row's bean.
        historyAdapter.setListener(new ItemCallback<DramaBean>() {
            @Override
            public void onItemSelected(DramaBean data, int position) {
                DramaPlayActivity.start(HistoryActivity.this, data);
            }
        });
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Same pattern as the filter screen: a refresh replaces the list. On load-more, an empty page
     * marks the end; otherwise the page is appended after its play states are reset. dramas must
     * not be null.
     */
    @Override
    public void showBingeWatchList(boolean isRefresh, List<DramaBean> dramas) {
        if (isRefresh) {
            resetPlayStates(dramas);
            rvListView.setData(dramas);
            rvListView.updateLoadMoreState();
        } else {
            //加载更多回调
            rvListView.finishLoadMore();
            if (dramas.size() == 0) {
                //没有更多数据
                rvListView.finishLoadMoreWithNoMoreData();
                return;
            }
            resetPlayStates(dramas);
            rvListView.appendData(dramas);
        }
    }

    /**
     * Null entries are skipped. The defaults are set first, and syncPlayProgress then writes into
     * these same objects that go to the list.
     */
    private void resetPlayStates(List<DramaBean> dramas) {
        for (DramaBean drama : dramas) {
            if (drama != null) {
                drama.setEpNum(1);
                drama.setVTime(0);
                syncPlayProgress(drama);
            }
        }
    }

    /**
     * Queries the stored record by drama id and copies its episode and time onto the bean. If
     * nothing is stored (null), the bean keeps 1 and 0; for example, a record with episode 5 turns
     * the bean's 1 into 5. The synchronized keyword covers only starting the query, not the
     * callback.
     */
    private synchronized void syncPlayProgress(DramaBean dramaBean) {
        DramaDao dramaDao = new DramaDao(this);
        dramaDao.queryDrama(dramaBean.getId(), new DbCallback<DramaBean>() {
            @Override
            public void onError(String msg) {
                Logger.logDebug("查询时间错误");
            }

            @Override
            public void onSuccess(DramaBean data) {
                Logger.logDebug("查询时间成功");
                if (data != null) {
                    dramaBean.setEpNum(data.getEpNum());
                    dramaBean.setVTime(data.getVTime());
                } else {
                    Logger.logDebug("查询时间成功:null");
                }
            }
        });
    }

    public void closePage() {
        finish();
    }

    //点击事件
    @OnClick
    public void onClick(View view) {
        // title_back is the only click id bound for this screen.
        switch (view.getId()) {
            case R.id.title_back:
                closePage();
                break;
        }
    }
}
