package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.component.DaggerDMDetailsListComponent;
import app.mvp.contract.RecommendDramaView;
import app.callback.ItemCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.DramaListBean;
import com.altatia.video.mvp.presenter.DMDetailsListPresenter;
import com.altatia.video.mvp.ui.adapter.DramaAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import com.jess.arms.di.component.AppComponent;

public class DMDetailsListActivity extends BaseActivity<DMDetailsListPresenter> implements RecommendDramaView {
    /**
     * The bean is passed as a Serializable extra under "Drama". initView reads the same key, so
     * the two must be changed together.
     */
    public static void start(Context context, DramaListBean drama) {
        Intent intent = new Intent(context, DMDetailsListActivity.class);
        intent.putExtra("Drama", drama);
        context.startActivity(intent);
    }

    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private DramaAdapter adapter;
    private List<DramaBean> dramas = new ArrayList<>();
    private DramaListBean drama;
    private int dramaId = 0;
    private int dramaType = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_d_m_details_list;
    }

    public void initDataBeforeView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarAdjust(needOffsetView,false);

        // This is null when the screen is started without the extra. The title is then blank and
        // both ids stay 0 for the first load.
        drama = (DramaListBean) getIntent().getSerializableExtra("Drama");

        titleTitle.setText(drama!=null?drama.getName():"");

        setupSearchButton();
        setupRecyclerView();

        if (drama != null) {
            // dramaId takes the category id and dramaType takes the bean's own id. The loader
            // receives them in that order.
            dramaId = drama.getCategoryId();
            dramaType = drama.getId();
        }

        mPresenter.loadDramaDetailsList(true, dramaId, dramaType);
    }

    public void initData() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDMDetailsListComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    private void setupSearchButton() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setImageResource(R.drawable.history_search_ic);

        // The screen does not navigate by itself. It posts true with the tag "to_search_view", and
        // whichever subscriber is registered for that tag handles it.
        titleRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                //去搜索页面
                EventBus.getDefault().post(true, "to_search_view");
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new DramaAdapter();
        adapter.setViewType(0);
        rvListView.setAdapter(adapter);
        // Load-more starts disabled. The initial request in initView uses refresh true.
        rvListView.setEnableLoadMore(false);
        // Callback a loads with refresh false and appends the results. Callback e loads with
        // refresh true and replaces the list. Both reuse the ids fixed in initView.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadDramaDetailsList(false, dramaId, dramaType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadDramaDetailsList(true, dramaId, dramaType);
            }
        });

        adapter.setOnItemClickListener(new ItemCallback<DramaBean>() {
            @Override
            public void onItemSelected(DramaBean itemData, int position) {
                DramaPlayActivity.start(DMDetailsListActivity.this, itemData);
            }
        });
    }

    /**
     * The append path calls finishRefresh first. An empty page then marks that there is no more
     * data, and nothing is appended. recommendDramas must not be null on that path.
     */
    @Override
    public void showRecommendDramas(boolean isRefresh, List<DramaBean> recommendDramas) {
        if (isRefresh){
            rvListView.setData(recommendDramas);
            rvListView.updateLoadMoreState();
        }else {
            rvListView.finishLoadMore();
            if (recommendDramas.size()==0){
                rvListView.finishLoadMoreWithNoMoreData();
                return;
            }
            rvListView.appendData(recommendDramas);
        }
    }

    /**
     * Only title_back reaches this method. The search button has its own listener.
     */
    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.title_back)
            closeActivity();
    }

    public void closeActivity() {
        finish();
    }

}
