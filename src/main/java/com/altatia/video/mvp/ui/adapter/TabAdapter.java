/*
 * Binds TabBean names into tabs with one selected tab. The selected tab's name is selected, bold
 * and 16.67sp with its underline shown; the other tabs are normal weight, 12.5sp, with the line
 * invisible. A click stores the new position, redraws every tab and then reports the bean and
 * position to the ItemCallback. This happens only once setClickListener has supplied a callback.
 */
package com.altatia.video.mvp.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.main.common.util.click.SafeClickListener;

import com.altatia.video.R;
import com.altatia.video.entity.TabBean;
import com.altatia.video.widget.recycler.BaseAdapter;

public class TabAdapter extends BaseAdapter<TabAdapter.TabViewHolder, TabBean> {

    public ItemCallback<TabBean> clickListener;

    /**
     * Starts at 0, so the first tab is selected before any click.
     */
    private int selectedPosition = 0;

    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_view, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        final TabBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) {
            return;
        }

        holder.nameView.setText(bean.getName());
        holder.nameView.setSelected(selectedPosition == position);
        // INVISIBLE keeps the line's space, so the tabs do not shift when the selection moves.
        holder.lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        // Both branches set the size and typeface, so a recycled holder never keeps the previous
        // tab's style.
        if (selectedPosition == position) {
            holder.nameView.setTextSize(16.67f);
            holder.nameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            holder.nameView.setTextSize(12.5f);
            holder.nameView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a callback, a click does not move the selection either.
                if (clickListener != null) {
                    setSelectedPosition(position);
                    clickListener.onItemSelected(bean, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }


    static class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private ImageView lineView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name);
            lineView = itemView.findViewById(R.id.item_line);
        }
    }

    public void setClickListener(ItemCallback<TabBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rebinds all tabs so that both the old and the new selected tab restyle.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }
}
