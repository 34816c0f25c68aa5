/*
 * Connects MyListFragment's annotated fields to views in the inflated layout and routes clicks
 * from five views to its onClick. Each required view is looked up by id and cast to its field
 * type, and the lookup fails if the view is absent or of the wrong type. Clickable views also get
 * a debouncing listener and are kept in this class's own fields so unbind can detach them. The
 * constructor does all lookups, and unbind reverses them once.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class MyListFragment_ViewBinding implements Unbinder {

    private MyListFragment target;
    /**
     * Views that carry a click listener, kept only so unbind can remove it. The title_cancel and
     * drama_delete_btn views live only here because the fragment has no fields for them.
     */
    private View followListBtnView;
    private View playListBtnView;
    private View titleRightMoreView;
    private View titleCancelView;
    private View dramaDeleteBtnView;

    public MyListFragment_ViewBinding(MyListFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, then cast, stored on the target, kept
        // here and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.follow_list_btn, "field 'followListBtn' and method 'onClick'");
        target.followListBtn = Utils.castView(view, R.id.follow_list_btn, "field 'followListBtn'", TextView.class);
        followListBtnView = view;
        // The debouncing listener filters repeated rapid clicks, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.followListLine = Utils.findRequiredViewAsType(source, R.id.follow_list_line, "field 'followListLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.play_list_btn, "field 'playListBtn' and method 'onClick'");
        target.playListBtn = Utils.castView(view, R.id.play_list_btn, "field 'playListBtn'", TextView.class);
        playListBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.playListLine = Utils.findRequiredViewAsType(source, R.id.play_list_line, "field 'playListLine'", ImageView.class);
        target.myListVp = Utils.findRequiredViewAsType(source, R.id.my_list_vp, "field 'myListVp'", ViewPager2.class);
        target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
        view = Utils.findRequiredView(source, R.id.title_right_more, "field 'titleRightMore' and method 'onClick'");
        target.titleRightMore = Utils.castView(view, R.id.title_right_more, "field 'titleRightMore'", ImageView.class);
        titleRightMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dramaTopLayout = Utils.findRequiredViewAsType(source, R.id.drama_top_layout, "field 'dramaTopLayout'", RelativeLayout.class);
        target.titleSelectAll = Utils.findRequiredViewAsType(source, R.id.title_select_all, "field 'titleSelectAll'", TextView.class);
        target.dramaDeleteTopLayout = Utils.findRequiredViewAsType(source, R.id.drama_delete_top_layout, "field 'dramaDeleteTopLayout'", RelativeLayout.class);
        target.dramaDeleteLayout = Utils.findRequiredViewAsType(source, R.id.drama_delete_layout, "field 'dramaDeleteLayout'", LinearLayout.class);
        // This view is bound only for its click, so it is neither cast nor stored on the target.
        view = Utils.findRequiredView(source, R.id.title_cancel, "method 'onClick'");
        titleCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drama_delete_btn, "method 'onClick'");
        dramaDeleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.followListBtn = null;
        target.followListLine = null;
        target.playListBtn = null;
        target.playListLine = null;
        target.myListVp = null;
        target.needOffsetView = null;
        target.titleRightMore = null;
        target.dramaTopLayout = null;
        target.titleSelectAll = null;
        target.dramaDeleteTopLayout = null;
        target.dramaDeleteLayout = null;
        // Each listener captured the target fragment, so detaching it drops that reference from
        // the view.
        followListBtnView.setOnClickListener(null);
        followListBtnView = null;
        playListBtnView.setOnClickListener(null);
        playListBtnView = null;
        titleRightMoreView.setOnClickListener(null);
        titleRightMoreView = null;
        titleCancelView.setOnClickListener(null);
        titleCancelView = null;
        dramaDeleteBtnView.setOnClickListener(null);
        dramaDeleteBtnView = null;
    }
}
