/*
 * Connects VipActivity's view fields and click handler to an inflated layout, and later undoes
 * that link. The constructor finds each required view in source by id, stores it on the target,
 * and gives need_offset_view, vip_bg_layout and popup_close a DebouncingOnClickListener that
 * forwards to target.onClick. unbind may run only once: it clears the target's view fields and
 * detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    /**
     * Kept only so unbind can detach the listeners; popup_close has a listener but no field on the
     * activity.
     */
    private View needOffsetViewRef;
    private View vipBgLayoutRef;
    private View popupCloseRef;

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that failure message.
        View view = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView' and method 'onClick'");
        target.needOffsetView = view;
        needOffsetViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
        target.currentVipTime = Utils.findRequiredViewAsType(source, R.id.current_vip_time, "field 'currentVipTime'", TextView.class);
        target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
        target.vipNotice = Utils.findRequiredViewAsType(source, R.id.vip_notice, "field 'vipNotice'", TextView.class);
        target.vipClLayout = Utils.findRequiredViewAsType(source, R.id.vip_cl_layout, "field 'vipClLayout'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.vip_bg_layout, "field 'vipBGLayout' and method 'onClick'");
        // castView checks that the view found for vip_bg_layout is a LinearLayout before storing
        // it.
        target.vipBGLayout = Utils.castView(view, R.id.vip_bg_layout, "field 'vipBGLayout'", LinearLayout.class);
        vipBgLayoutRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClick'");
        popupCloseRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // A cleared target marks a finished unbind, so a second call throws instead of touching
        // references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needOffsetView = null;
        target.vipTitle = null;
        target.currentVipTime = null;
        target.rvVipList = null;
        target.vipNotice = null;
        target.vipClLayout = null;
        target.vipBGLayout = null;

        needOffsetViewRef.setOnClickListener(null);
        needOffsetViewRef = null;
        vipBgLayoutRef.setOnClickListener(null);
        vipBgLayoutRef = null;
        popupCloseRef.setOnClickListener(null);
        popupCloseRef = null;
    }
}
