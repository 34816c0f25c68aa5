/*
 * Shows filter tabs with at most one selected, marked by the selected state on its name and a
 * visible underline. A tap records the tapped index, refreshes all items and reports the tab to
 * the callback set through setOnTabClickListener.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.TabBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.main.common.util.click.SafeClickListener;

public class FilterTabAdapter extends BaseAdapter<FilterTabAdapter.FilterTabHolder, TabBean> {

    /**
     * -1 matches no position, so no tab is highlighted until one is tapped or set.
     */
    private int selectedPosition = -1;
    public ItemCallback<TabBean> clickListener;

    @Override
    public void onBindViewHolder(@NonNull FilterTabHolder holder, int position) {
        TabBean tab = getData().get(position);
        if (CommonUtils.isEmpty(tab)) return;

        holder.nameView.setText(tab.getName());
        holder.nameView.setSelected(selectedPosition == position);
        // The underline uses INVISIBLE rather than GONE, so unselected tabs keep the same layout.
        holder.lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The selection changes only when a callback is registered; without one, a tap
                // does nothing.
                if (clickListener != null) {
                    setSelectedPosition(position);
                    clickListener.onItemSelected(tab, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @NonNull
    @Override
    public FilterTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_tab_view, parent, false);
        return new FilterTabHolder(view);
    }

    public void setOnTabClickListener(ItemCallback<TabBean> callback) {
        this.clickListener = callback;
    }

    /**
     * notifyDataSetChanged rebinds every tab, so the old selection is cleared and the new one
     * drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    static class FilterTabHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView lineView;

        public FilterTabHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name);
            lineView = itemView.findViewById(R.id.item_line);

        }
    }
}
