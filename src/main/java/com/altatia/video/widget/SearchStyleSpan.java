/*
 * Style span that forces fake bold text in both measuring and drawing. Because both passes use it,
 * the measured width matches what is drawn. The given style is applied on top.
 */
package com.altatia.video.widget;

import android.text.TextPaint;
import android.text.style.StyleSpan;

public class SearchStyleSpan extends StyleSpan {
    public SearchStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateMeasureState(ds);
    }
}
