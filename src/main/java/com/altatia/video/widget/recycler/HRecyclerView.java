package com.altatia.video.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that keeps horizontal drags for itself inside a scrolling parent. On each move it
 * compares horizontal and vertical travel since the last event and blocks or allows the parent's
 * interception to match.
 */
public class HRecyclerView extends RecyclerView {

    int lastX = 0;
    int lastY = 0;

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture at the down event, so the parent cannot take it before the
                // first move decides its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0;
                int deltaY = 0;
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                // 横向滑动时不让父布局拦截
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);

                }
                // The first move of a gesture compares against its down point.
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
