/*
 * Connects DramaDetailsActivity to its inflated layout: the constructor looks up each view by id
 * and stores it in the matching activity field. It also routes clicks on the top offset view and
 * the close button to the activity's onClick. unbind reverses this by clearing the fields and
 * click listeners. After that the binding is spent, and a second unbind throws.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.RoundishImageView;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.text.ExpandTextView;

public class DramaDetailsActivity_ViewBinding implements Unbinder {
  private DramaDetailsActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View needOffsetClickTarget;

  private View popupCloseTarget;

  public DramaDetailsActivity_ViewBinding(final DramaDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView' and method 'onClick'");
    target.needOffsetView = view;
    needOffsetClickTarget = view;
    // ButterKnife's debouncing listener merges rapid repeated taps into one, so a double tap
    // starts only one exit animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dramaDetailsTitle = Utils.findRequiredViewAsType(source, R.id.drama_details_title, "field 'dramaDetailsTitle'", TextView.class);
    target.dramaDetailsImage = Utils.findRequiredViewAsType(source, R.id.drama_details_image, "field 'dramaDetailsImage'", RoundishImageView.class);
    target.dramaDetailsMask = Utils.findRequiredViewAsType(source, R.id.drama_details_mask, "field 'dramaDetailsMask'", ExpandTextView.class);
    target.dramaNumTab = Utils.findRequiredViewAsType(source, R.id.drama_num_tab, "field 'dramaNumTab'", RecyclerView.class);
    target.rvDDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_d_details_list, "field 'rvDDetailsList'", BSRecyclerViewLayout.class);
    target.dramaDetailsLayout = Utils.findRequiredViewAsType(source, R.id.drama_details_layout, "field 'dramaDetailsLayout'", ConstraintLayout.class);
    target.dramaDetailsMaskArrow = Utils.findRequiredViewAsType(source, R.id.drama_details_mask_arrow, "field 'dramaDetailsMaskArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClick'");
    popupCloseTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DramaDetailsActivity target = this.target;
    // A null target means unbind already ran. This is the only guard against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.dramaDetailsTitle = null;
    target.dramaDetailsImage = null;
    target.dramaDetailsMask = null;
    target.dramaNumTab = null;
    target.rvDDetailsList = null;
    target.dramaDetailsLayout = null;
    target.dramaDetailsMaskArrow = null;

    // Removing the listeners drops their references to the activity.
    needOffsetClickTarget.setOnClickListener(null);
    needOffsetClickTarget = null;
    popupCloseTarget.setOnClickListener(null);
    popupCloseTarget = null;
  }
}
