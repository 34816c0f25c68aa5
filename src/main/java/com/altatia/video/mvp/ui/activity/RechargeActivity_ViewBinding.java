/*
 * Connects RechargeActivity's annotated fields and its title_back click handler to views in a
 * given root, and undoes that in unbind. The constructor looks up each required view, so a missing
 * id fails at bind time rather than later. unbind clears the fields and the back listener, and can
 * run only once.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View titleBackView;

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.currencyNum = Utils.findRequiredViewAsType(source, R.id.currency_num, "field 'currencyNum'", TextView.class);
    target.currencyDetail = Utils.findRequiredViewAsType(source, R.id.currency_detail, "field 'currencyDetail'", TextView.class);
    target.rvRechargeList = Utils.findRequiredViewAsType(source, R.id.rv_recharge_list, "field 'rvRechargeList'", RecyclerView.class);
    target.rechargeNotice = Utils.findRequiredViewAsType(source, R.id.recharge_notice, "field 'rechargeNotice'", TextView.class);
    target.confirmRechargeBtn = Utils.findRequiredViewAsType(source, R.id.confirm_recharge_btn, "field 'confirmRechargeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks in quick succession before
    // forwarding to RechargeActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.currencyNum = null;
    target.currencyDetail = null;
    target.rvRechargeList = null;
    target.rechargeNotice = null;
    target.confirmRechargeBtn = null;

    // titleBackView is kept only so its listener can be removed here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
