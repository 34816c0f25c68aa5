/*
 * Lays out every adapter item in one pass as rows that flow left to right and wrap, like words in
 * a paragraph. Each item is measured with its margins and added to the running row width. When the
 * running width passes the view's width, the item starts a new row at the left edge. That new
 * row's top is moved down by the tallest item of the row before it.
 */
package com.altatia.video.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行布局的LayoutManager
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
        // Auto-measure lets the RecyclerView size itself from the children this manager lays out,
        // for example when its height is wrap_content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views go to scrap first, so each pass rebuilds the layout from scratch;
        // getViewForPosition can then hand back those scrapped views.
        detachAndScrapAttachedViews(recycler);
        int lineWidth = 0; //每行宽
        int lineHeight = 0; //每行高
        int top = 0; //记录上一行所有View的高度和
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // 加上margin
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // 自动换行判断
            lineWidth += width;
            // Example: with a width of 1080 and items 400 wide, the first two end at 400 and 800
            // and fit, while the third brings the total to 1200 and wraps.
            if (lineWidth <= getWidth()) {
                // 摆放View
                layoutDecorated(view, (lineWidth - width) + lp.leftMargin,
                        top + lp.topMargin,
                        lineWidth - lp.rightMargin,
                        (top + height) - lp.bottomMargin);
                lineHeight = Math.max(lineHeight, height);
            } else {
                // A first item wider than the view has no row above it, so lineHeight 0 keeps it
                // at the top.
                top += (lineHeight);
                // 摆放View
                layoutDecorated(view, 0 + lp.leftMargin,
                        top + lp.topMargin,
                        0 + width - lp.rightMargin,
                        (top + height) - lp.bottomMargin);
                // The wrapped item opens the new row, so its own width and height become the row's
                // starting totals.
                lineWidth = width;
                lineHeight = height;
            }
        }
    }
}
