/*
 * Connects ShareActivity's four icon views, its layout and its offset view, and routes clicks on
 * need_offset_view and popup_close to ShareActivity.onClick. Each lookup uses a required-view
 * call, so a layout lacking any of these ids fails when binding. unbind clears every field and
 * both click listeners, and calling it twice throws.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View needOffsetViewRef;

  private View popupCloseViewRef;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.shareTiktok = Utils.findRequiredViewAsType(source, R.id.share_tiktok, "field 'shareTiktok'", ImageView.class);
    target.shareFacebook = Utils.findRequiredViewAsType(source, R.id.share_facebook, "field 'shareFacebook'", ImageView.class);
    target.shareIns = Utils.findRequiredViewAsType(source, R.id.share_ins, "field 'shareIns'", ImageView.class);
    target.shareYouTube = Utils.findRequiredViewAsType(source, R.id.share_you_tube, "field 'shareYouTube'", ImageView.class);
    // need_offset_view is both a bound field and a click target, so it is looked up once and
    // stored in needOffsetViewRef for unbind.
    view = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView' and method 'onClick'");
    target.needOffsetView = view;
    needOffsetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shareClLayout = Utils.findRequiredViewAsType(source, R.id.share_cl_layout, "field 'shareClLayout'", ConstraintLayout.class);
    // popup_close only has a click handler and no field, so popupCloseViewRef is the only
    // reference kept to remove its listener later.
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClick'");
    popupCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTiktok = null;
    target.shareFacebook = null;
    target.shareIns = null;
    target.shareYouTube = null;
    target.needOffsetView = null;
    target.shareClLayout = null;

    // Removing the listeners detaches both DebouncingOnClickListener instances, which would
    // otherwise keep holding the target activity.
    needOffsetViewRef.setOnClickListener(null);
    needOffsetViewRef = null;
    popupCloseViewRef.setOnClickListener(null);
    popupCloseViewRef = null;
  }
}
