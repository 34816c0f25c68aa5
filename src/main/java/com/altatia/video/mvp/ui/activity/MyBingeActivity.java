/*
 * Shows the user's followed dramas in a two-column grid, loads them page by page through the
 * presenter, and lets the user pick several and remove them. Each page reaches
 * showBingeWatchHistory, which sets episode and time defaults through prepareDramas and asks the
 * local drama store to override them, then shows or appends the page. The title-bar icon switches
 * into edit mode, where adapter taps rebuild selectedDramas and the delete bar sends them to
 * DramaRepository. A true result drops the matching items and leaves edit mode. selectedDramas is
 * shared by the item callback, the delete button and the removal callback.
 */
package com.altatia.video.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.presenter.MyBingePresenter;
import com.altatia.video.mvp.ui.adapter.DramaBingeAdapter;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.recycler.ReDecorationUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import app.di.component.DaggerMyBingeComponent;
import app.di.component.MyBingeComponent;
import app.mvp.contract.MyBingeViewContract;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.callback.ItemCallback;
import app.api.client.DramaRepository;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的追剧页面
 */
public class MyBingeActivity extends BaseActivity<MyBingePresenter> implements MyBingeViewContract {
    /**
     * Dramas ticked in edit mode; it is rebuilt from the adapter's select flags on each tap and
     * cleared after a successful removal.
     */
    private List<DramaBean> selectedDramas = new ArrayList<>();
    private DramaBingeAdapter adapter;
    /**
     * Pixel width of one grid cell, computed in initRecyclerView and passed to the adapter.
     */
    private int itemWidth = 0;
    private int screenWidth = 0;
    private int itemSpacing = 0;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.delete_layout)
    RelativeLayout deleteLayout;
    @BindView(R.id.tv_drama_num)
    TextView tvDramaNum;

    public MyBingeActivity() {
        new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component plus a module bound to this
        // activity, then injects this activity's members through it.
        MyBingeComponent.MyBingeComponentBuilder myBingeComponentBuilder = DaggerMyBingeComponent.builder();
        myBingeComponentBuilder.appComponent(appComponent);
        myBingeComponentBuilder.module(this);
        myBingeComponentBuilder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_binge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarAdjust(needOffsetView, false);
        // The title bar is set up before initRecyclerView, which ends by requesting the first
        // page.
        initTitleBar();
        initRecyclerView();
    }

    public void initListeners() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBingeWatchHistory(boolean fresh, List<DramaBean> dramaList) {
        // A fresh page replaces the whole list, and the edit icon is shown only when that page has
        // at least one drama, so an empty history offers nothing to edit.
        if (fresh) {
            titleRight.setVisibility(dramaList.size() > 0 ? View.VISIBLE : View.GONE);
            prepareDramas(dramaList);
            rvListView.setData(dramaList);
            rvListView.updateLoadMoreState();
        } else {
            // A later page first ends the load-more spinner; an empty page marks the end of the
            // data, otherwise the page gets the same defaults and local lookup as a fresh one and
            // is appended.
            rvListView.finishLoadMore();
            if (dramaList.size() == 0) {
                rvListView.finishLoadMoreWithNoMoreData();
            } else {
                prepareDramas(dramaList);
                rvListView.appendData(dramaList);
            }
        }
    }

    @OnClick({
            R.id.title_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new DramaBingeAdapter();
        itemSpacing = ScreenUtils.dpToPx(this, 15f);
        int itemHeight = ScreenUtils.dpToPx(this, 160f);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Two columns share the screen width minus 45 dp of spacing. For example, on a 1080 px
        // screen where 45 dp is 135 px, each cell is (1080 - 135) / 2 = 472 px, because integer
        // division drops the half pixel.
        itemWidth = (screenWidth - ScreenUtils.dpToPx(this, 45f)) / 2;
        adapter.setItemWidth(itemWidth);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvListView.setLayoutManager(gridLayoutManager);
        rvListView.setAdapter(adapter);
        // Adds 15 dp gaps to the two-column grid, matching the spacing taken out of the width
        // above.
        ReDecorationUtils.addGridDividers(rvListView.getRecyclerView(), itemSpacing, 2, false);
        // Load-more starts disabled here, and setEditMode(false) is one place that turns it back
        // on. Refresh and load-more both call loadDramas with the matching fresh flag.
        rvListView.setEnableLoadMore(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadDramas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDramas(true);
            }
        });
        adapter.setListener(new ItemCallback<DramaBean>() {
            @Override
            public void onItemSelected(DramaBean drama, int position) {
                // In edit mode a tap toggles nothing here. It re-reads the select flag of every
                // adapter item, so selectedDramas mirrors the adapter. Outside edit mode the
                // tapped drama opens in DramaPlayActivity.
                if (adapter.getEditMode()) {
                    if (selectedDramas == null) {
                        selectedDramas = new ArrayList<>();
                    }
                    selectedDramas.clear();
                    for (DramaBean bean : adapter.getData()) {
                        if (bean.isSelect()) {
                            selectedDramas.add(bean);
                        }
                    }
                    updateDramaCount();
                } else {
                    DramaPlayActivity.start(MyBingeActivity.this, drama);
                }
            }
        });
        // Shows a count of zero before any data arrives.
        updateDramaCount();
        tvDelete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // With nothing ticked, the delete button only shows a toast and sends no request.
                if (selectedDramas.size() > 0) {
                    deleteSelectedDramas();
                } else {
                    showToastOnUiThread(getString(R.string.delete_binge_toast));
                }
            }
        });
        // Initial fresh request for the first page.
        loadDramas(true);
    }

    private void loadDramas(boolean fresh) {
        //获取我的追剧
        mPresenter.requestMyBinge(fresh);
    }

    private void deleteSelectedDramas() {
        DramaRepository repository = new DramaRepository();
        repository.cancelBingeWatch(selectedDramas, new ResultCallback<Object>() {
            @Override
            public void onResult(Object data) {
                // Only a true result changes the screen; on false nothing is removed and edit mode
                // stays on.
                boolean unfollowed = (Boolean) data;
                if (unfollowed) {
                    setEditMode(false);
                    if (adapter != null) {
                        try {
                            for (DramaBean bean : selectedDramas) {
                                if (bean != null) {
                                    // For each selected drama, removes the first adapter item with
                                    // the same id and stops searching, so each selection removes
                                    // at most one row.
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        if (bean.getId() == adapter.getData().get(i).getId()) {
                                            adapter.getData().remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The removed dramas leave the selection, and the count shows it.
                            selectedDramas.clear();
                            updateDramaCount();
                            adapter.notifyDataSetChanged();
                            // With nothing left, the list switches to its empty layout.
                            if (adapter.getItemCount() <= 0) {
                                rvListView.showEmptyLayout();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void prepareDramas(List<DramaBean> dramas) {
        // Each non-null drama starts at episode 1 and time 0. The local lookup may overwrite these
        // values, and they stay as they are when it finds no record or fails.
        for (DramaBean drama : dramas) {
            if (drama != null) {
                drama.setEpNum(1);
                drama.setVTime(0);
                queryDramaInfo(drama);
            }
        }

    }

    private synchronized void queryDramaInfo(DramaBean drama) {
        DramaDao dramaDao = new DramaDao(this);
        // Copies the stored episode number and time onto the same drama instance that the list
        // holds, so the adapter reads the updated values from that object.
        dramaDao.queryDrama(drama.getId(), new DbCallback<DramaBean>() {
            @Override
            public void onSuccess(DramaBean data) {
                Logger.logDebug("查询时间成功");
                DramaBean dramaData = data;
                if (dramaData != null) {
                    drama.setEpNum(dramaData.getEpNum());
                    drama.setVTime(dramaData.getVTime());
                } else {
                    Logger.logDebug("查询时间成功:null");
                }
            }

            @Override
            public void onError(String error) {
                Logger.logDebug("查询时间错误");
            }

        });
    }

    private void updateDramaCount() {
        try {
            // select_drama is formatted with the current selection size; for example, three ticked
            // dramas put 3 into the text.
            tvDramaNum.setText(getResources().getString(R.string.select_drama, selectedDramas.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEditMode(boolean editMode) {
        try {
            // Edit mode swaps the title and replaces the edit icon with the cancel text. It also
            // shows the delete bar and disables pull-to-refresh and load-more while items are
            // being picked; leaving edit mode reverses each step.
            titleTitle.setText(getResources().getString(editMode ? R.string.select : R.string.my_follow));
            titleRight.setVisibility(editMode ? View.GONE : View.VISIBLE);
            titleRightTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.setEditMode(editMode);
            deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            rvListView.setEnableRefresh(!editMode);
            rvListView.setEnableLoadMore(!editMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        titleTitle.setText(getResources().getString(R.string.my_follow));
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setImageResource(R.drawable.binge_top_icon);
        // The icon enters edit mode and the cancel text leaves it; both go through
        // SafeClickListener's onSafeClick.
        titleRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                setEditMode(true);
            }
        });
        titleRightTv.setText(getResources().getString(R.string.cancel));
        DeviceUtils.applyTextStyle(titleRightTv);
        titleRightTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                setEditMode(false);
            }
        });
    }

    public void goBack() {
        finish();
    }
}
