/*
 * Full-screen guide overlay that dims everything with a translucent black fill. It then cuts a
 * transparent rounded-rectangle hole where setRectF places it. The hole is drawn with a CLEAR
 * transfer mode and a soft inner blur. Until setRectF is called, the rectangle is empty and no
 * hole shows.
 */
package com.altatia.video.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ScreenUtils;

public class GuideLayout extends FrameLayout {
    public static final int DEFAULT_BACKGROUND_COLOR = 0xb2000000;

    private RectF rectF;

    private Paint mPaint;

    public GuideLayout(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint(){
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(porterDuffXfermode);
        mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        // The blur mask filter is not supported by hardware acceleration, so a software layer is
        // used; it also gives CLEAR its own layer to punch through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default, so drawing must be switched on.
        setWillNotDraw(false);

        rectF= new RectF(0,0,0,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(DEFAULT_BACKGROUND_COLOR);
        canvas.drawRoundRect(rectF, ScreenUtils.dpToPx(13f),ScreenUtils.dpToPx(13f),mPaint);
    }

    public void setRectF(RectF rectF){
        this.rectF=rectF;
        // postInvalidate allows the hole to be moved from a thread other than the UI thread.
        postInvalidate();
    }
}
