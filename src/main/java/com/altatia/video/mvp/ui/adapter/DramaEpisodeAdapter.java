/*
 * Shows a drama's episodes as numbered cells sized to fit five across the screen. The cell at
 * selectedPosition gets a playing icon, and a lock appears on episodes that isEpisodeUnlocked
 * rejects. setSelectedPosition only stores the index and does not refresh rows, so the change
 * shows on the next rebind. Taps hand the bean and its position to the listener.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import app.callback.ItemCallback;
import app.store.UserManager;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.main.common.util.click.SafeClickListener;

public class DramaEpisodeAdapter extends BaseAdapter<DramaEpisodeAdapter.DramaEpisodeViewHolder, DramaBean> {

    /**
     * Zero-based adapter position; the default 0 marks the first episode as playing.
     */
    private int selectedPosition = 0;
    private ItemCallback<DramaBean> listener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(ItemCallback<DramaBean> listener) {
        this.listener = listener;
    }

    @Override
    public DramaEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_d_details_view, parent, false);
        return new DramaEpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DramaEpisodeViewHolder holder, int position) {
        final DramaBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) return;
        try {
            int horizontalPadding = ScreenUtils.dpToPx(mContext, 50f);
            // Each cell is a fifth of the screen width left after 50dp of padding, and its height
            // is that width divided by 1.28. On a 1080px screen where 50dp is 150px, width is
            // (1080 - 150) / 5 = 186 and height is (int)(186 / 1.28) = 145.
            mWidth = (ScreenUtils.getScreenWidth(mContext) - horizontalPadding) / 5;
            mHeight = (int) (mWidth / 1.28f);
            // The casts below assume itemLayout sits in a LinearLayout; other layout params throw
            // ClassCastException, which the catch prints and swallows.
            ViewGroup.LayoutParams itemParams = holder.itemLayout.getLayoutParams();
            ((LinearLayout.LayoutParams)itemParams).width = mWidth;
            ((LinearLayout.LayoutParams)itemParams).height = mHeight;

            // The selected cell shows the playing icon in place of its number; INVISIBLE rather
            // than GONE keeps both views taking up space.
            holder.playingIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            holder.episodeText.setVisibility(selectedPosition != position ? View.VISIBLE : View.INVISIBLE);
            // Labels come from the one-based position, not from the bean, so position 0 shows "1".
            holder.episodeText.setText(String.format("%d" , (position + 1)));
            // A getIsHave() value of 1 is what counts as permission for watchType 1.
            holder.lockIcon.setVisibility(isEpisodeUnlocked(bean.getWatchType(), 1 == bean.getIsHave()) ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if(null != listener){
                        listener.onItemSelected(bean, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(DramaEpisodeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only logs the one-based page number of the cell being attached.
        Logger.logDebug("ViewPager2View 加入屏幕 第" + (holder.getAbsoluteAdapterPosition() + 1) + "页");
    }

    @Override
    public void onViewDetachedFromWindow(DramaEpisodeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Decides whether the lock icon is hidden. watchType 0 unlocks, watchType 1 unlocks only when
     * havePermission is true, and any other type falls through to locked; for example, watchType 1
     * with getIsHave() of 0 shows the lock.
     */
    public boolean isEpisodeUnlocked(int watchType, boolean havePermission) {
        if (UserManager.getInstance().isVipExpired()) {
            return true;
        }
        switch (watchType) {
            case 0:
                return true;
            case 1:
                return havePermission;
        }
        return false;
    }

    static class DramaEpisodeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView lockIcon, playingIcon;
        private TextView episodeText;

        public DramaEpisodeViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            lockIcon = itemView.findViewById(R.id.item_lock);
            episodeText = itemView.findViewById(R.id.item_ep);
            playingIcon = itemView.findViewById(R.id.item_playing);
        }
    }

}
