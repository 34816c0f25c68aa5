/*
 * Shows a VIP purchase sheet, sells the chosen plan through the billing client and closes itself
 * when done. initData reads the launch extras, prepares the notice and list, and asks the
 * presenter for plans. showVipList hands those plans to queryProductDetails, which copies store
 * prices onto them, keeps the returned ProductDetails in productDetailsList and slides the card
 * in. A tapped plan makes the presenter create an order; showVipOrder starts the purchase with the
 * matching ProductDetails, and the resulting purchase is sent to the presenter and queued as a
 * pending order. showPayStatus then consumes the purchase, posts refresh events through EventBus
 * and closes the page with closePage.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.RechargeBean;
import com.altatia.video.entity.VipBean;
import com.altatia.video.mvp.presenter.VipPresenter;
import com.altatia.video.mvp.ui.adapter.VipAdapter;
import com.altatia.video.payment.model.CurrencyEntity;

import app.analytics.FacebookEvents;
import app.analytics.TrackingEvents;
import app.di.component.VipComponentImpl;
import app.callback.ItemCallback;
import app.store.UserManager;
import app.mvp.contract.VipViewContract;
import app.pay.BillingManager;
import app.pay.PayManager;
import app.billing.listener.OrderListener;
import app.billing.listener.ProductListener;
import app.billing.listener.StateListener;
import app.util.AnimationHelper;
import app.util.DateUtils;
import app.util.Logger;
import app.util.anim.OnAnimationEndListener;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class VipActivity extends BaseActivity<VipPresenter> implements VipViewContract {

    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.vip_title)
    TextView vipTitle;
    @BindView(R.id.current_vip_time)
    TextView currentVipTime;
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    @BindView(R.id.vip_notice)
    TextView vipNotice;
    @BindView(R.id.vip_cl_layout)
    ConstraintLayout vipClLayout;
    @BindView(R.id.vip_bg_layout)
    LinearLayout vipBGLayout;

    private VipAdapter vipAdapter;
    /**
     * Source of the visit, passed to createVipOrder; refreshAndClose posts the video-list refresh
     * only when it equals 1.
     */
    private int sourceType = 2;
    private int dramaId = 0;
    /**
     * Passed to createVipOrder as the visit's origin label.
     */
    private String sourceItem = "个人中心";

    /**
     * Currency code sent with the purchase event in showPayStatus; nothing in this class changes
     * it.
     */
    private String currency = "MYR";
    /**
     * Holds the tapped plan's getAndroidPrice() value for the purchase event; it stays empty if no
     * plan was tapped.
     */
    private String selectedVipId = "";

    /**
     * Store products from the latest query, cleared and refilled on each load and searched by
     * product id in showVipOrder, so an order for a product missing from it ends with a failure
     * toast.
     */
    private List<ProductDetails> productDetailsList = new ArrayList<>();

    /**
     * Extras must use the keys read in initData: source, source_item and dramaId. The transition
     * is disabled here and in closePage, so the sheet's own enter and exit animations are the only
     * motion.
     */
    public static void start(Activity activity, int source, String sourceItem, int dramaId) {
        Intent intent = new Intent(activity, VipActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("source_item", sourceItem);
        intent.putExtra("dramaId", dramaId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler through VipActivity_ViewBinding;
        // every view field stays null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        if (getIntent() != null) {
            // Missing extras fall back to 0 and replace the field defaults, so sourceType becomes
            // 0 rather than 2 when source is absent, and sourceItem becomes null when source_item
            // is absent.
            sourceType = getIntent().getIntExtra("source", 0);
            dramaId = getIntent().getIntExtra("dramaId", 0);
            sourceItem = getIntent().getStringExtra("source_item");
        }

        // The card stays hidden until store prices arrive; while it is INVISIBLE, closePage
        // finishes at once without the exit animation.
        vipClLayout.setVisibility(View.INVISIBLE);

        initNoticeText();

        initVipList();

        // getVipTime() is multiplied by 1000 before formatting, so a value of 60 is passed as
        // 60000; the due_on text is used when isVipExpired() returns true, otherwise no_vip.
        currentVipTime.setText(UserManager.getInstance().isVipExpired() ? getString(R.string.due_on, DateUtils.formatDate(UserManager.getInstance().getVipTime() * 1000L)) : getString(R.string.no_vip));

        // 访问
        TrackingEvents.logEvent(TrackingEvents.VIP_RECHARGE_IM);

        // Starts the load chain; the presenter's plan list comes back through showVipList.
        mPresenter.loadVipList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the dependency component with this activity as its module and injects this
        // activity's dependencies, which the presenter calls in initData and the callbacks rely
        // on.
        VipComponentImpl.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through closePage so it plays the same exit animation as the close
        // controls instead of finishing immediately.
        closePage();
    }

    @OnClick({R.id.need_offset_view, R.id.popup_close, R.id.vip_bg_layout})
    public void onClick(View view) {
        // All three views close the page: the status-bar spacer, the close button and the dimmed
        // background.
        switch (view.getId()) {
            case R.id.need_offset_view:
            case R.id.popup_close:
            case R.id.vip_bg_layout:
                closePage();
                break;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showVipList(List<VipBean> list) {
        try {
            // An empty plan list closes the page; a null list throws inside the try and is only
            // printed, leaving the page open with the card hidden.
            if (list.size() > 0) {
                queryProductDetails(list);
            } else {
                closePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVipOrder(OrderInfoBean orderInfoBean, String id) {
        // A null order shows only the failure toast.
        if (orderInfoBean != null) {

            ProductDetails productDetails = null;
            for (ProductDetails productDetails1 : productDetailsList) {
                // The first entry whose getProductId() equals id is used.
                if (productDetails1.getProductId().equals(id)) {
                    productDetails = productDetails1;
                    break;
                }
            }
            if (productDetails != null) {
                // 购买前
                TrackingEvents.logEventWithParam(TrackingEvents.VIP_RECHARGE_AROUSE, id);
                // The loading indicator stays until one of the OrderListener callbacks hides it.
                showLoading();
                // Effectively final copy so the anonymous listener can read the matched product.
                ProductDetails finalProductDetails = productDetails;
                BillingManager.getInstance().launchPurchaseFlow(VipActivity.this, productDetails, orderInfoBean, new OrderListener() {
                    @Override
                    public void onCancel() {
                        // A cancelled purchase is reported with the same failure text, without a
                        // code.
                        hideLoading();
                        showToastOnUiThread(getString(R.string.payment_failed));
                    }

                    @Override
                    public void onError(int responseCode) {
                        hideLoading();
                        Logger.logDebug("onPurchaseFailed:" + responseCode);
                        // The billing response code is appended, so a code of 6 shows as the
                        // failure text followed by (6).
                        showToastOnUiThread(getString(R.string.payment_failed) + "(" + responseCode + ")");
                    }

                    @Override
                    public void onOrderCreated(Purchase purchase, OrderInfoBean order) {
                        hideLoading();
                        Logger.logDebug("onPurchaseSuccess:" + purchase.toString());
                        try {
                            // The order's price is the fallback. When its one-time offer is
                            // non-null, its formatted price is used instead, with every "$" removed:
                            // "$4.99" becomes "4.99".
                            String priceValue = orderInfoBean.getPrice();
                            if (finalProductDetails.getOneTimePurchaseOfferDetails() != null) {
                                priceValue = finalProductDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                // Only a leading $ triggers the removal; a price such as RM4.99 is
                                // kept whole.
                                if (priceValue.startsWith("$")) {
                                    priceValue = priceValue.replace("$", "");
                                }
                            }

                            PayBean payBean = new PayBean();
                            payBean.setOrderNumber(orderInfoBean.getOrderNumber());
                            payBean.setOrderId(purchase.getOrderId());
                            payBean.setPackageName(purchase.getPackageName());
                            payBean.setPurchaseToken(purchase.getPurchaseToken());
                            payBean.setProductId(finalProductDetails.getProductId());
                            // Amount keeps the order's own price while the success amount carries
                            // the store's display price, so the two can differ in format.
                            payBean.setAmount(orderInfoBean.getPrice());
                            payBean.setSucessRegaimount(priceValue);
                            payBean.setPurchaseType(1);
                            // The presenter's result arrives through showPayStatus; the pending
                            // entry added next is removed there only after the purchase is
                            // consumed, and removeFirstPendingOrder drops the first pending entry
                            // rather than this one by token.
                            mPresenter.payVip(payBean);
                            PayManager.getInstance().addPendingOrder(payBean);
                        } catch (Exception e) {
                            // Any exception while building or sending the PayBean is only printed,
                            // so payVip or the pending entry may not have happened.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Handled as the end of the attempt: the loader is hidden and
                        // payment_not_support is shown.
                        hideLoading();
                        showToastOnUiThread(getString(R.string.payment_not_support));
                    }
                });
            } else {
                // No ProductDetails in productDetailsList had the order's id, which happens when
                // the store query did not return that product.
                Logger.logDebug("productDetails == null");
                showToastOnUiThread(getString(R.string.payment_failed));
            }
        } else {
            showToastOnUiThread(getString(R.string.payment_failed));
        }
    }

    @Override
    public void showPayStatus(boolean isSuccess, String purchaseToken, String orderId) {
        // A false result does nothing here: no toast, no consume, and the pending entry stays.
        if (isSuccess) {
            //消耗掉
            BillingManager.getInstance().consumePurchase(purchaseToken, new StateListener() {
                @Override
                public void onComplete() {
                    showToastOnUiThread(getString(R.string.payment_success));
                    refreshAndClose();
                    PayManager.getInstance().removeFirstPendingOrder();
                    TrackingEvents.logEvent(TrackingEvents.VIP_PAYMENT_SUCCESS);
                    FacebookEvents.logPurchase(VipActivity.this, currency, selectedVipId);
                }

                @Override
                public void onError(int responseCode) {
                    // On a failed consume the pending entry is kept and the page stays open; the
                    // order id is sent with the failure event.
                    showToastOnUiThread(getString(R.string.payment_failed) + "(" + responseCode + ")");
                    TrackingEvents.logEventWithParam(TrackingEvents.VIP_PAYMENT_FAIL, orderId);
                }
            });
        }
    }

    public void closePage() {
        // vipClLayout is null after VipActivity_ViewBinding.unbind, and the page then finishes
        // directly.
        if (vipClLayout != null && vipClLayout.getVisibility() == View.VISIBLE) {
            // The card slides out first and finish runs in the animation's end callback, so the
            // activity stays alive until the exit animation ends.
            new AnimationHelper(this).startExitAnimation(vipClLayout, new OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void initVipList() {
        vipAdapter = new VipAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvVipList.setLayoutManager(linearLayoutManager);
        rvVipList.setAdapter(vipAdapter);
        // 点击事件

        vipAdapter.setListener(new ItemCallback<VipBean>() {
            @Override
            public void onItemSelected(VipBean info, int position) {
                // A false checkLogin() drops the tap, so no order is created.
                if (!checkLogin()) {
                    return;
                }
                if (info != null) {
                    selectedVipId = info.getAndroidPrice();
                    // showVipOrder looks up the order's id in productDetailsList, so buying
                    // depends on the store query having returned this plan's product.
                    mPresenter.createVipOrder(info.getId(), info.getSn(), sourceType, sourceItem, dramaId);
                }
            }
        });
    }


    /**
     * 查询谷歌商品数据
     */
    private void queryProductDetails(List<VipBean> vipList) {
        // The sn of each item is queried. Results are later matched by comparing sn with the
        // product's getProductId().
        List<String> productIdList = new ArrayList<>();
        for (VipBean vipBean : vipList) {
            productIdList.add(vipBean.getSn());
        }
        BillingManager.getInstance().queryProductDetails(productIdList, new ProductListener() {

            @Override
            public void onProductsLoaded(List<ProductDetails> list) {
                Logger.logDebug("list:" + list.size());
                // Replacing the contents drops products from any earlier query.
                productDetailsList.clear();
                productDetailsList.addAll(list);
                if (productDetailsList.size() > 0) {
                    for (ProductDetails productDetails : productDetailsList) {
                        Logger.logDebug("list:productDetails:" + productDetails.toString());
                        String productId = productDetails.getProductId();
                        // Each store product's price and currency code are written onto the first
                        // plan whose sn equals its product id; VipBean items are walked as
                        // RechargeBean, and plans with no matching product keep their previous
                        // price fields.
                        CurrencyEntity currencyEntity = BillingManager.getInstance().getCurrencyEntity(productDetails);
                        for (RechargeBean rechargeBean : vipList) {
                            if (rechargeBean.getSn().equals(productId)) {
                                rechargeBean.setProductPrice(currencyEntity.getPrice());
                                rechargeBean.setCurrencyCode(currencyEntity.getCurrencyCode());
                                break;
                            }
                        }
                    }
                    // View changes are posted with runOnUiThread so they run on the main thread
                    // whatever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                vipAdapter.replaceData(vipList);
                                // 更新背景和上移动画
                                vipBGLayout.setBackgroundColor(getResources().getColor(R.color.transparent4));
                                // Making the card VISIBLE also switches closePage to its animated
                                // exit.
                                vipClLayout.setVisibility(View.VISIBLE);
                                new AnimationHelper(VipActivity.this).startEnterAnimation(vipClLayout, null);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });

                } else {
                    // An empty store result shows common_error and closes, even when the presenter
                    // returned plans.
                    showToastOnUiThread(getString(R.string.common_error));
                    closePage();
                }
            }

            @Override
            public void onError(int responseCode) {
                Logger.logDebug("onQueryProductDetailsFailed:" + responseCode);
                // A failed query closes the page with the response code in the toast, for example
                // the error text followed by (2).
                showToastOnUiThread(getString(R.string.common_error) + "(" + responseCode + ")");
                closePage();
            }
        });
    }

    /**
     * Subscribers must listen on the same tags: refresh_user_info is posted every time,
     * vip_lock_refresh_video_list only for sourceType 1.
     */
    private void refreshAndClose() {
        // 刷新我的信息
        EventBus.getDefault().post(true, "refresh_user_info");
        // 视频重新拉取
        if (1 == sourceType) {
            EventBus.getDefault().post(true, "vip_lock_refresh_video_list");
        }
        closePage();
    }

    private void initNoticeText() {
        String text = getString(R.string.vip_notice);
        SpannableString spannableString = new SpannableString(text);
        String termText = getString(R.string.vip_notice_key);
        // Both spans cover the first occurrence of vip_notice_key inside vip_notice; if the key is
        // missing, indexOf returns -1 and setSpan throws.
        int startIndex = text.indexOf(termText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, startIndex, (startIndex + termText.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Despite extending UnderlineSpan, this span draws the key bold in text_0A0C19 with the
        // underline turned off.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_0A0C19)); //设置颜色
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false); //是否显示下划线
            }
        }, startIndex, (startIndex + termText.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        vipNotice.setText(spannableString);
        // The transparent highlight hides the press flash on the span, and LinkMovementMethod is
        // what lets the ClickableSpan receive taps.
        vipNotice.setHighlightColor(getResources().getColor(R.color.transparent));
        vipNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
