/*
 * Binds a list of DramaBean items into one of three card layouts that setViewType chooses for the
 * whole adapter: a horizontal card, a grid card sized from the screen width and spanCount, or a
 * vertical row with an HTML description. getItemViewType returns that one type for every position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills in the
 * name, watch count, episode label and cover. setViewType and setSpanCount must be called before
 * items are bound, because binding reads both fields. A click on any card starts DramaPlayActivity
 * for its bean, but only after checkLogin() passes.
 */
package com.altatia.video.mvp.ui.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.widget.RoundishImageView;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.util.ImageLoader;
import app.callback.ItemCallback;
import app.main.common.util.click.SafeClickListener;

public class DramaAdapter extends BaseAdapter<RecyclerView.ViewHolder, DramaBean> {

    /**
     * Number of columns used to size grid cards; it is read only in the grid branch of
     * onBindViewHolder and must be above zero, since the width is divided by it.
     */
    private int spanCount = 2;
    /**
     * Layout for every item: 1 gives the horizontal card, 2 the grid card, and any other value the
     * vertical row.
     */
    private int viewType = 0;//0 = 列表 1=横滑 2=网格
    /**
     * When true, vertical rows draw the title in white instead of the dark text color.
     */
    private boolean whiteTheme = false;

    public DramaAdapter() {
    }

    public void setSpanCount(int count) {
        this.spanCount = count;
    }

    public void setOnItemClickListener(ItemCallback<DramaBean> callback) {

    }

