/*
 * Lists news messages, each with a formatted time, HTML content and an optional image.
 * onCreateViewHolder stores the parent's context in mContext, which onBindViewHolder then uses
 * when loading images.
 */
package com.altatia.video.mvp.ui.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.NewsBean;
import com.altatia.video.widget.RoundishImageView;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ImageLoader;

public class NewsAdapter extends BaseAdapter<NewsAdapter.NewsHolder, NewsBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
        NewsBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) return;

        // msgTime is multiplied by 1000L, so the product is a long; a msgTime of 90 becomes 90000
        // before DateUtils formats it.
        holder.timeView.setText(DateUtils.formatDateTime(bean.getMsgTime() * 1000L));
        // On API 24 and above the overload with FROM_HTML_MODE_LEGACY is used; if parsing throws,
        // CommonUtils.fromHtmlToText supplies the content instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.contentView.setText(Html.fromHtml(bean.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.contentView.setText(Html.fromHtml(bean.getContent()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.contentView.setText(CommonUtils.fromHtmlToText(bean.getContent()));
        }

        // Visibility is set in both branches, so a recycled holder never keeps the previous item's
        // image state; with no image the view is GONE and takes no space.
        if (CommonUtils.isEmpty(bean.getImg())) {
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageWithDefault(mContext, ImageLoader.getImageUrl(bean.getImg()), holder.coverImage);
        }
    }

    @NonNull
    @Override
    public NewsAdapter.NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_view, parent, false);
        return new NewsHolder(view);
    }

    /**
     * Holds the content text, time text and rounded image of one news row.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {

        private TextView contentView, timeView;
        private RoundishImageView coverImage;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_content);
            timeView = itemView.findViewById(R.id.item_time);
            coverImage = itemView.findViewById(R.id.item_image);
        }
    }
}
