/*
 * Shows drama search results in a list that supports pull-to-refresh and load-more. Every request
 * carries filterId, filterType and sortType. sortType starts from the dSort argument set by
 * newInstance. applySearchBean replaces all three values and starts a fresh request, while refresh
 * and load-more reuse whatever values are current. Results arrive through showDramaSearchResults,
 * which replaces the list for a fresh result and appends otherwise.
 */
package com.altatia.video.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.SearchBean;
import com.altatia.video.mvp.presenter.SearchListPresenter;
import com.altatia.video.mvp.ui.adapter.DramaAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import app.di.component.DaggerSearchListComponent;
import app.di.component.SearchListFragmentComponent;
import app.mvp.contract.SearchListViewContract;
import app.util.Logger;

import java.util.List;

public class SearchListFragment extends BaseFragment<SearchListPresenter>
        implements SearchListViewContract {

    /**
     * Filter values sent with every request. filterId and filterType stay 0 until applySearchBean
     * sets them.
     */
    private int filterId = 0;
    private int filterType = 0;
    private int sortType = 1;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private DramaAdapter adapter;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        SearchListFragmentComponent.SearchListFragmentComponentBuilder builder = DaggerSearchListComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments the sort is 1; with arguments but no dSort key, getInt returns 0.
        sortType = getArguments() != null ? getArguments().getInt("dSort") : 1;
        setupList();
    }

    public static SearchListFragment newInstance(int dSort) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dSort", dSort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Uses adapter view type 0 and starts with load-more off. The refresh and load-more listeners
     * differ only in the first flag, true for refresh and false for load-more.
     */
    private void setupList() {
        adapter = new DramaAdapter();
        adapter.setViewType(0);
        rvListView.setAdapter(adapter);
        rvListView.setEnableLoadMore(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新
                mPresenter.requestSearchList(true, "", filterId, filterType, sortType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多
                mPresenter.requestSearchList(false, "", filterId, filterType, sortType);
            }
        });
    }

    /**
     * Takes Object and casts it, so a non-SearchBean argument throws ClassCastException before the
     * null check, while a null is ignored. The new values are stored before the request, so later
     * refresh and load-more calls reuse them. Any exception from the getters or the request is
     * printed.
     */
    public void applySearchBean(Object searchBean) {
        SearchBean bean = (SearchBean) searchBean;
        if (bean != null) {
            Logger.logDebug(bean.toString());
            try {
                filterId = bean.getCateId();
                filterType = bean.getFinish();
                sortType = bean.getDSort();
                mPresenter.requestSearchList(true, "", filterId, filterType, sortType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDramaSearchResults(boolean isNew, List<DramaBean> dramaBeans) {
        // A fresh result replaces the data and lets the list recompute its load-more state. An
        // appended page first ends the pending load-more, and an empty page marks the end of data
        // without appending anything.
        if (isNew) {
            rvListView.setData(dramaBeans);
            rvListView.updateLoadMoreState();
        } else {
            rvListView.finishLoadMore();
            if (dramaBeans.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
                return;
            }
            rvListView.appendData(dramaBeans);
        }
    }
}
