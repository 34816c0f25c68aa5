/*
 * Binds the seven view fields of DramaListFragment, including the BSRecyclerViewLayout list and
 * the SwipeRefreshLayout, to views found by id, and clears them on unbind.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class DramaListFragment_ViewBinding implements Unbinder {
  private DramaListFragment target;

  public DramaListFragment_ViewBinding(DramaListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field. A mismatch therefore fails at bind time, before initData uses
    // the field.
    target.dramaSearch = Utils.findRequiredViewAsType(source, R.id.drama_search, "field 'dramaSearch'", TextView.class);
    target.dramaMyBinge = Utils.findRequiredViewAsType(source, R.id.drama_my_binge, "field 'dramaMyBinge'", ImageView.class);
    target.dramaHistory = Utils.findRequiredViewAsType(source, R.id.drama_history, "field 'dramaHistory'", ImageView.class);
    // needOffsetView is declared only as View, so this lookup makes no type check.
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DramaListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, so any code that reads these fields after unbind
    // gets null.
    target.dramaSearch = null;
    target.dramaMyBinge = null;
    target.dramaHistory = null;
    target.needOffsetView = null;
    target.titleLayout = null;
    target.rvListView = null;
    target.srlLayout = null;
  }
}
