/*
 * Binds NewsActivity's two view fields and its back button when constructed, sending back taps
 * through a debouncing listener to onClick, and unbind clears them all once.
 */
package com.altatia.video.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;

public class NewsActivity_ViewBinding implements Unbinder {
	private NewsActivity target;

	private View titleBackView;

	public NewsActivity_ViewBinding(final NewsActivity target, View source) {
		this.target = target;

		View view;
		target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
		target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
		// The back button is held in titleBackView so that unbind can remove its click listener
		// later.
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
		NewsActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any further unbind call throw.
		this.target = null;

		target.needOffsetView = null;
		target.rvListView = null;

		titleBackView.setOnClickListener(null);
		titleBackView = null;
	}
}
