/*
 * Shows a row of episode tabs and tracks one selected index. Binding marks the tab at
 * selectedPosition as selected and hides the separator after the last tab. A tap updates the
 * selection, which refreshes every item through notifyDataSetChanged, and then reports the tab to
 * the callback set with setOnTabClickListener.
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
import com.altatia.video.entity.DramaDTabBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.main.common.util.click.SafeClickListener;

public class DramaTabAdapter extends BaseAdapter<DramaTabAdapter.TabHolder, DramaDTabBean> {

    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is selected before any tap.
     */
    private int selectedPosition = 0;
    public ItemCallback<DramaDTabBean> clickListener;

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        DramaDTabBean tab = getData().get(position);
        if (CommonUtils.isEmpty(tab)) return;

        try {
            holder.numView.setText(tab.getEpNum());
            holder.numView.setSelected(selectedPosition == position);
            // The separator is hidden only after the last tab; INVISIBLE keeps the space it takes.
            holder.lineView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The selection moves even when no callback is set; the position used is the
                    // one captured at bind time.
                    setSelectedPosition(position);
                    if (clickListener != null) {
                        clickListener.onItemSelected(tab, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_detail_tab_view, parent, false);
        return new TabHolder(view);
    }

    public void setOnTabClickListener(ItemCallback<DramaDTabBean> callback) {
        this.clickListener = callback;
    }

    /**
     * Rebinds all items so the previously selected tab loses its highlight; an index outside the
     * list highlights no tab, since no position matches it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        private TextView numView;
        private ImageView lineView;

        public TabHolder(@NonNull View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.item_num);
            lineView = itemView.findViewById(R.id.item_line);
        }
    }
}
