/*
 * Extends RecyclerView so that, when it is detached from the window, it keeps the layout manager's
 * saved state, but only for a StaggeredGridLayoutManager. Any exception while saving is printed
 * and detaching goes on.
 */
package com.altatia.video.widget.recycler;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BRecyclerView extends RecyclerView {
    private Parcelable saveStates;
    private int mLastX;
    private int mLastY;

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        LayoutManager layoutManager = getLayoutManager();
        try {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                saveStates =layoutManager.onSaveInstanceState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The state is saved before the super call, while the layout manager is still attached.
        super.onDetachedFromWindow();
    }
}
