/*
 * Full-screen guide overlay that places a caller-built RelativeLayout inside its guide_layout
 * frame, with no shadow and no dismissal by the back key or an outside touch.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;

public class GuidePopup extends BasePopupView {

    private RelativeLayout contentLayout;
    private FrameLayout guideLayout;

    public GuidePopup(Context context, RelativeLayout contentLayout) {
        super(context);
        this.contentLayout = contentLayout;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_guide_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Turn off these popup info flags for the guide overlay
        popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = popupInfo.hasShadowBg = false;
        guideLayout = findViewById(R.id.guide_layout);
        // The passed layout must not already have a parent, or addView throws. A null layout
        // closes the overlay at once instead.
        if (contentLayout != null) {
            guideLayout.addView(contentLayout);
        } else {
            dialog.dismiss();
        }
    }
}
