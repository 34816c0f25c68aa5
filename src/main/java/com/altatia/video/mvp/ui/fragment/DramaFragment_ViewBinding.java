/*
 * Binds the seven view fields of DramaFragment to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class DramaFragment_ViewBinding implements Unbinder {
  private DramaFragment target;

  public DramaFragment_ViewBinding(DramaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the quoted field, so a layout mismatch fails at bind time.
    target.rvDramaTab = Utils.findRequiredViewAsType(source, R.id.rv_drama_tab, "field 'rvDramaTab'", RecyclerView.class);
    target.vpDramaPage = Utils.findRequiredViewAsType(source, R.id.vp_drama_page, "field 'vpDramaPage'", ViewPager2.class);
    target.dramaSearch = Utils.findRequiredViewAsType(source, R.id.drama_search, "field 'dramaSearch'", TextView.class);
    target.dramaMyBinge = Utils.findRequiredViewAsType(source, R.id.drama_my_binge, "field 'dramaMyBinge'", ImageView.class);
    target.dramaHistory = Utils.findRequiredViewAsType(source, R.id.drama_history, "field 'dramaHistory'", ImageView.class);
    // needOffsetView is declared only as View, so no type check is made for it.
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.dramaNoData = Utils.findRequiredViewAsType(source, R.id.drama_no_data, "field 'dramaNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    DramaFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views, so the fragment no longer holds the
    // released view hierarchy.
    target.rvDramaTab = null;
    target.vpDramaPage = null;
    target.dramaSearch = null;
    target.dramaMyBinge = null;
    target.dramaHistory = null;
    target.needOffsetView = null;
    target.dramaNoData = null;
  }
}
