/*
 * Assigns MeMoreActivity's versionNum and loginOutBtn from the given view and clears both in
 * unbind. The lookup throws if either id is missing or has another type, and a second unbind
 * throws IllegalStateException.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;

public class MeMoreActivity_ViewBinding implements Unbinder {
    private MeMoreActivity target;

    public MeMoreActivity_ViewBinding(MeMoreActivity target, View view) {
        this.target = target;

        target.versionNum = Utils.findRequiredViewAsType(view, R.id.version_num, "field 'versionNum'", TextView.class);
        target.loginOutBtn = Utils.findRequiredViewAsType(view, R.id.login_out_btn, "field 'loginOutBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        MeMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.versionNum = null;
        target.loginOutBtn = null;
    }
}
