/*
 * Builds the drama home list: the item at position 0 is a header showing a looping banner of its
 * bean's banner list, and every later item is a titled section holding a nested DramaAdapter. Each
 * DramaListBean's viewType chooses how its section lays out its dramas, and onBindViewHolder
 * configures the child adapter and its RecyclerView before handing over the list with replaceData.
 * The first element of the data must be the header bean, since its position alone makes it a
 * header. Taps on a section's "more" view go to the callback set through setOnItemClickListener,
 * while banner taps open the player after a login check.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBannerBean;
import com.altatia.video.entity.DramaListBean;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.altatia.video.widget.recycler.BaseAdapter;
import com.altatia.video.widget.recycler.HRecyclerView;
import com.altatia.video.widget.recycler.ReDecorationUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.main.common.util.click.SafeClickListener;
import app.store.UserManager;

import java.util.ArrayList;

public class DramaListAdapter extends BaseAdapter<RecyclerView.ViewHolder, DramaListBean> {

    /**
     * Number of columns for grid sections; it is passed to both the GridLayoutManager and the
     * child adapter so that card widths match the grid.
     */
    private int spanCount = 2;
    public ItemCallback<DramaListBean> clickListener;

    public DramaListAdapter() {
    }

    public void setOnItemClickListener(ItemCallback<DramaListBean> callback) {
        this.clickListener = callback;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * The type depends on position only: 0 for the header at index 0 and 1 for every section.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DramaListBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) return;

        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            try {
                // With no banners only the placeholder is shown.
                if (bean.getDramaBannerList() != null && bean.getDramaBannerList().size() > 0) {
                    headHolder.banner.setVisibility(View.VISIBLE);
                    headHolder.defaultImage.setVisibility(View.INVISIBLE);
                    headHolder.banner.setStartPosition(1);
                    headHolder.banner.setDatas(bean.getDramaBannerList());
                } else {
                    headHolder.banner.setVisibility(View.INVISIBLE);
                    headHolder.defaultImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Every position other than 0 reaches this branch, so the holder is a ListHolder.
            ListHolder listHolder = (ListHolder) holder;
            // The section container starts GONE (set in ListHolder), is shown once a non-empty
            // list arrives and hidden again for an empty one.
            if (bean.getDramaList() != null && bean.getDramaList().size() > 0 && listHolder.layoutContainer.getVisibility() == View.GONE) {
                listHolder.layoutContainer.setVisibility(View.VISIBLE);
            } else if (bean.getDramaList() == null || bean.getDramaList().size() == 0) {
                listHolder.layoutContainer.setVisibility(View.GONE);
            }

            listHolder.typeView.setText(bean.getName());
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) listHolder.childRecyclerView.getLayoutParams();
            // Section viewType 1 maps to the child's horizontal card with a 15 dp bottom margin, 2
            // to the vertical row and 3 to the grid; any other value leaves the child's layout
            // manager, view type and margin as an earlier bind left them, or unset on a new
            // holder.
            switch (bean.getViewType()) {
                case 1:
                    //横滑
                    listHolder.childAdapter.setViewType(1);
                    // A new layout manager is installed on every bind, replacing whichever one a
                    // recycled holder had.
                    listHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(listHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    lp.bottomMargin = ScreenUtils.dpToPx(mContext, 15);
                    break;

                case 2:
                    //竖滑
                    listHolder.childAdapter.setViewType(0);
                    listHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(listHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                    lp.bottomMargin = 0;
                    break;

                case 3:
                    //网格
                    listHolder.childAdapter.setViewType(2);
                    listHolder.childRecyclerView.setLayoutManager(new GridLayoutManager(listHolder.itemView.getContext(), spanCount, LinearLayoutManager.VERTICAL, false));
                    listHolder.childAdapter.setSpanCount(spanCount);
                    // Checking the decoration count keeps rebinds of the same holder from stacking
                    // another set of 15 dp grid dividers.
                    if (listHolder.childRecyclerView.getItemDecorationCount() == 0) {
                        ReDecorationUtils.addGridDividers(listHolder.childRecyclerView, ScreenUtils.dpToPx(mContext, 15), spanCount, false);
                    }
                    lp.bottomMargin = 0;
                    break;

            }
            // The child adapter's view type and span count are set above before its data is
            // replaced, so its items bind with the current section's settings.
            listHolder.childAdapter.replaceData(bean.getDramaList());
            // The listener reports the section bean and the position captured at bind time.
            listHolder.moreView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemSelected(bean, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is stored here and used by binding for dp conversion.
        mContext = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_head_view, parent, false);
            return new HeadHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_list_view, parent, false);
            return new ListHolder(view);
        }
    }

    /**
     * Section row with a title, a "more" link and a nested list; its DramaAdapter is created once
     * per holder and reused across binds.
     */
    static class ListHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutContainer;
        private TextView typeView, moreView;
        private HRecyclerView childRecyclerView;
        private DramaAdapter childAdapter;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            layoutContainer = itemView.findViewById(R.id.item_layout);
            typeView = itemView.findViewById(R.id.item_type);
            moreView = itemView.findViewById(R.id.item_more);
            childRecyclerView = itemView.findViewById(R.id.item_rv_list);
            childAdapter = new DramaAdapter();
            childRecyclerView.setAdapter(childAdapter);
            layoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Header row wrapping the banner and a default image that is shown when there are no banners.
     */
    public static class HeadHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private ImageView defaultImage;
        private RelativeLayout bannerContainer;
        private DramaBannerAdapter bannerAdapter;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            bannerContainer = itemView.findViewById(R.id.item_banner_view);
            banner = itemView.findViewById(R.id.item_banner);
            defaultImage = itemView.findViewById(R.id.item_banner_def);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
            // The banner area's height is the screen width divided by 1.097561, so a 1000 px wide
            // screen gives 911 px.
            lp.height = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 1.097561F);

            // The banner adapter starts with an empty list; onBindViewHolder later supplies the
            // beans through banner.setDatas.
            bannerAdapter = new DramaBannerAdapter(new ArrayList<>());
            banner.setLoopTime(5000);//循环播放时间
            // Indicator setup raises the bottom margin to 23 dp and writes it back with
            // setIndicatorMargins; it is guarded so that a failure is printed and the banner still
            // gets its adapter below.
            try {
                banner.setIndicator(new CircleIndicator(itemView.getContext()));
                banner.getIndicator().getIndicatorConfig().getMargins().bottomMargin = ScreenUtils.dpToPx(itemView.getContext(), 23);
                banner.setIndicatorMargins(banner.getIndicator().getIndicatorConfig().getMargins());
            } catch (Exception e) {
                e.printStackTrace();
            }
            banner.setAdapter(bannerAdapter, true);
            bannerAdapter.setOnBannerClickListener(new ItemCallback<DramaBannerBean>() {
                @Override
                public void onItemSelected(DramaBannerBean item, int position) {
                    // A banner tap opens the player for the bean's drama only when UserManager
                    // reports a login.
                    if (UserManager.getInstance().checkLogin()) {
                        DramaPlayActivity.start(itemView.getContext(), item.getDrama());
                    }
                }
            });
        }
    }
}
