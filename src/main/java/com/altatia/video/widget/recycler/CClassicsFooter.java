package com.altatia.video.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.altatia.video.R;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * A ClassicsFooter that takes its no-more-data text from a string resource and switches its title
 * and arrow between the pulling and no-more-data states.
 */
public class CClassicsFooter extends ClassicsFooter {

    public CClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextNothing = context.getString(R.string.list_no_data_text);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change of the flag updates the text and arrow; repeating the same value does
        // nothing.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
            } else {
                mTitleText.setText(mTextPulling);
            }
            mArrowView.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        }
        // Returns true in both branches.
        return true;
    }

    public CClassicsFooter setTitleTextSize(float size) {
        TextView titleText = mTitleText;
        if (titleText != null) {
            titleText.setTextSize(size);
        }
        return this;
    }
}
