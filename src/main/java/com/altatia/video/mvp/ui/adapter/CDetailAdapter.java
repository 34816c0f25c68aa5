/*
 * Shows a list of CDetailBean records, one row each, with remark, creation time and a signed
 * change amount. onCreateViewHolder inflates each row, onBindViewHolder fills it from getData(),
 * and the size of that list is the item count.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.CDetailBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.util.CommonUtils;
import app.util.DateUtils;

public class CDetailAdapter extends BaseAdapter<CDetailAdapter.CDetailViewHolder, CDetailBean> {

    @Override
    public CDetailViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_c_detail_view, parent, false);
        return new CDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CDetailViewHolder holder, int position) {
        CDetailBean bean = getData().get(position);
        // When CommonUtils.isEmpty reports the bean empty, the row is not bound and keeps whatever
        // a recycled view last showed.
        if (CommonUtils.isEmpty(bean)) return;
        holder.nameView.setText(bean.getRemark());
        // getCreatedAt() is in seconds and is scaled to milliseconds for formatting.
        holder.timeView.setText(DateUtils.formatDateTime(bean.getCreatedAt() * 1000L));
        // Only transactionType 0 gets a minus sign and any other value gets a plus, so type 0 with
        // changeNumber 50 shows "-50" and type 2 with 50 shows "+50".
        holder.goldView.setText((0 == bean.getTransactionType() ? "-" : "+") + bean.getChangeNumber());
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    static class CDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView goldView, nameView, timeView;

        public CDetailViewHolder(View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.item_gold);
            nameView = itemView.findViewById(R.id.item_name);
            timeView = itemView.findViewById(R.id.item_time);
        }
    }

}
