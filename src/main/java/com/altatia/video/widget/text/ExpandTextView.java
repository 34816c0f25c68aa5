/*
 * Shows text in one of two forms. Collapsed, it is cut to a line limit with an ellipsis and a
 * tappable expand label. Expanded, it is shown in full with a collapse label. Every setter stores
 * its value and calls refresh, which lays the text out with a StaticLayout at the content width
 * and builds what is shown. The labels are ClickableSpans that flip expanded and call refresh
 * again. Text that fits within the limit is shown as is, with no label.
 */
package com.altatia.video.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.altatia.video.R;

/**
 * 可展开的文本：超过最大行数时截断并在末尾显示“更多”，点击展开，展开后末尾显示“收起”
 */
public class ExpandTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";

    private CharSequence originalText;
    /**
     * Starts unbounded, so no text is cut until setMaxLines is called.
     */
    private int maxLineCount = Integer.MAX_VALUE;
    /**
     * Used by refresh while getWidth is still 0. When both are 0, the text is shown uncut.
     */
    private int initWidth;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    /**
     * setOriginalText resets this to false. Otherwise only a tap on a label changes it.
     */
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        openSuffixColor = closeSuffixColor = getCurrentTextColor();
        // The suffixes are ClickableSpans, which need a link movement method to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Text width in px used before the view has been laid out.
     */
    public void initWidth(int width) {
        initWidth = width;
    }

    /**
     * Shows the text collapsed again.
     */
    public void setOriginalText(CharSequence text) {
        originalText = text;
        expanded = false;
        refresh();
    }

    /**
     * Lines shown while collapsed. The view's own line limit stays off, so the expanded text
     * shows in full.
     */
    @Override
    public void setMaxLines(int maxLines) {
        maxLineCount = maxLines;
        refresh();
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
        refresh();
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
        refresh();
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
        refresh();
    }

    private void refresh() {
        // The TextView constructor can call setMaxLines before the text is set.
        if (originalText == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = initWidth;
        }
        // A limit of 0 or less still shows one line.
        int lines = Math.max(1, maxLineCount);
        if (width <= 0) {
            setText(originalText);
            return;
        }
        // The layout uses the view's own paint and spacing, so its line breaks match what the view
        // will draw.
        StaticLayout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= lines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            // Expanded: the whole text, then a line break or a space, then the collapse label.
            builder.append(originalText).append(closeInNewLine ? "\n" : " ");
            appendSuffix(builder, getContext().getString(R.string.close), closeSuffixColor);
        } else {
            String open = getContext().getString(R.string.more);
            float suffixWidth = getPaint().measureText(ELLIPSIS + " " + open);
            // Only the last allowed line is shortened, and the lines before it stay whole. With a
            // limit of 3, the cut falls on line index 2.
            int start = layout.getLineStart(lines - 1);
            int end = layout.getLineEnd(lines - 1);
            // 去掉最后一行末尾的字，直到放得下省略号和“更多”
            while (end > start && (originalText.charAt(end - 1) == '\n'
                    || getPaint().measureText(originalText, start, end) + suffixWidth > width)) {
                // A trailing line break is stripped too, or the ellipsis and label would land on a
                // line of their own. If nothing fits, end reaches start and the cut falls at the
                // start of that line.
                end--;
            }
            builder.append(originalText.subSequence(0, end)).append(ELLIPSIS).append(" ");
            appendSuffix(builder, open, openSuffixColor);
        }
        setText(builder);
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Either label flips the state. refresh then rebuilds the text, and the new text
                // carries the other label.
                expanded = !expanded;
                refresh();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // The label gets its own color and loses the underline that ClickableSpan draws by
                // default.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
