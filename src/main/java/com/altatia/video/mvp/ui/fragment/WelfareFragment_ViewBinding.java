/*
 * Binds the welfare fragment's views. The constructor looks up each required view by id in the
 * inflated layout and stores it in the fragment's matching field, and unbind sets every one of
 * those fields back to null so no view stays referenced afterwards.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  /**
   * Each lookup throws an error naming the field if the id is missing; needOffsetView is taken as
   * a plain View with no type check.
   */
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.signInRecord = Utils.findRequiredViewAsType(source, R.id.sign_in_record, "field 'signInRecord'", TextView.class);
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    target.ivSignNotice = Utils.findRequiredViewAsType(source, R.id.iv_sign_notice, "field 'ivSignNotice'", ImageView.class);
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSignList'", RecyclerView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SwipeRefreshLayout.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", ConstraintLayout.class);
    target.signNestScroll = Utils.findRequiredViewAsType(source, R.id.sign_nest_scroll, "field 'signNestScroll'", NestedScrollView.class);
    target.scrollLine = Utils.findRequiredViewAsType(source, R.id.scroll_line, "field 'scrollLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    // Unbinding is allowed once: target is cleared before the fields, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGoldNum = null;
    target.signInRecord = null;
    target.signInBtn = null;
    target.ivSignNotice = null;
    target.rvSignList = null;
    target.rvListView = null;
    target.needOffsetView = null;
    target.srlLayout = null;
    target.signLayout = null;
    target.signNestScroll = null;
    target.scrollLine = null;
  }
}
