/*
 * Shows watch-history rows for DramaBean items: cover, name, when the drama was last watched, and
 * which episode was reached and how far in. Rows are filled from getData(), and taps pass the bean
 * and its position to the listener set by setListener, if one is set.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DramaHistoryAdapter extends BaseAdapter<DramaHistoryAdapter.DramaHistoryViewHolder, DramaBean> {

    public ItemCallback<DramaBean> listener;

    public void setListener(ItemCallback<DramaBean> listener) {
        this.listener = listener;
    }

    @Override
    public DramaHistoryViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_history_view, parent, false);
        return new DramaHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DramaHistoryViewHolder holder, int position) {
        final DramaBean bean = getData().get(position);
        // When CommonUtils.isEmpty reports the bean empty, the row is skipped and keeps whatever
        // it last showed.
        if (CommonUtils.isEmpty(bean)) return;
        // An exception anywhere in binding is printed and dropped, which can leave a row partly
        // filled.
        try {
            holder.nameView.setText(bean.getName());
            // historyTime and vTime are both in seconds and are multiplied by 1000 to get
            // milliseconds. historyTime is shown as a date-time, and vTime as a duration inside
            // history_ep.
            holder.lastWatchTimeView.setText(DateUtils.formatDateTime(bean.getHistoryTime() * 1000L));
            holder.viewingTimeView.setText(mContext.getResources().getString(R.string.history_ep, bean.getEpNum(), DateUtils.formatDuration(bean.getVTime() * 1000L)));
            ImageLoader.getInstance().loadRoundImage(mContext, ImageLoader.getImageUrl(bean.getCover()), holder.coverImage);
            // 点击事件
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != listener) {
                        // The position passed here is the one captured when the row was bound.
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

    static class DramaHistoryViewHolder extends RecyclerView.ViewHolder {
        private RoundishImageView coverImage;
        private TextView nameView, lastWatchTimeView, viewingTimeView;

        public DramaHistoryViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_image);
            lastWatchTimeView = itemView.findViewById(R.id.item_time);
            viewingTimeView = itemView.findViewById(R.id.item_viewing_time);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }

}
