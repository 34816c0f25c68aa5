/*
 * Draws the image clipped to a rectangle with rounded corners. Each onDraw rebuilds the clip path
 * from the view's current bounds, lets the image view draw inside it, then restores the canvas so
 * the clip reaches nothing drawn later.
 */
package com.altatia.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（封面）
 */
public class RoundishImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 6f;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to px once, here, and is final after that. At density 3
        // the corners get an 18 px radius.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
