/*
 * Bottom sheet that only shows the popup_sign_notice layout and closes when its close view is
 * tapped; it takes no callback and reports nothing.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;

public class SignNoticePopup extends BottomPopupView {

    public SignNoticePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_notice;
    }
}
