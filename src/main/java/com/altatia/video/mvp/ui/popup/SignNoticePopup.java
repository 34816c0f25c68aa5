package com.altatia.video.mvp.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;

/**
 * Informational bottom sheet with no callback. The close view is its only wired action.
 */
public class SignNoticePopup extends BottomPopupView {

    public SignNoticePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void G() {
        super.G();
        findViewById(R.id.popup_close).setOnClickListener((v) -> x.dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_notice;
    }
}
