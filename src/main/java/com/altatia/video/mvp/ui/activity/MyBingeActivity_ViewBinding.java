/*
 * Binds MyBingeActivity's annotated view fields to views in its inflated layout and routes taps on
 * the back button to its onClick. The constructor looks up each required view by id and fails with
 * the given field description if a view is missing or of the wrong type. unbind reverses all of
 * this, and it can run only once.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class MyBingeActivity_ViewBinding implements Unbinder {
	private MyBingeActivity target;

	private View titleBackView;

	public MyBingeActivity_ViewBinding(final MyBingeActivity target, View source) {
		this.target = target;

		View view;
		target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
		target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
		target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
		target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
		target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
		target.tvDramaNum = Utils.findRequiredViewAsType(source, R.id.tv_drama_num, "field 'tvDramaNum'", TextView.class);
		target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
		target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
		// The back button is kept in titleBackView only so that unbind can detach its listener.
		// The debouncing listener passes each click on to target.onClick.
		view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
		titleBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MyBingeActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes a second unbind throw instead of running twice.
		this.target = null;

		target.needOffsetView = null;
		target.titleTitle = null;
		target.rvListView = null;
		target.titleRight = null;
		target.titleRightTv = null;
		target.tvDramaNum = null;
		target.tvDelete = null;
		target.deleteLayout = null;

		titleBackView.setOnClickListener(null);
		titleBackView = null;
	}
}
