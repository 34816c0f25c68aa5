/*
 * Bottom sheet offering an edit action and a cancel action, which reports through a
 * CompletionCallback. The edited flag, set by the buttons, decides in onDismiss whether onComplete
 * is sent. An edit reports only onResult(null), while cancel ends in onComplete.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;

import app.callback.CompletionCallback;
import app.util.DeviceUtils;
import app.main.common.util.click.SafeClickListener;

public class PopupEditPopup extends BottomPopupView {

    private CompletionCallback editCallback;
    private TextView cancelView;
    private boolean edited = false;

    /**
     * Without the callback constructor, neither button reports anything.
     */
    public PopupEditPopup(@NonNull Context context) {
        super(context);
    }

    public PopupEditPopup(@NonNull Context context, CompletionCallback callback) {
        this(context);
        this.editCallback = callback;
    }

    private void initViews() {
        cancelView = findViewById(R.id.popup_cancel);
        DeviceUtils.applyFont(cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets onDismiss() report onComplete.
                edited = false;
                dismiss();
            }
        });
        findViewById(R.id.popup_edit).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (editCallback != null) {
                    // The flag is set before the callback and dismiss(), so onDismiss() skips onComplete after
                    // an edit.
                    edited = true;
                    editCallback.onResult(null);
                }
                // dismiss runs even with no callback. In that case edited stays false, but
                // onDismiss also skips because the callback is null.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Trace: a dismissal that comes from neither button on a fresh popup leaves edited false,
        // so onComplete is sent just as it is for cancel.
        if (!edited && editCallback != null) {
            editCallback.onComplete();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edit_view;
    }
}
