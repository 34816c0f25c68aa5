/*
 * Pull-to-refresh layout that lets a horizontally scrolling child, such as a ViewPager, keep
 * sideways swipes. It records where each gesture starts. Once a move goes past the touch slop and
 * is more horizontal than vertical, it stops intercepting for the rest of that gesture. Otherwise
 * the parent class decides as usual.
 */
package com.altatia.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MSwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float startY;
    private float startX;
    private boolean mIsVpDrag;

    public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the platform's minimum distance before motion counts as a drag, scaled for
        // screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 解决与子视图ViewPager的滑动冲突
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is classed as horizontal, every later move goes to the child
                // without checking again, until UP or CANCEL clears the flag.
                if (mIsVpDrag) {
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                //X轴滑动距离大于最小滑动距离并且X轴滑动距离大于Y轴滑动距离，则是滑动ViewPager，反之相反
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
