/*
 * Binds daily sign-in rewards (SignBean) to rows, styling each one by whether it is today, whether
 * its status is 1, and whether it is day 6 or 7. Binding today's row calls
 * SignListener.onSignClick. Binding the last row counts the status-1 items in the whole list and
 * reports that count through onSignStateChanged. setFullWidth switches rows between full width and
 * wrap-content width with a right margin.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SignListener;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import com.altatia.video.R;
import com.altatia.video.entity.SignBean;
import com.altatia.video.widget.recycler.BaseAdapter;

public class SignAdapter extends BaseAdapter<SignAdapter.SignViewHolder, SignBean> {

    /**
     * True stretches each row to the parent's width. False wraps the content and adds a 9dp right
     * margin.
     */
    private boolean fullWidth = true;

    /**
     * May be null, in which case both callbacks are skipped.
     */
    public SignListener listener;
    /**
     * Reset to 0 and rebuilt over the whole list each time the last row is bound.
     */
    private int signedCount = 0;

    public SignAdapter(SignListener listener) {
        this.listener = listener;
    }

    @Override
    public SignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_view, parent, false);
        return new SignViewHolder(view);
    }

    /**
     * Spins the image one full turn every 5 seconds about its centre, at a steady rate and without
     * end. Errors are printed and ignored.
     */
    private void startRotateAnimation(ImageView imageView) {
        try {
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setFillAfter(true);

            imageView.setAnimation(rotateAnimation);
            rotateAnimation.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SignViewHolder holder, int position) {
        // The cast requires signLayout's parent to be a RelativeLayout. Width is set before the
        // empty check, so empty rows are sized too.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.signLayout.getLayoutParams();
        if (fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // dpToPx turns 9dp into pixels for this context. The margin is set only in wrap mode.
            params.rightMargin = ScreenUtils.dpToPx(mContext, 9.0F);
        }

        final SignBean bean = getData().get(position);
        if (CommonUtils.isEmpty(bean)) {
            return;
        }

        holder.numView.setText(String.valueOf(bean.getGold()));
        holder.daysView.setText(mContext.getString(R.string.sign_item_days, bean.getDay()));

        // The halo is hidden by default. Only today's unsigned row shows it again below, so a
        // recycled holder does not carry it over.
        holder.bgView.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the label's space for days other than 7.
        holder.hotNumView.setVisibility(bean.getDay() == 7 ? View.VISIBLE : View.INVISIBLE);
        holder.numView.setSelected(bean.getStatus() == 1);
        if (bean.isToday()) {
            // 今天
            if (listener != null) {
                // Fires on every bind of today's row, so it runs again each time that row is
                // rebound or scrolls back into view.
                listener.onSignClick(bean, position);
            }

            // If today is unsigned, the row gets the highlighted background, today's coin and the
            // spinning halo. If today is signed, it gets the grey style used for signed days.
            if (bean.getStatus() != 1) {
                holder.itemContainer.setBackgroundResource(R.drawable.sign_item_today_bg);
                holder.iconView.setImageResource(R.drawable.sign_today_gold_ic);

                holder.bgView.setVisibility(View.VISIBLE);
                startRotateAnimation(holder.bgView);
            } else {
                holder.itemContainer.setBackgroundResource(R.drawable.sign_item_grey_bg);
                holder.iconView.setImageResource(R.drawable.sign_grey_gold_ic);
            }
        } else {
            // 不是今天
            if (bean.getStatus() != 1) {
                // An unsigned day 7 moves its gold into the extra label. Gold 50 shows "+50" there
                // and leaves numView empty.
                if (bean.getDay() == 7) {
                    // 第七天
                    holder.itemContainer.setBackgroundResource(R.drawable.sign_item_7_bg);
                    holder.iconView.setImageResource(R.drawable.sign_item_gold_7);
                    holder.hotNumView.setText("+" + bean.getGold());
                    holder.numView.setText("");
                } else {
                    holder.itemContainer.setBackgroundResource(R.drawable.sign_item_grey_bg);
                    // For unsigned days other than 7, day 6 gets the gold_3 icon and every other
                    // day gets gold_2.
                    holder.iconView.setImageResource(bean.getDay() == 6 ? R.drawable.sign_item_gold_3 : R.drawable.sign_item_gold_2);
                }
            } else {
                holder.itemContainer.setBackgroundResource(R.drawable.sign_item_grey_bg);
                holder.iconView.setImageResource(R.drawable.sign_grey_gold_ic);
            }
        }

        // If the last bean is empty, the early return above skips this report. The count covers
        // every item with status 1, whichever items were bound this time.
        if (position == getItemCount() - 1) {
            // 最后一个选项
            signedCount = 0;
            for (SignBean item : getData()) {
                // Null items are skipped. Statuses 1, 1, 0 give a count of 2.
                if (item != null && item.getStatus() == 1) signedCount += 1;
            }
            if (listener != null) {
                listener.onSignStateChanged(this.signedCount);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    static class SignViewHolder extends RecyclerView.ViewHolder {

        // Item的容器
        private RelativeLayout signLayout;
        // 条目
        private LinearLayout itemContainer;
        // 数字
        private TextView numView;

        // 今日选项旋转光圈
        private ImageView bgView;
        // 金币
        private ImageView iconView;
        // 额外的金币数字提示
        private TextView hotNumView;
        // 天数
        private TextView daysView;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            signLayout = itemView.findViewById(R.id.item_sign_layout);
            itemContainer = itemView.findViewById(R.id.sign_item_view);
            numView = itemView.findViewById(R.id.item_num);

            bgView = itemView.findViewById(R.id.item_image_bg);
            iconView = itemView.findViewById(R.id.item_image);
            hotNumView = itemView.findViewById(R.id.item_hot_num);
            daysView = itemView.findViewById(R.id.item_days);
        }
    }

    /**
     * Read only during bind, so rows already on screen keep their width until they are bound
     * again.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }
}