    public void setWhiteTheme(boolean theme) {
        this.whiteTheme = theme;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Position is ignored: every item gets the adapter-wide type, and values other than 1 and 2
     * collapse to 0, so one adapter never mixes layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (1 == viewType) {
            return 1;
        } else if (2 == viewType) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DramaBean bean = getData().get(position);
        // A bean that CommonUtils.isEmpty reports as empty is left unbound.
        if (CommonUtils.isEmpty(bean)) return;

        if (holder instanceof DramaItemHolder) {
            DramaItemHolder itemHolder = (DramaItemHolder) holder;
            // Each branch wraps its binding in try/catch, so a failed cast or a missing view
            // prints the stack trace and leaves the rest of that item unbound instead of crashing
            // the list.
            try {
                // The cast needs the container's layout params to be LinearLayout params, which
                // depends on the container's parent in the inflated layout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemHolder.layoutContainer.getLayoutParams();
                // Only the first card gets a 16 dp left inset and only the last a 16 dp right
                // inset; the others are spaced by 10 dp on the right. With three items the
                // left/right margins are 16/10, 0/10 and 0/16, and a single item gets 16 on both
                // sides.
                lp.leftMargin = position == 0 ? ScreenUtils.dpToPx(mContext, 16) : 0;
                lp.rightMargin = (getItemCount() - 1 == position) ? ScreenUtils.dpToPx(mContext, 16) : ScreenUtils.dpToPx(mContext, 10);

                itemHolder.nameView.setText(bean.getName());
                itemHolder.numView.setText(CommonUtils.formatNumber(bean.getWatchNumber()));
                // A finished value of exactly 1 picks the "in total" label and any other value
                // picks "to be continued"; both are formatted with the episode count.
                itemHolder.totalView.setText(mContext.getString(bean.getFinished() != 1 ? R.string.ep_to_be_continued : R.string.ep_in_total, bean.getEpisodeNumber()));
                // The placeholder drawable shows until the cover URL built by
                // ImageLoader.getImageUrl has loaded.
                ImageLoader.getInstance().loadImageWithPlaceholderOnly(mContext, ImageLoader.getImageUrl(bean.getCover()), itemHolder.coverImage, R.drawable.ic_drama_def_bg_v);

                // The listener captures this bean, so a click opens the drama bound to the holder
                // at this moment.
                itemHolder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (checkLogin()) {
                            DramaPlayActivity.start(mContext, bean);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof DramaGridHolder) {
            DramaGridHolder gridHolder = (DramaGridHolder) holder;
            try {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridHolder.layoutContainer.getLayoutParams();
                // Card width is the screen width minus (spanCount + 1) gaps of 15 dp, split across
                // the columns. With spanCount 2 that removes 45 dp; if that comes to 135 px on a
                // 1080 px screen, each card is (1080 - 135) / 2 = 472 px.
                lp.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(mContext, (spanCount + 1) * 15)) / spanCount;
                ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) gridHolder.coverImage.getLayoutParams();
                coverParams.width = lp.width;
                // The cover takes the card width and a height equal to that width divided by
                // 0.6936416, so a 472 px width gives 680 px after truncation to int.
                coverParams.height = (int) (lp.width / 0.6936416F);

                gridHolder.nameView.setText(bean.getName());
                gridHolder.numView.setText(CommonUtils.formatNumber(bean.getWatchNumber()));
                gridHolder.totalView.setText(mContext.getString(bean.getFinished() != 1 ? R.string.ep_to_be_continued : R.string.ep_in_total, bean.getEpisodeNumber()));
                ImageLoader.getInstance().loadImageWithPlaceholderOnly(mContext, ImageLoader.getImageUrl(bean.getCover()), gridHolder.coverImage, R.drawable.ic_drama_def_bg_v);

                gridHolder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (checkLogin()) {
                            DramaPlayActivity.start(mContext, bean);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            DramaVerHolder verHolder = (DramaVerHolder) holder;
            try {
                // The title color follows whiteTheme and is set again on every bind, so a recycled
                // row does not keep the other theme's color.
                verHolder.nameView.setTextColor(mContext.getResources().getColor(whiteTheme ? R.color.white : R.color.text_item_121622));
                verHolder.nameView.setText(bean.getName());
                // The description is parsed as HTML, using the flag-taking overload on API 24 and
                // above; if parsing throws, CommonUtils.fromHtmlToText supplies the text instead.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        verHolder.describeView.setText(Html.fromHtml(bean.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        verHolder.describeView.setText(Html.fromHtml(bean.getDescription()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    verHolder.describeView.setText(CommonUtils.fromHtmlToText(bean.getDescription()));
                }
                verHolder.numView.setText(CommonUtils.formatNumber(bean.getWatchNumber()));
                verHolder.totalView.setText(mContext.getString(bean.getFinished() != 1 ? R.string.ep_to_be_continued : R.string.ep_in_total, bean.getEpisodeNumber()));
                ImageLoader.getInstance().loadImageWithPlaceholderOnly(mContext, ImageLoader.getImageUrl(bean.getCover()), verHolder.coverImage, R.drawable.ic_drama_def_bg_v);

                verHolder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (checkLogin()) {
                            DramaPlayActivity.start(mContext, bean);
                        }
                    }
                });
                // The divider under the row shows only on the last item; it is reset on every bind
                // because holders are recycled between positions.
                verHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context in mContext, which binding uses for resources, dp conversion
        // and image loading, so binding relies on a holder having been created first.
        mContext = parent.getContext();
        // The viewType argument is the value returned by getItemViewType: 1 inflates the
        // horizontal card, 2 the grid card, and anything else the vertical row.
        if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_view, parent, false);
            return new DramaItemHolder(view);

        } else if (2 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_grid_view, parent, false);
            return new DramaGridHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_ver_view, parent, false);
            return new DramaVerHolder(view);
        }
    }

    /**
     * Views of the horizontal card; layoutContainer is the view whose margins are adjusted per
     * position.
     */
    static class DramaItemHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layoutContainer;
        private RoundishImageView coverImage;
        private TextView numView, totalView, nameView;

        public DramaItemHolder(@NonNull View itemView) {
            super(itemView);
            this.layoutContainer = itemView.findViewById(R.id.item_layout);
            this.coverImage = itemView.findViewById(R.id.item_image);
            this.numView = itemView.findViewById(R.id.item_num);
            this.totalView = itemView.findViewById(R.id.item_total);
            this.nameView = itemView.findViewById(R.id.item_name);

        }
    }

    /**
     * Uses the same view ids as the horizontal card but is inflated from the grid layout;
     * layoutContainer and coverImage are resized on bind.
     */
    static class DramaGridHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layoutContainer;
        private RoundishImageView coverImage;
        private TextView numView, totalView, nameView;

        public DramaGridHolder(@NonNull View itemView) {
            super(itemView);
            this.layoutContainer = itemView.findViewById(R.id.item_layout);
            this.coverImage = itemView.findViewById(R.id.item_image);
            this.numView = itemView.findViewById(R.id.item_num);
            this.totalView = itemView.findViewById(R.id.item_total);
            this.nameView = itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * Views of the vertical row, which adds a description and a bottom divider but has no
     * container to resize.
     */
    static class DramaVerHolder extends RecyclerView.ViewHolder {
        private RoundishImageView coverImage;
        private TextView numView, totalView, nameView, describeView;
        private ImageView lineView;

        public DramaVerHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.item_image);
            this.nameView = itemView.findViewById(R.id.item_name);
            this.numView = itemView.findViewById(R.id.item_num);
            this.totalView = itemView.findViewById(R.id.item_total);
            this.describeView = itemView.findViewById(R.id.item_describe);
            this.lineView = itemView.findViewById(R.id.item_line);
        }
    }
}
