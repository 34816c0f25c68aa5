/*
 * Combines a SmartRefreshLayout, a BRecyclerView, an empty-state panel and a custom footer from an
 * inflated layout into one list widget. setData handles a first or refreshed page, replacing the
 * content; appendData adds later pages. Both choose between the list and the empty panel and close
 * the matching refresh or load-more state. setAdapter must come before either of them, since both
 * call the adapter directly. destroy clears the adapter, refresh layout and list references, so
 * calls that use them belong before it.
 */
package com.altatia.video.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.listener.OnEmptyTextClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.ScreenUtils;
import app.main.common.util.click.SafeClickListener;

import java.util.List;

public class BSRecyclerViewLayout<T extends RecyclerView.ViewHolder, D> extends LinearLayout {

    private BRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CClassicsFooter footerView;
    private TextView emptyTextView;
    private TextView emptyTextBtn;
    private LinearLayout emptyLayout;
    private OnEmptyTextClickListener onEmptyTextClickListener;
    private BaseAdapter<T, D> adapter;
    private ClassicsHeader headerView;

    public BSRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void appendData(List<D> data) {
        // A null or empty page means the end of the list: the footer switches to no-more-data and
        // the list and empty panel stay as they are.
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            adapter.addData(data);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 完成加载更多数据
     */
    public void finishLoadMore() {
        // Callers call this with a load-more page, so it ends the footer's loading state.
        refreshLayout.finishLoadMore();
    }

    /**
     * 完成加载更多， 并内容没有更多数据
     */
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        // With this set, the footer stays shown under the last item once there is no more data.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Callers call this after a refresh page, so it ends the header's refreshing state.
        refreshLayout.finishRefresh();
    }

    /**
     * Ends the refresh, then turns load-more on only when the adapter holds at least one item; a
     * null adapter or an empty list turns it off.
     */
    public void updateLoadMoreState() {
        refreshLayout.finishRefresh();
        if (adapter != null && adapter.getData() != null
                && adapter.getData().size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_list_view, this);
        recyclerView = findViewById(R.id.rv_list);
        emptyLayout = findViewById(R.id.no_data_layout);
        emptyTextView = findViewById(R.id.no_data_view);
        emptyTextBtn = findViewById(R.id.no_data_text_btn);
        refreshLayout = findViewById(R.id.srl_layout);
        footerView = findViewById(R.id.footer_view);
        // Defaults to a vertical linear list; setLayoutManager can replace it.
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Clicks on the empty-state button are forwarded to the listener set later through
        // setOnEmptyTextClickListener; while no listener is set, a click does nothing.
        emptyTextBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (onEmptyTextClickListener != null) onEmptyTextClickListener.onClick(view);
            }
        });
    }

    public void destroy() {
        adapter = null;
        refreshLayout = null;
        recyclerView = null;
    }

    /**
     * 没有数据-底部按钮
     *
     * @return 按钮
     */
    public TextView getEmptyTextBtn() {
       return emptyTextBtn;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 设置是否显示底部无数据按钮
     */
    public void setEmptyTextBtnVisible(boolean visible) {
        if (null != emptyTextBtn) {
            emptyTextBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 显示无数据view
     */
    public void showEmptyList() {
        recyclerView.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
    }

    public void showEmptyLayout() {
        emptyLayout.setVisibility(VISIBLE);
    }

    /**
     * The adapter is kept for setData and appendData and is also attached to the list.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
    }

    public void setData(List<D> data) {
        // Clears the no-more-data flag first, so a refreshed list can load further pages again.
        refreshLayout.setNoMoreData(false);
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            adapter.replaceData(data);
        } else {
            // Clearing the adapter means the old items do not come back if the list is made
            // visible again.
            adapter.clearData();
            showEmptyList();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * 设置无数据view的上边距
     */
    public void setEmptyLayoutTopMargin(int v) {
        // These are fresh RelativeLayout params that replace the old set entirely: full width,
        // wrapped height, and the given top margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = v;
        emptyLayout.setLayoutParams(lp);
    }

    /**
     * 设置没有数据的提示文本
     */
    public void setEmptyText(String text) {
        if (null != emptyTextView) {
            emptyTextView.setText(text);
        }
    }

    /**
     * 设置底部空数据屏按钮文本
     */
    public void setEmptyTextBtn(String text) {
        if (null != emptyTextBtn) {
            emptyTextBtn.setText(text);
        }
    }

    /**
     * 当不需要加载时，设为false
     */
    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    /**
     * 设置footer文字距离底部间隔
     */
    public void setFooterBottom(int v){
        // The footer is looked up with findViewById, so this guards the case where the layout has
        // none.
        if (footerView == null) {
            return;
        }
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) footerView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // v is treated as dp and converted to pixels through ScreenUtils.dpToPx.
        lp.bottomMargin = ScreenUtils.dpToPx(v);
        footerView.setLayoutParams(lp);
    }

    public void setFooterTextSize(int size) {
        footerView.setTitleTextSize(size);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * 设置是否还有更多数据加载
     */
    public void setNoMoreData(boolean noMoreData) {
        // After destroy the refresh layout is null, so the call is skipped instead of failing.
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    /**
     * 底部按钮文字的点击事件
     */
    public void setOnEmptyTextClickListener(OnEmptyTextClickListener onEmptyTextClickListener) {
        this.onEmptyTextClickListener = onEmptyTextClickListener;
    }

    /**
     * 刷新回调接口
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshLayout.setOnRefreshLoadMoreListener(listener);
    }
}
