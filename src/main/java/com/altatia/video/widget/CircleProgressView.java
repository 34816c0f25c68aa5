/*
 * Circular progress ring that draws a full background circle, then a progress arc over it, then
 * the percentage text centred inside. The constructor reads styled attributes into two stroke
 * paints. onMeasure then fits a square drawing rectangle into the padded area and attaches the
 * gradient shader. onDraw relies on that rectangle, so it needs a measure pass first. The setters
 * change paints or progress and call invalidate to redraw.
 */
package com.altatia.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.altatia.video.R;

import androidx.core.content.ContextCompat;

public class CircleProgressView extends View {
    /**
     * Percentage from 0 upward, read by onDraw for both the arc sweep and the label; left
     * package-private so ProgressUpdateListener can write it directly during animations.
     */
    int mProgress;
    private float txtHeight;
    private float txtWidth;
    private Paint textPaint;
    /**
     * Gradient colours for the progress arc; null means the arc is drawn in the paint's solid
     * colour.
     */
    private int[] mColorArray;
    private Paint mProPaint;
    /**
     * 灰色画笔
     */
    private Paint mBackPaint;
    /**
     * 画圆环的矩形区域
     */
    private RectF mRectF;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //用于获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Defaults to 50 when the attribute is absent; values above 100 are capped just below.
        mProgress = array.getInt(R.styleable.CircleProgressView_CPV_progress, 50);
        if (mProgress > 100) {
            mProgress = 100;
        }
        int bkColor = array.getColor(R.styleable.CircleProgressView_CPV_MaxProColor, ContextCompat.getColor(context, R.color.color_gray_light));
        int startColor = array.getColor(R.styleable.CircleProgressView_CPV_ProStartColor, ContextCompat.getColor(context, R.color.colorPrimary));
        // Both stroke widths default to 7 pixels when the attributes are not set.
        int proWidth = array.getDimensionPixelSize(R.styleable.CircleProgressView_CPV_ProWidth, 7);
        int maxWidth = array.getDimensionPixelSize(R.styleable.CircleProgressView_CPV_BarWidth, 7);
        int endColor = array.getColor(R.styleable.CircleProgressView_CPV_ProEndColor, ContextCompat.getColor(context, R.color.colorPrimary));
        array.recycle();

        mBackPaint = new Paint();
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setStrokeWidth(maxWidth);
        mBackPaint.setColor(bkColor);

        mProPaint = new Paint();
        mProPaint.setAntiAlias(true);
        mProPaint.setStyle(Paint.Style.STROKE);
        mProPaint.setStrokeCap(Paint.Cap.ROUND);
        mProPaint.setStrokeWidth(proWidth);
        mProPaint.setColor(startColor);

        //进度圆环颜色渐变器
        if (startColor != endColor) {
            mColorArray = new int[]{startColor, endColor};
        } else {
            mColorArray = null;
        }

        textPaint = new Paint();
        textPaint.setTextSize(25);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_primary));
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //灰色圆环
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //彩色圆环
        canvas.drawArc(mRectF, 275, mProgress * 360 / 100, false, mProPaint);

        // 画进度文字
        String percentage = mProgress + "%";
        txtWidth = textPaint.measureText(percentage, 0, percentage.length());
        // The text is centred horizontally by subtracting half its measured width from the view's
        // centre.
        canvas.drawText(percentage, getWidth() / 2 - txtWidth / 2, getHeight() / 2 + txtHeight / 4, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //这里的X是画布的X
        //x：需要减去两侧的pading值
        int tempX = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int tempY = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        //x,y取小值，保证圆能正常显示
        int minSide = tempX > tempY ? tempY : tempX;
        //得到两笔宽度的较大者
        float maxStrokeWidth = mBackPaint.getStrokeWidth() > mProPaint.getStrokeWidth() ? mBackPaint.getStrokeWidth() : mProPaint.getStrokeWidth();
        //设置圆的直径和左上角坐标
        int diameter = (int) (minSide - maxStrokeWidth);
        //画布的getPaddingLeft()坐标
        int lastX = getPaddingLeft() + (tempX - diameter) / 2;
        int lastY = getPaddingTop() + (tempY - diameter) / 2;
        //画圆环的矩形区域
        mRectF = new RectF(lastX, lastY, lastX + diameter, lastY + diameter);
        // The gradient is rebuilt on every measure pass whenever mColorArray holds two or more
        // colours. It runs vertically from y = 0 to y = measured width and mirrors beyond that.
        if (mColorArray == null || mColorArray.length <= 1) return;
        //彩色进度的渐变器
        mProPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
    }

    /**
     * This takes the same kind of colour resource id the constructor passes to ContextCompat.getColor, not a colour
     * value.
     */
    public void setBackColor(int colorId) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setBackWidth(int px) {
        mBackPaint.setStrokeWidth(px);
        invalidate();
    }

    /**
     * Takes a colour resource id; clearing the shader lets the solid colour show.
     */
    public void setProColor(int colorId) {
        mProPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        mProPaint.setShader(null);
        invalidate();
    }

    /**
     * Each entry is a colour resource id, resolved here; fewer than two ids are ignored because a
     * gradient needs at least two colours.
     */
    public void setProColor(int[] colorsId) {
        if (colorsId == null || colorsId.length < 2) return;
        mColorArray = new int[colorsId.length];
        for (int i = 0; i < colorsId.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorsId[i]);
        }
        mProPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProWidth(int px) {
        mProPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
