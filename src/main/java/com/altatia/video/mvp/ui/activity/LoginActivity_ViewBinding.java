/*
 * Binds LoginActivity's view fields from a root view and wires four views to its onClick, then
 * undoes all of it in unbind. The constructor looks up each id as required and casts it to the
 * field's type. It keeps the clickable views in its own fields so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These four fields hold the clickable views only so that unbind can remove their listeners.
     */
    private View viewLoginCheckIv;

    private View viewCheckView;

    private View viewPopupClose;

    private View viewNeedOffset;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with a message built from the description string, when the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView' and method 'onClick'");
        target.needOffsetView = view;
        viewNeedOffset = view;
        // Each DebouncingOnClickListener forwards to target.onClick, which switches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.googleLogin = Utils.findRequiredViewAsType(source, R.id.google_login, "field 'googleLogin'", TextView.class);
        target.facebookLogin = Utils.findRequiredViewAsType(source, R.id.facebook_login, "field 'facebookLogin'", TextView.class);
        target.loginTiktok = Utils.findRequiredViewAsType(source, R.id.login_tiktok, "field 'loginTiktok'", ImageView.class);
        target.loginIns = Utils.findRequiredViewAsType(source, R.id.login_ins, "field 'loginIns'", ImageView.class);
        target.loginYouTube = Utils.findRequiredViewAsType(source, R.id.login_you_tube, "field 'loginYouTube'", ImageView.class);
        target.loginLine = Utils.findRequiredViewAsType(source, R.id.login_line, "field 'loginLine'", TextView.class);
        target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'loginEmail'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_check_iv, "field 'loginCheckIv' and method 'onClick'");
        // castView checks that the found view is an ImageView, so a different widget type under
        // this id fails here.
        target.loginCheckIv = Utils.castView(view, R.id.login_check_iv, "field 'loginCheckIv'", ImageView.class);
        viewLoginCheckIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
        target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", TextView.class);
        viewCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.loginCheckGroup = Utils.findRequiredViewAsType(source, R.id.login_check_group, "field 'loginCheckGroup'", LinearLayout.class);
        target.loginClLayout = Utils.findRequiredViewAsType(source, R.id.login_cl_layout, "field 'loginClLayout'", ConstraintLayout.class);
        target.loginBGLayout = Utils.findRequiredViewAsType(source, R.id.login_bg_layout, "field 'loginBGLayout'", LinearLayout.class);
        // popup_close is looked up only for its click handler and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClick'");
        viewPopupClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.needOffsetView = null;
        target.googleLogin = null;
        target.facebookLogin = null;
        target.loginTiktok = null;
        target.loginIns = null;
        target.loginYouTube = null;
        target.loginLine = null;
        target.loginEmail = null;
        target.loginCheckIv = null;
        target.checkView = null;
        target.loginCheckGroup = null;
        target.loginClLayout = null;
        target.loginBGLayout = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        viewNeedOffset.setOnClickListener(null);
        viewNeedOffset = null;
        viewLoginCheckIv.setOnClickListener(null);
        viewLoginCheckIv = null;
        viewCheckView.setOnClickListener(null);
        viewCheckView = null;
        viewPopupClose.setOnClickListener(null);
        viewPopupClose = null;
    }
}
