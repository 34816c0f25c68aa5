/*
 * Binds DMDetailsListActivity's four view fields and its back-button click to views found under a
 * source view, and releases them in unbind. Only title_back gets a listener, and it forwards to
 * the activity's onClick, which finishes the activity for that id. unbind clears the fields and
 * the listener and throws if called a second time.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class DMDetailsListActivity_ViewBinding implements Unbinder {

  private DMDetailsListActivity target;

  private View backButtonView;

  public DMDetailsListActivity_ViewBinding(final DMDetailsListActivity target, View source) {
    this.target = target;

    View view;
    // needOffsetView is a plain View, so it is looked up without a type check.
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");

    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);

    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);

    // The back view is kept in backButtonView only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DMDetailsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleTitle = null;
    target.titleRight = null;
    target.rvListView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
