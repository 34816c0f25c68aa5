/*
 * Connects MainActivity's seven @BindView fields to views under a given root and clears them
 * again. The constructor looks up each field by id and casts it to its type. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or of another type, and the field name goes
 * into the message. unbind works once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also marks whether the bindings were already
     * cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
        target.homeWelfare = Utils.findRequiredViewAsType(source, R.id.home_welfare, "field 'homeWelfare'", TextView.class);
        target.homeDrama = Utils.findRequiredViewAsType(source, R.id.home_drama, "field 'homeDrama'", TextView.class);
        target.homeMyList = Utils.findRequiredViewAsType(source, R.id.home_my_list, "field 'homeMyList'", TextView.class);
        target.homeMe = Utils.findRequiredViewAsType(source, R.id.home_me, "field 'homeMe'", TextView.class);
        target.homeMenuLine = Utils.findRequiredViewAsType(source, R.id.home_menu_line, "field 'homeMenuLine'", ImageView.class);
        target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call fails at once.
        this.target = null;

        target.mainLayout = null;
        target.homeWelfare = null;
        target.homeDrama = null;
        target.homeMyList = null;
        target.homeMe = null;
        target.homeMenuLine = null;
        target.homeMenu = null;
    }
}
