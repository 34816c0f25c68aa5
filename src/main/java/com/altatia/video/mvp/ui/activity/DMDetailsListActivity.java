package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.component.DaggerDMDetailsListComponent;
import app.mvp.contract.DMDetailsListViewContract;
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

public class DMDetailsListActivity extends BaseActivity<DMDetailsListPresenter> implements DMDetailsListViewContract {
    /**
     * The bean is passed as a Serializable extra under "Drama". initData reads the same key, so
     * the two must be changed together.
     */
    public static void start(Context context, DramaListBean section) {
        Intent intent = new Intent(context, DMDetailsListActivity.class);
        intent.putExtra("Drama", section);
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
    private DramaListBean section;
    private int categoryId = 0;
    private int sectionId = 0;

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
        section = (DramaListBean) getIntent().getSerializableExtra("Drama");

        titleTitle.setText(section!=null?section.getName():"");

        setupSearchButton();
        setupRecyclerView();

        if (section != null) {
            // categoryId takes the category id and sectionId takes the bean's own id. The loader
            // receives them in that order.
            categoryId = section.getCategoryId();
            sectionId = section.getId();
        }

        mPresenter.loadDramaDetailsList(true, categoryId, sectionId);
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
        // Load-more starts disabled. The initial request in initData uses refresh true.
        rvListView.setEnableLoadMore(false);
        // onLoadMore loads with refresh false and appends the results. onRefresh loads with
        // refresh true and replaces the list. Both reuse the ids fixed in initData.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadDramaDetailsList(false, categoryId, sectionId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadDramaDetailsList(true, categoryId, sectionId);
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
     * The append path calls finishLoadMore first. An empty page then marks that there is no more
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
