/*
 * WebView with a thin horizontal progress bar as a child view. The bar follows the scroll offset
 * so it stays at the top of the visible area. It shows while a page loads and hides when loading
 * reaches 100.
 */
package com.altatia.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.altatia.video.R;

public class ProgressWebView extends WebView {
    private ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar=new ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 5 pixels tall; WebView lays out children as an AbsoluteLayout, so addView
        // converts these params into AbsoluteLayout params.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,5));
        mProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_web_xml,null));
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because addView replaced the LinearLayout params with AbsoluteLayout
        // params. Moving the bar to the scroll offset keeps it pinned at the visible top-left.
        AbsoluteLayout.LayoutParams layoutParams= (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        layoutParams.x=l;
        layoutParams.y=t;
        mProgressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress==100){
                mProgressBar.setVisibility(View.GONE);
            }else {
                // A new load after a finished one brings the hidden bar back.
                if(mProgressBar.getVisibility()==View.GONE){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
