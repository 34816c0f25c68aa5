/*
 * Feeds DramaBannerBean items to the banner library's pager, loading each bean's banner image into
 * a rounded cover view and forwarding taps. onCreateHolder stores the parent's context, which
 * onBindView then uses for image loading. A tap calls the callback registered through
 * setOnBannerClickListener, passing the bean and the position given to onBindView.
 */
package com.altatia.video.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBannerBean;
import com.altatia.video.widget.RoundishImageView;
import com.youth.banner.adapter.BannerAdapter;
import app.util.ImageLoader;
import app.callback.ItemCallback;
import app.main.common.util.click.SafeClickListener;

import java.util.List;

public class DramaBannerAdapter extends BannerAdapter<DramaBannerBean, DramaBannerAdapter.BannerHolder> {

    /**
     * Set in onCreateHolder, so it stays null until the first holder has been created.
     */
    private Context context;
    public ItemCallback<DramaBannerBean> clickListener;

    public DramaBannerAdapter(List<DramaBannerBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(DramaBannerAdapter.BannerHolder holder, DramaBannerBean bean, int position, int size) {
        // Image loading and listener setup are wrapped so that an error prints its stack trace
        // instead of breaking the banner.
        try {
            ImageLoader.getInstance().loadImageWithPlaceholderOnly(context, ImageLoader.getImageUrl(bean.getBanner()), holder.coverImage, R.drawable.home_banner_def);
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // With no callback registered, taps do nothing.
                    if (clickListener != null) {
                        clickListener.onItemSelected(bean, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_drama_banner_view, parent, false);
        return new BannerHolder(view);
    }

    public void setOnBannerClickListener(ItemCallback<DramaBannerBean> callback) {
        this.clickListener = callback;
    }

    /**
     * Keeps only the cover image, the single view that onBindView fills.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {

        private RoundishImageView coverImage;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            TextView numView = itemView.findViewById(R.id.item_num);
            TextView nameView = itemView.findViewById(R.id.item_name);
            TextView describeView = itemView.findViewById(R.id.item_describe);
            ConstraintLayout layoutContainer = itemView.findViewById(R.id.item_layout);
            coverImage = itemView.findViewById(R.id.item_image);
        }
    }
}
