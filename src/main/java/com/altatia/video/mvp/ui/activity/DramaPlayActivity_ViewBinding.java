/*
 * Connects DramaPlayActivity to its layout: each view is looked up by id and stored in a field,
 * and title_back and title_right have their clicks routed to the activity's onClick. unbind clears
 * those fields and both listeners, and throws if called a second time.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class DramaPlayActivity_ViewBinding implements Unbinder {
  private DramaPlayActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View titleBackTarget;

  private View titleRightTarget;

  public DramaPlayActivity_ViewBinding(final DramaPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id. The typed form also checks that
    // the view matches the field's class.
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", ViewPager2.class);
    target.bingeWatchTv = Utils.findRequiredViewAsType(source, R.id.binge_watch_tv, "field 'bingeWatchTv'", TextView.class);
    target.bingeWatchLayout = Utils.findRequiredViewAsType(source, R.id.binge_watch_layout, "field 'bingeWatchLayout'", RelativeLayout.class);
    target.dramaPlayLayout = Utils.findRequiredViewAsType(source, R.id.drama_play_layout, "field 'dramaPlayLayout'", LinearLayout.class);
    target.dramaName = Utils.findRequiredViewAsType(source, R.id.drama_name, "field 'dramaName'", TextView.class);
    target.dramaNum = Utils.findRequiredViewAsType(source, R.id.drama_num, "field 'dramaNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    titleRightTarget = view;
    // Both title views share one onClick, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DramaPlayActivity target = this.target;
    // The target is cleared before the fields, so a repeated call hits this check instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleLayout = null;
    target.videoView = null;
    target.bingeWatchTv = null;
    target.bingeWatchLayout = null;
    target.dramaPlayLayout = null;
    target.dramaName = null;
    target.dramaNum = null;

    titleBackTarget.setOnClickListener(null);
    titleBackTarget = null;
    titleRightTarget.setOnClickListener(null);
    titleRightTarget = null;
  }
}
