/*
 * A GridLayoutManager whose smoothScrollToPosition animates until the target item's top lines up
 * with the top of the list, whatever the direction of the scroll.
 */
package com.altatia.video.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表：smoothScrollToPosition 把目标条目滚到顶部
 */
public class StickyTopGridLayoutManager extends GridLayoutManager {

    public StickyTopGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Scrolling down, the default preference would stop with the item at the bottom
                // edge. SNAP_TO_START always brings it to the top.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
