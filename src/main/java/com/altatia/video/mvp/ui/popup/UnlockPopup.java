/*
 * Bottom sheet that asks the user to unlock a drama episode, either with gold or through the VIP
 * or recharge screens. onCreate reads the cost and episode number from the DramaBean, shows the
 * cost and the user's balance from UserManager, and wires up each option. sourceItem and the
 * episode label are passed on to VipActivity and RechargeActivity. AppConfig decides whether the
 * VIP option appears, and refreshMyGold lets the caller update the shown balance later.
 */
package com.altatia.video.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.ui.activity.RechargeActivity;
import com.altatia.video.mvp.ui.activity.VipActivity;

import app.frame.base.listener.OnUnlockListener;
import app.store.AppConfig;
import app.store.UserManager;
import app.util.CommonUtils;
import app.util.DeviceUtils;
import app.main.common.util.click.SafeClickListener;

public class UnlockPopup extends BottomPopupView {

    private OnUnlockListener unlockCallback;
    private DramaBean drama;
    /**
     * When no drama is given, these stay 0 and empty, so the cost shown is 0 and the episode label
     * passed on is empty.
     */
    private int goldNum = 0;
    /**
     * This is the text highlighted in the VIP mask line. When it is empty, the mask view is hidden
     * instead of formatted.
     */
    private String vipMaskText = "";
    private String episodeText = "";
    private int sourceItem = 0;

    private TextView noticeView, myGoldView, goldNumView, vipMaskView, rechargeView;

    public UnlockPopup(@NonNull Context context, int sourceItem, DramaBean drama, OnUnlockListener callback) {
        super(context);
        this.sourceItem = sourceItem;
        this.drama = drama;
        this.unlockCallback = callback;
    }

    public DramaBean getDrama() {
        return drama;
    }

    /**
     * Formats unlock_vip_mask with vipMaskText and makes that substring bold with no underline. It
     * is called only when vipMaskText is non-empty and expects the formatted string to contain it,
     * since an indexOf result of -1 would make setSpan throw.
     */
    private void setVipMask(TextView textView) {
        String maskText = getContext().getString(R.string.unlock_vip_mask, vipMaskText);
        SpannableString spanString = new SpannableString(maskText);
        int vipIndex = maskText.indexOf(vipMaskText);
        spanString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }, vipIndex, vipIndex + vipMaskText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanString);
        textView.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        noticeView = findViewById(R.id.lock_notice_1);
        goldNumView = findViewById(R.id.lock_gold_num);
        vipMaskView = findViewById(R.id.lock_vip_mask);
        myGoldView = findViewById(R.id.my_gold_num);
        rechargeView = findViewById(R.id.gold_recharge);
        DeviceUtils.applyFont(rechargeView);
        if (drama != null) {
            goldNum = drama.getGold();
            episodeText = "第" + drama.getEpNum() + "集";
        }
        noticeView.setText(getContext().getString(R.string.unlock_notice_1, goldNum));
        goldNumView.setText(getContext().getString(R.string.unlock_with, goldNum));
        myGoldView.setText(UserManager.getInstance().getGoldString());
        if (CommonUtils.isEmpty(vipMaskText)){
            vipMaskView.setVisibility(View.GONE);
        } else {
            setVipMask(vipMaskView);
        }
        findViewById(R.id.lock_vip).setVisibility(AppConfig.getInstance().isShowDramaVipRecharge() ? View.VISIBLE : View.GONE);
        // The gold line is normal weight when the VIP option is visible and bold when it is
        // hidden.
        goldNumView.setTypeface(Typeface.DEFAULT, AppConfig.getInstance().isShowDramaVipRecharge() ? Typeface.NORMAL : Typeface.BOLD);
        findViewById(R.id.lock_vip).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The context is cast to Activity, so the VIP click needs the popup to be built
                // with an Activity context.
                VipActivity.start((Activity) getContext(), 1, episodeText, sourceItem);
                dialog.dismiss();
            }
        });
        findViewById(R.id.lock_gold_layout).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Only a strictly greater cost sends the user to recharge. With a cost of 60, a
                // balance of 50 opens RechargeActivity, while a balance of 60 calls onUnlock.
                // Neither branch dismisses the popup.
                if (goldNum > UserManager.getInstance().getGold()){
                    RechargeActivity.start(getContext(), 1, episodeText, sourceItem);
                } else {
                    if (unlockCallback != null) {
                        unlockCallback.onUnlock();
                    }
                }
            }
        });
        rechargeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RechargeActivity.start(getContext(), 1, episodeText, sourceItem);
                dialog.dismiss();
            }
        });
        // Only the VIP, recharge and close controls dismiss the popup; the gold option leaves it
        // open.
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    /**
     * Does nothing until onCreate() has found the view.
     */
    public void refreshMyGold() {
        if (myGoldView != null) {
            myGoldView.setText(UserManager.getInstance().getGoldString());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_lock_view;
    }
}
