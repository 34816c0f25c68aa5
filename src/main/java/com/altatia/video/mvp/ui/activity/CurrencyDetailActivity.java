/*
 * Shows a paged list of currency detail entries on a popup-style screen that animates in and out.
 * initData puts a CDetailAdapter into the refreshable list and asks the presenter for the first
 * page with refresh true. The presenter answers through showCDetails, which either replaces or
 * appends rows. A back press, or a click on the close button or the offset view, plays the exit
 * animation, and the activity finishes only when that animation ends.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.component.DaggerCurrencyDetailComponent;
import app.mvp.contract.CurrencyDetailViewContract;
import app.util.AnimationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.CDetailBean;
import com.altatia.video.mvp.presenter.CurrencyDetailPresenter;
import com.altatia.video.mvp.ui.adapter.CDetailAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.anim.OnAnimationEndListener;

import java.util.List;
import com.jess.arms.di.component.AppComponent;

public class CurrencyDetailActivity extends BaseActivity<CurrencyDetailPresenter> implements CurrencyDetailViewContract {

    /**
     * The system transition is turned off because initData plays its own enter animation on
     * cDetailClLayout.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, CurrencyDetailActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.c_detail_cl_layout)
    ConstraintLayout cDetailClLayout;

    private CDetailAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_currency_detail;
    }

    public void initDataBeforeView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three view fields and the two click targets through
        // CurrencyDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        adapter = new CDetailAdapter();
        rvListView.setAdapter(adapter);
        // Load-more starts disabled, and only the refresh branch of showCDetails calls
        // updateLoadMoreState afterwards.
        rvListView.setEnableLoadMore(false);
        // onLoadMore loads with refresh false, and its results are appended. onRefresh loads with
        // refresh true, and its results replace the list.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadCurrencyDetails(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadCurrencyDetails(true);
            }
        });

        // The first request uses refresh true, so its page replaces whatever the adapter holds
        // instead of being appended.
        mPresenter.loadCurrencyDetails(true);

        // The listener is null, so nothing runs when the enter animation ends.
        new AnimationHelper(this).startEnterAnimation(cDetailClLayout, null);
    }

    public void initData() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCurrencyDetailComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the animated close instead of finishing immediately.
        closeWithAnimation();
    }

    @OnClick
    public void onClick(View v) {
        // popup_close and need_offset_view share one case, and clicks from any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.popup_close:
            case R.id.need_offset_view:
                closeWithAnimation();
                break;
        }
    }

    @Override
    public void showCDetails(boolean isRefresh, List<CDetailBean> details) {
        if (isRefresh) {
            rvListView.setData(details);
            rvListView.updateLoadMoreState();
        } else {
            // An empty page marks the end of the data and appends nothing. details must not be
            // null here because size() is read on it.
            if (details.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
                return;
            }
            rvListView.appendData(details);
        }
    }

    public void closeWithAnimation(){
        new AnimationHelper(this).startExitAnimation(cDetailClLayout, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                // The exit animation has already played, so the system close transition is turned
                // off as it is in start.
                overridePendingTransition(0, 0);
            }
        });
    }

}
