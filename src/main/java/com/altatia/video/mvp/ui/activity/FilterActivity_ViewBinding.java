/*
 * Butter Knife binding for FilterActivity. It finds each annotated view in the source hierarchy,
 * stores it in the matching field and routes five clickable views to target.onClick through
 * debouncing listeners. The findRequired calls throw if an id is missing or the view has the wrong
 * type, and the quoted text names the field or method in that error. unbind reverses the work by
 * clearing the fields and detaching the listeners.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

/**
 * Instantiated by ButterKnife.bind(this) in FilterActivity.onCreate.
 */
public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View tvMostSeeClick;

  private View tvLatestClick;

  private View titleBackClick;

  private View classAllClick;

  private View serializeAllClick;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
    target.classAllLine = Utils.findRequiredViewAsType(source, R.id.class_all_line, "field 'classAllLine'", ImageView.class);
    target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", RecyclerView.class);
    target.serializeAllLine = Utils.findRequiredViewAsType(source, R.id.serialize_all_line, "field 'serializeAllLine'", ImageView.class);
    target.rvSerializeList = Utils.findRequiredViewAsType(source, R.id.rv_serialize_list, "field 'rvSerializeList'", RecyclerView.class);
    // tv_most_see is both a field and a click target, so one lookup serves both; castView checks
    // the type before the assignment.
    view = Utils.findRequiredView(source, R.id.tv_most_see, "field 'tvMostSee' and method 'onClick'");
    target.tvMostSee = Utils.castView(view, R.id.tv_most_see, "field 'tvMostSee'", TextView.class);
    tvMostSeeClick = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest, "field 'tvLatest' and method 'onClick'");
    target.tvLatest = Utils.castView(view, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    tvLatestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpFilter = Utils.findRequiredViewAsType(source, R.id.vp_filter, "field 'vpFilter'", ViewPager2.class);
    target.titleSearchIv = Utils.findRequiredViewAsType(source, R.id.title_search_iv, "field 'titleSearchIv'", ImageView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", EditText.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // title_back, class_all and serialize_all have no fields and are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_all, "method 'onClick'");
    classAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serialize_all, "method 'onClick'");
    serializeAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.classAllLine = null;
    target.rvClassList = null;
    target.serializeAllLine = null;
    target.rvSerializeList = null;
    target.tvMostSee = null;
    target.tvLatest = null;
    target.vpFilter = null;
    target.titleSearchIv = null;
    target.titleSearch = null;
    target.searchContent = null;
    target.rvListView = null;
    target.searchLayout = null;

    // Detaching the listeners stops these views from holding the activity through the captured
    // target.
    tvMostSeeClick.setOnClickListener(null);
    tvMostSeeClick = null;
    tvLatestClick.setOnClickListener(null);
    tvLatestClick = null;
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    classAllClick.setOnClickListener(null);
    classAllClick = null;
    serializeAllClick.setOnClickListener(null);
    serializeAllClick = null;
  }
}
