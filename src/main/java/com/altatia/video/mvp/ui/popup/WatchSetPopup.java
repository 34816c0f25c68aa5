/*
 * Bottom sheet of playback settings: an episode auto-pay toggle, share and feedback. Each action
 * goes out through the PlaybackListener. The toggle's selected state is read from UserManager when
 * the popup is created and again on refreshCheck.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;

import app.callback.PlaybackListener;
import app.store.UserManager;
import app.main.common.util.click.SafeClickListener;

public class WatchSetPopup extends BottomPopupView {

    private PlaybackListener watchCallback;
    private ImageView autoEpCheck;

    public WatchSetPopup(@NonNull Context context, PlaybackListener callback) {
        super(context);
        this.watchCallback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        autoEpCheck = findViewById(R.id.auto_ep_check);
        autoEpCheck.setSelected(UserManager.getInstance().isDramaAutoPay());
        autoEpCheck.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (watchCallback != null) {
                    watchCallback.onVisibilityChanged(autoEpCheck.isSelected());
                }
            }
        });
        findViewById(R.id.watch_share).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Share and feedback dismiss only when a callback is present; with none, the tap
                // does nothing.
                if (watchCallback != null) {
                    watchCallback.onShare();
                    dialog.dismiss();
                }
            }
        });
        findViewById(R.id.watch_feedback).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (watchCallback != null) {
                    watchCallback.onFeedback();
                    dialog.dismiss();
                }
            }
        });
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    public void refreshCheck() {
        // Before onCreate the view is null, so the call does nothing.
        if (autoEpCheck != null) {
            autoEpCheck.setSelected(UserManager.getInstance().isDramaAutoPay());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_watch_setting;
    }
}
