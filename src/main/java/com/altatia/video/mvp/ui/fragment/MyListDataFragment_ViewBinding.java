/*
 * Binds a MyListDataFragment's rvListView field to the list view in the inflated layout when
 * constructed. Unbind clears that field and can run only once, because a second call finds the
 * target already cleared and throws.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class MyListDataFragment_ViewBinding implements Unbinder {
    private MyListDataFragment target;

    public MyListDataFragment_ViewBinding(MyListDataFragment target, View source) {
        this.target = target;
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    }

    @Override
    public void unbind() {
        MyListDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvListView = null;
    }
}
