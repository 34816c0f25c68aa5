/*
 * Spaces a grid RecyclerView with an item decoration. The decoration sizes each cell's offsets
 * from its adapter position. The column is position mod spanCount, and the left and right shares
 * are split so that every column gives up the same width.
 */
package com.altatia.video.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔
 */
public class ReDecorationUtils {

    /**
     * Adds equal gaps of spacing px between the columns and between the rows of a grid with
     * spanCount columns. With includeEdge the outer edges get the same gap.
     */
    public static void addGridDividers(RecyclerView recyclerView, final int spacing, final int spanCount,
                                       final boolean includeEdge) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A view being removed, or not yet bound, has a negative adapter position and
                // keeps zero offsets.
                if (position < 0) {
                    return;
                }
                // The column is only right while every item takes exactly one span.
                int column = position % spanCount;
                if (includeEdge) {
                    // With spacing 12, 3 columns and edges, left/right come out 12/4, 8/8 and
                    // 4/12. Every column gives up 16 px and every gap is 12.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    // Without edges, spacing 12 and 3 columns give 0/8, 4/4 and 8/0. Each column
                    // gives up 8 px, inner gaps stay 12, and the first row gets no top gap.
                    outRect.left = column * spacing / spanCount;
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                    if (position >= spanCount) {
                        outRect.top = spacing;
                    }
                }
            }
        });
    }
}
