/*
 * Binds a list of GoldsBean offers to recharge rows, showing each offer's price, its gold count
 * with any bonus, an icon chosen by row index and a selection marker. The adapter keeps one
 * selected position, which starts at 0. Clicking a row stores that position and redraws every row,
 * so only that row shows the marker, and then reports the bean and position to the ItemCallback.
 * Clicks do nothing until a callback has been supplied.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.util.DeviceUtils;
import app.main.common.util.click.SafeClickListener;

import com.altatia.video.R;
import com.altatia.video.entity.GoldsBean;
import com.altatia.video.widget.recycler.BaseAdapter;

public class RechargeAdapter extends BaseAdapter<RechargeAdapter.GoldViewHolder, GoldsBean> {

    /**
     * Can be set directly or through setClickListener. While it is null, clicks neither change the
     * selection nor report anything.
     */
    public ItemCallback<GoldsBean> clickListener;

    /**
     * Index of the row that shows selectView. Starting at 0 marks the first row before any click.
     */
    private int selectedPosition = 0;

    @Override
    public GoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_view, parent, false);
        return new GoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoldViewHolder holder, int position) {
        final GoldsBean bean = getData().get(position);
        // An empty bean returns early, so a recycled holder keeps whatever the previous item drew.
        if (CommonUtils.isEmpty(bean)) {
            return;
        }

        holder.priceView.setText(bean.getProductPrice());
        // The bonus shows only when both counts are positive. Number 100 with give 20 shows
        // "100+20", but number 0 with give 20 shows just "0".
        if (bean.getGiveNumber() > 0 && bean.getNumber() > 0) {
            holder.goldView.setText(bean.getNumber() + "+" + bean.getGiveNumber());
        } else {
            holder.goldView.setText(String.valueOf(bean.getNumber()));
        }
        holder.selectView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        try {
            // The icon follows the row index, not the bean. Rows 0 to 2 each have their own
            // drawable, and every later row shares the fourth.
            switch (position) {
                case 0:
                    holder.iconView.setImageResource(R.drawable.recharge_item_1_icon);
                    break;
                case 1:
                    holder.iconView.setImageResource(R.drawable.recharge_item_2_icon);
                    break;
                case 2:
                    holder.iconView.setImageResource(R.drawable.recharge_item_3_icon);
                    break;
                default:
                    holder.iconView.setImageResource(R.drawable.recharge_item_4_icon);
                    break;
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickListener != null) {
                    // Selecting first refreshes all rows before the callback runs, so the callback
                    // sees the new selection already applied.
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


    public void setClickListener(ItemCallback<GoldsBean> clickListener) {
        this.clickListener = clickListener;
    }

    static class GoldViewHolder extends RecyclerView.ViewHolder {

        private TextView goldView;
        private TextView priceView;
        private TextView discountPriceView;
        private ImageView iconView;
        private ImageView selectView;

        public GoldViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.item_gold);
            priceView = itemView.findViewById(R.id.item_price);
            discountPriceView = itemView.findViewById(R.id.item_d_price);
            iconView = itemView.findViewById(R.id.item_icon);
            selectView = itemView.findViewById(R.id.item_select);

            // The strike-through is applied once, when the holder is created, and bind never sets
            // it again.
            DeviceUtils.strikeThrough(discountPriceView);
        }
    }

    /**
     * Accepts any int and rebinds every row, because both the old and the new selected rows must
     * update their marker.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }
}
