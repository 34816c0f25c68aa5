/*
 * Lists DramaBean items with cover, name and a watched-episode line, and can switch into an edit
 * mode where each row shows a check mark. The selection lives on each bean through
 * isSelect/setSelect, so it survives rebinds. setEditMode stores the flag and rebinds every row.
 * Taps go to the listener given to setListener, along with the bean and its position.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class DramaBingeAdapter extends BaseAdapter<DramaBingeAdapter.DramaBingeViewHolder, DramaBean> {

    /**
     * Read at bind time and again inside each click, so changing it through setEditMode alters
     * both how rows look and what a tap does.
     */
    private boolean editMode = false;
    public ItemCallback<DramaBean> listener;

    public void setListener(ItemCallback<DramaBean> listener) {
        this.listener = listener;
    }

    @Override
    public DramaBingeViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_binge_view, parent, false);
        return new DramaBingeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DramaBingeViewHolder holder, int position) {
        final DramaBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) return;
        // Any exception while binding is printed and dropped, so a row can be left partly filled.
        try {
            // 编辑模式
            if (editMode) {
                holder.checkView.setVisibility(View.VISIBLE);
                // The check mark mirrors the bean's stored selection, so a recycled view does not
                // carry over the previous row's state.
                holder.checkView.setSelected(bean.isSelect());
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            holder.nameView.setText(bean.getName());
            // vTime is scaled from seconds to milliseconds for formatDuration, and that text fills
            // the history_ep string together with the episode number.
            holder.timeView.setText(mContext.getResources().getString(R.string.history_ep, bean.getEpNum(), DateUtils.formatDuration(bean.getVTime() * 1000L)));
            ImageLoader.getInstance().loadRoundImage(mContext, ImageLoader.getImageUrl(bean.getCover()), holder.coverImage);
            // 点击事件
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != listener) {
                        if (editMode) {
                            // In edit mode a tap flips the check view and copies the new state
                            // into the bean before the listener hears of it; with no listener set,
                            // nothing flips.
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

    // No-op: this adapter does not resize its items.
    public void setItemWidth(int width) {
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public boolean getEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean isEditMode) {
        // notifyDataSetChanged rebinds all rows, so every check mark appears or hides at once.
        this.editMode = isEditMode;
        notifyDataSetChanged();
    }

    static class DramaBingeViewHolder extends RecyclerView.ViewHolder {
        private RoundishImageView coverImage;
        private ImageView checkView;
        private TextView nameView, timeView;

        public DramaBingeViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_image);
            timeView = itemView.findViewById(R.id.item_viewing_time);
            nameView = itemView.findViewById(R.id.item_name);
            checkView = itemView.findViewById(R.id.item_check);
        }
    }

}
