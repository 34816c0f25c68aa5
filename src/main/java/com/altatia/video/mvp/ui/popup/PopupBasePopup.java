/*
 * Generic centered confirm popup with title, content, cancel and confirm labels and a
 * CompletionCallback. The texts and callback come from the six-argument constructor and are
 * applied in initViews after the layout is inflated. Cancel and the close icon dismiss the popup,
 * but confirm only reports, so the caller decides when to close it.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altatia.video.R;

import app.callback.CompletionCallback;
import app.util.CommonUtils;
import app.main.common.util.click.SafeClickListener;

public class PopupBasePopup extends CenterPopupView {

    private CompletionCallback popupCallback;
    private String titleText = "";
    private String contentText = "";
    private String cancelText = "";
    private String sureText = "";
    private TextView titleView, contentView, cancelView, sureView;

    /**
     * Used on its own, this constructor leaves all texts empty and sets no callback, so the title
     * and content show blank.
     */
    public PopupBasePopup(@NonNull Context context) {
        super(context);
    }

    public PopupBasePopup(@NonNull Context context, String titleText, String contentText, String cancelText, String sureText, CompletionCallback callback) {
        this(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.popupCallback = callback;
    }

    private void initViews() {
        titleView = findViewById(R.id.popup_title);
        contentView = findViewById(R.id.popup_content);
        cancelView = findViewById(R.id.popup_cancel);
        sureView = findViewById(R.id.popup_sure);
        // The title and content are always overwritten, even when the strings are empty.
        titleView.setText(titleText);
        contentView.setText(contentText);
        // An empty cancel or confirm label keeps the text from popup_base_view instead.
        if (!CommonUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        if (!CommonUtils.isEmpty(sureText))
            sureView.setText(sureText);
        // Cancel reports onComplete, then calls dismiss().
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupCallback != null) {
                    popupCallback.onComplete();
                }
                dismiss();
            }
        });
        // Sure reports onResult(null). Unlike cancel, it does not call dismiss() itself.
        sureView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (popupCallback != null) {
                    popupCallback.onResult(null);
                }
            }
        });
        // The close icon dismisses without calling onComplete, unlike the cancel button.
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews must run after super.onCreate() so the layout's views can be found.
        initViews();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_view;
    }
}
