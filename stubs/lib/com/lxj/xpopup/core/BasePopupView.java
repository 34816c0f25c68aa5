// Stand-in for XPopup's BasePopupView: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-size view laid over the activity's decor view by show() and removed by dismiss(). No
 * animations. Subclasses give the layout (getInnerLayoutId here, getImplLayoutId in Center and
 * Bottom popups) and set it up in onCreate(), which runs once, on the first show().
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    /** The popup's window; this popup lies in the decor view instead, so it only dismisses. */
    public final FullScreenDialog dialog = new FullScreenDialog();

    private View contentView;
    private boolean created;
    private float touchX, touchY;

    public BasePopupView(Context context) {
        super(context);
        // Clickable, so every touch stops here and none reaches the screen below.
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside && !isOnContent(touchX, touchY)) {
                dismiss();
            }
        });
    }

    protected int getInnerLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the popup. */
    int getContentGravity() {
        return Gravity.NO_GRAVITY;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            int layoutId = getInnerLayoutId() != 0 ? getInnerLayoutId() : getImplLayoutId();
            if (layoutId != 0) {
                contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                params.gravity = getContentGravity();
                addView(contentView, params);
            }
            // Runs before show() returns; XPopup itself builds the content and calls onCreate on a
            // later main-thread pass.
            onCreate();
        }
        // Read after onCreate, which may turn the shadow off.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) getParent()).removeView(this);
            // onDismiss runs at once here; XPopup calls it only after its dismiss animation ends.
            onDismiss();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnContent(float x, float y) {
        return contentView != null && x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }

    /** Stand-in for XPopup's FullScreenDialog: only dismiss(), which dismisses the popup. */
    public class FullScreenDialog {
        public void dismiss() {
            BasePopupView.this.dismiss();
        }
    }
}
