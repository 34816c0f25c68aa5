/*
 * Shows a paged news list. initData wires pull-to-refresh and load-more to the presenter's
 * requestNews with a fresh flag and asks for the first page, and showNews replaces or extends the
 * list with each result. start opens this screen from a Context, and the back button finishes it.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.NewsBean;
import com.altatia.video.mvp.presenter.NewsPresenter;
import com.altatia.video.mvp.ui.adapter.NewsAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import app.di.component.DaggerNewsComponent;
import app.di.component.NewsComponent;
import app.mvp.contract.NewsViewContract;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsViewContract {
    private NewsAdapter adapter;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    public NewsActivity() {
        new ArrayList<>();
    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a news module bound to this
        // activity, then injects this activity's members.
        NewsComponent.NewsComponentBuilder newsComponentBuilder = DaggerNewsComponent.builder();
        newsComponentBuilder.appComponent(appComponent);
        newsComponentBuilder.newsModule(this);
        newsComponentBuilder.build().inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        adapter = new NewsAdapter();
        rvListView.setAdapter(adapter);
        // Load-more starts disabled. Refresh asks for a fresh first page and load-more asks for
        // the next one; the same fresh request is also issued once at the end of initData.
        rvListView.setEnableLoadMore(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.requestNews(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.requestNews(true);
            }
        });
        mPresenter.requestNews(true);
    }

    public void initListeners() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNews(boolean fresh, List<NewsBean> newsBeans) {
        // A fresh result replaces the list and lets it update its load-more state. A later page
        // that is empty ends paging; otherwise it is appended.
        if (fresh) {
            rvListView.setData(newsBeans);
            rvListView.updateLoadMoreState();
        } else {
            if (newsBeans.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
            } else {
                rvListView.appendData(newsBeans);
            }
        }
    }

    @OnClick({
            R.id.title_back
    })
    public void onClick(View view) {
        // Only the back button is bound to this handler, so other ids fall through without effect.
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
        }
    }

    public void goBack() {
        finish();
    }
}
