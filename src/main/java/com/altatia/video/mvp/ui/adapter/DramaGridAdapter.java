/*
 * Lays out DramaBean items as grid cards with cover, name and watched-episode line. Cards can be
 * resized to a width given by setItemWidth. An edit mode shows a check mark on each card.
 * Selection is kept on each bean, so it survives rebinds, and setEditMode stores the flag and
 * rebinds all cards. Taps go to the listener along with the bean and its position.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.widget.RoundishImageView;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.main.common.util.click.SafeClickListener;

public class DramaGridAdapter extends BaseAdapter<DramaGridAdapter.DramaGridViewHolder, DramaBean> {

    /**
     * Zero means no width was set, and the layout's own sizes are kept.
     */
    private int itemWidth = 0;
    private boolean editMode = false;
    public ItemCallback<DramaBean> listener;

    public void setListener(ItemCallback<DramaBean> listener) {
        this.listener = listener;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    @Override
    public DramaGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_binge_view1, parent, false);
        return new DramaGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DramaGridViewHolder holder, int position) {
        final DramaBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) return;
        try {
            // setItemWidth does not refresh rows, so a new width shows only from the next bind on.
            if(itemWidth > 0){
                ViewGroup.LayoutParams itemParams = holder.itemLayout.getLayoutParams();
                ((LinearLayout.LayoutParams)itemParams).width = this.itemWidth;
                ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) holder.coverImage.getLayoutParams();
                coverParams.width = itemWidth;
                // Cover height is the width divided by 0.72727275, so an itemWidth of 320 gives a
                // cover 320 wide and (int)(320 / 0.72727275) = 440 tall.
                coverParams.height = (int)(this.itemWidth / 0.72727275F);
            }
            // 编辑模式
            if (editMode) {
                holder.checkView.setVisibility(View.VISIBLE);
                // The check mark mirrors the bean's stored selection, so a recycled view does not
                // keep the last row's state.
                holder.checkView.setSelected(bean.isSelect());
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            holder.nameView.setText(bean.getName());
            // vTime is scaled from seconds to milliseconds for formatDuration and fills history_ep
            // together with the episode number.
            holder.timeView.setText(mContext.getResources().getString(R.string.history_ep, bean.getEpNum(), DateUtils.formatDuration(bean.getVTime() * 1000L)));
            ImageLoader.getInstance().loadRoundImage(mContext, ImageLoader.getImageUrl(bean.getCover()), holder.coverImage);
            // 点击事件
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != listener) {
                        if (editMode) {
                            // In edit mode a tap flips the check view and writes the new state to
                            // the bean before notifying the listener; without a listener, nothing
                            // flips.
                            holder.checkView.setSelected(!holder.checkView.isSelected());
                            bean.setSelect(holder.checkView.isSelected());
                        }
                        listener.onItemSelected(bean, position);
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

    public boolean getEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        // Rebinds every card so the check marks appear or hide together.
        notifyDataSetChanged();
    }

    static class DramaGridViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkView;
        private RoundishImageView coverImage;
        private TextView nameView, timeView;
        private ConstraintLayout itemLayout;

        public DramaGridViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            coverImage = itemView.findViewById(R.id.item_image);
            timeView = itemView.findViewById(R.id.item_viewing_time);
            nameView = itemView.findViewById(R.id.item_name);
            checkView = itemView.findViewById(R.id.item_check);
        }
    }

}
