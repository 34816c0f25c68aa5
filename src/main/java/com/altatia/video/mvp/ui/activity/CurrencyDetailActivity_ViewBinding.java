/*
 * Connects CurrencyDetailActivity's view fields and click handler to views found under a source
 * view, and undoes this on unbind. The constructor looks up each required view, writes it into the
 * activity, and keeps the two clickable views so unbind can remove their listeners. unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class CurrencyDetailActivity_ViewBinding implements Unbinder {

  private CurrencyDetailActivity target;

  private View needOffsetClickView;

  private View popupCloseView;

  public CurrencyDetailActivity_ViewBinding(final CurrencyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView' and method 'onClick'");
    target.needOffsetView = view;
    needOffsetClickView = view;
    // Both listeners forward to target.onClick, which chooses what to do by view id. The
    // debouncing wrapper filters out repeated clicks that arrive close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);

    target.cDetailClLayout = Utils.findRequiredViewAsType(source, R.id.c_detail_cl_layout, "field 'cDetailClLayout'", ConstraintLayout.class);

    // popup_close is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClick'");
    popupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrencyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call hits the exception above.
    this.target = null;

    target.needOffsetView = null;
    target.rvListView = null;
    target.cDetailClLayout = null;

    needOffsetClickView.setOnClickListener(null);
    needOffsetClickView = null;

    popupCloseView.setOnClickListener(null);
    popupCloseView = null;
  }
}
