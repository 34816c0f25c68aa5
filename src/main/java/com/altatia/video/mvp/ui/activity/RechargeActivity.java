/*
 * Runs the coin recharge screen, which lists gold packages with store prices, lets the user pick
 * one and pays for it through BillingManager using the billing library's ProductDetails and
 * Purchase types. initData shows the cached balance and calls mPresenter.loadGolds; showGolds
 * passes the list to queryProductDetails, which merges store prices into it, preselects the first
 * item and reveals the confirm button. Confirming calls createRechargeOrder, and showOrderInfo
 * hands the returned order to startPurchase, which launches the billing flow and sends the
 * purchase to the presenter as a PayBean. showPayResult then consumes the purchase, refreshes the
 * balance and drops a pending order. The selected* fields and productDetails carry state between
 * these steps.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.GoldsBean;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.UserBean;
import com.altatia.video.mvp.presenter.RechargePresenter;
import com.altatia.video.mvp.ui.adapter.RechargeAdapter;
import com.altatia.video.payment.model.CurrencyEntity;
import com.altatia.video.widget.recycler.ReDecorationUtils;

import app.di.component.DaggerRechargeComponent;
import app.mvp.contract.RechargeViewContract;
import app.billing.listener.OrderListener;
import app.billing.listener.ProductListener;
import app.billing.listener.StateListener;
import app.analytics.FacebookEvents;
import app.analytics.TrackingEvents;
import app.pay.BillingManager;
import app.pay.PayManager;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.api.client.UserRepository;
import app.store.UserManager;
import app.callback.ItemCallback;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeViewContract {

    @BindView(R.id.need_offset_view)
    View needOffsetView;

    @BindView(R.id.rv_recharge_list)
    RecyclerView rvRechargeList;

    @BindView(R.id.recharge_notice)
    TextView rechargeNotice;

    @BindView(R.id.confirm_recharge_btn)
    TextView confirmRechargeBtn;

    @BindView(R.id.currency_num)
    TextView currencyNum;

    @BindView(R.id.currency_detail)
    TextView currencyDetail;

    private RechargeAdapter rechargeAdapter;
    /**
     * Overwritten in initData by the "source" extra, so 2 survives only when getIntent() is null.
     * A value of 1 makes refreshCurrencyBalance post the video-list refresh event.
     */
    private int source = 2;   //金币来源
    /**
     * Passed unchanged to createRechargeOrder along with source and sourceItem.
     */
    private int dramaId = 0;    //对应的短剧Id
    /**
     * Replaced by the "source_item" extra in initData, which yields null when that extra is
     * absent.
     */
    private String sourceItem = "个人中心";
    /**
     * selectedGoldId, selectedProductId and selectedBonus are always set together from one
     * GoldsBean: first from the first loaded item, then from each adapter click.
     */
    private int selectedGoldId = 0;
    /**
     * Holds the gold's sn, which is matched against ProductDetails.getProductId() to find the
     * store product.
     */
    private String selectedProductId = "";
    /**
     * Never reassigned in this class; it is logged with selectedBonus when a purchase is consumed.
     */
    private String currency = "MYR";
    private String selectedBonus = "";

    /**
     * Filled only by queryProductDetails and searched by startPurchase, so it stays empty until
     * store products have loaded.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();

    @OnClick(value = {R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            close();
        }
    }

    private void openEmail(String email) {
        DeviceUtils.openEmailApp(this, email);
    }

    /**
     * Takes the first entry in productDetails whose getProductId() equals googleProductId; later duplicates
     * are ignored. With no match, billing is never started.
     */
    private void startPurchase(OrderInfoBean orderInfoBean, String googleProductId) {

        //在商品列表里查找停留时选中的商品
        ProductDetails productDetail = null;
        for(ProductDetails pd : productDetails){
            if(pd.getProductId().equals(googleProductId)){
                productDetail = pd;
                break;
            }
        }

        if (productDetail != null) {
            showLoading();
            // A separate final copy is needed because productDetail is reassigned in the loop and
            // the anonymous listener can only capture effectively final locals.
            ProductDetails finalProductDetail = productDetail;

            BillingManager.getInstance().launchPurchaseFlow(this, productDetail, orderInfoBean, new OrderListener() {

                @Override
                public void onStart() {
                    hideLoading();
                    showToast(getString(R.string.payment_not_support));
                }

                @Override
                public void onError(int errCode) {
                    hideLoading();
                    Logger.logDebug("onPurchaseFailed:" + errCode);
                    showToast(getString(R.string.payment_failed) + "(" + errCode + ")");
                }

                @Override
                public void onCancel() {
                    hideLoading();
                    showToast(getString(R.string.payment_failed));
                }

                @Override
                public void onOrderCreated(Purchase purchase, OrderInfoBean createdOrderInfo) {
                    Logger.logDebug("onPurchaseSuccess:" + purchase.toString());
                    try {
                        // The server order price is the fallback when its one-time offer is
                        // null.
                        String finalCurrencyPrice = orderInfoBean.getPrice();
                        String currencyPrice;
                        if (finalProductDetail.getOneTimePurchaseOfferDetails() != null) {
                            // For example, a formatted price of "$4.99" is stored as "4.99", while
                            // a price not starting with "$", such as "RM4.99", is kept as is.
                            currencyPrice = finalProductDetail.getOneTimePurchaseOfferDetails().getFormattedPrice().startsWith("$") ? finalProductDetail.getOneTimePurchaseOfferDetails().getFormattedPrice().replace("$", "") : finalProductDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        } else {
                            currencyPrice = finalCurrencyPrice;
                        }
                        PayBean payBean = new PayBean();
                        payBean.setOrderNumber(orderInfoBean.getOrderNumber());
                        payBean.setOrderId(purchase.getOrderId());
                        payBean.setPackageName(purchase.getPackageName());
                        payBean.setPurchaseToken(purchase.getPurchaseToken());
                        payBean.setProductId(finalProductDetail.getProductId());
                        // amount holds the server order price, while sucessRegaimount holds the
                        // store's price string worked out above.
                        payBean.setAmount(orderInfoBean.getPrice());
                        payBean.setSucessRegaimount(currencyPrice);
                        payBean.setPurchaseType(0);
                        // The same PayBean is both sent to the presenter and queued in PayManager
                        // as a pending order. Any exception while building or sending it is only
                        // printed.
                        mPresenter.payRecharge(payBean);
                        PayManager.getInstance().addPendingOrder(payBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            Logger.logDebug("productDetails == null");
            showToast(getString(R.string.payment_failed));
        }
    }

    /**
     * The null check covers calls after the ButterKnife fields have been cleared by unbind.
     */
    private void hideConfirmButton() {
        if (confirmRechargeBtn != null) {
            confirmRechargeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps hideConfirmButton in runOnUiThread so billing callbacks can hide the button from any
     * thread.
     */
    private void hideConfirmButtonOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideConfirmButton();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {

        rechargeAdapter = new RechargeAdapter();
        // Lays out the gold packages as a two-column vertical grid with 13dp dividers between
        // cells.
        rvRechargeList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        ReDecorationUtils.addGridDividers(rvRechargeList, ScreenUtils.dpToPx(this, 13.0F), 2, false);
        rvRechargeList.setAdapter(rechargeAdapter);

        rechargeAdapter.setClickListener(new ItemCallback<GoldsBean>() {
            @Override
            public void onItemSelected(GoldsBean item, int position) {
                // A null item is ignored, so the previous selection stays in place.
                if (item != null) {
                    selectedGoldId = item.getId();
                    selectedProductId = item.getSn();
                    selectedBonus = item.getAndroidPrice();
                }
            }
        });

        confirmRechargeBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Sends the current selection to the server. The created order comes back through
                // showOrderInfo, which starts billing.
                mPresenter.createRechargeOrder(selectedGoldId, selectedProductId, source, sourceItem, dramaId);
            }
        });

        currencyDetail.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                CurrencyDetailActivity.start(RechargeActivity.this);
            }
        });
        // The button stays hidden until queryProductDetails has loaded at least one store product.
        hideConfirmButton();
    }

    private void queryProductDetails(List<GoldsBean> golds) {
            // Each gold's sn becomes one product id in the store query, in list order.
            List<String> inAppSkuList = new ArrayList<>();
            for (GoldsBean goldsBean : golds) {
                inAppSkuList.add(goldsBean.getSn());
            }
        showLoadingDialog();
        BillingManager.getInstance().queryProductDetails(inAppSkuList, new ProductListener() {

            @Override
            public void onProductsLoaded(List<ProductDetails> productList) {
                dismissLoadingDialog();
                Logger.logDebug("list:" + productList.size());
                // Clearing before addAll replaces the previous result, so startPurchase only
                // searches the latest query.
                productDetails.clear();
                productDetails.addAll(productList);

                if (productDetails != null && productDetails.size() > 0) {

                    //遍历请求后的所有商品
                    for (ProductDetails productDetail : productDetails) {
                        String productId = productDetail.getProductId();
                        CurrencyEntity currencyEntity = BillingManager.getInstance().getCurrencyEntity(productDetail);

                        //更新本地所有商品
                        for (GoldsBean goldsBean : golds) {
                            if (goldsBean.getSn().equals(productId)) {
                                goldsBean.setProductPrice(currencyEntity.getPrice());
                                goldsBean.setCurrencyCode(currencyEntity.getCurrencySymbol());
                                break;
                            }
                        }
                    }

                    // The golds list is changed above off the UI path, but the selection, adapter
                    // and button changes are posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Preselects the first gold the same way the adapter click handler
                                // does, so confirming without tapping buys the first package.
                                if (golds.size() > 0) {
                                    selectedGoldId = golds.get(0).getId();
                                    selectedProductId = golds.get(0).getSn();
                                    selectedBonus = golds.get(0).getAndroidPrice();
                                }

                                rechargeAdapter.replaceData(golds);
                                showConfirmButton();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // With no store products the golds are not shown and the button stays hidden.
                    hideConfirmButtonOnUi();
                }


            }

            @Override
            public void onError(int errCode) {
                dismissLoadingDialog();
                Logger.logDebug("onQueryProductDetailsFailed:" + errCode);
                showToast(getString(R.string.common_error) + "(" + errCode + ")");
                hideConfirmButtonOnUi();
            }
        });
    }

    private void refreshCurrencyBalance() {
        // Only a source of 1 posts the refresh event for the video list.
        if (1 == source) {
            EventBus.getDefault().post(true, "gold_lock_refresh_video_list");
        }


        try {
            UserRepository userRepository = new UserRepository();
            // The balance is refreshed through loadUserInfo. The text is then read from UserManager
            // rather than from data. The null check covers a callback arriving after views are
            // unbound.
            userRepository.loadUserInfo(UserManager.getInstance().getIdNumber(), new ResultCallback<UserBean>() {
                @Override
                public void onResult(UserBean data) {
                    if (currencyNum != null) {

                        currencyNum.setText(UserManager.getInstance().getGoldString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加邮箱
    private void showNoticeWithEmail(String email) {
        rechargeNotice.setText(getString(R.string.recharge_notice_2, email));
        String text = getString(R.string.recharge_notice_2, email);

        SpannableString stylizedText = new SpannableString(text);
        // Relies on the formatted resource text containing the email. indexOf returns the first
        // occurrence, and the spans cover exactly email.length() characters from there.
        int startIndex = text.indexOf(email);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openEmail(email);
            }
        };

        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_2196F3));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        // Both spans share the same range: the ClickableSpan opens the mail app, and the
        // UnderlineSpan subclass also sets a colour and bold face.
        stylizedText.setSpan(clickableSpan, startIndex, startIndex + email.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        stylizedText.setSpan(underlineSpan, startIndex, startIndex + email.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        rechargeNotice.setText(stylizedText);
        // A transparent highlight hides the tap background, and LinkMovementMethod is required for
        // the ClickableSpan to receive taps at all.
        rechargeNotice.setHighlightColor(getResources().getColor(R.color.transparent));
        rechargeNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showConfirmButton() {
        // Only changes visibility when the button is GONE, so repeated loads leave a visible
        // button alone.
        if (confirmRechargeBtn != null && confirmRechargeBtn.getVisibility() == View.GONE) {
            confirmRechargeBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The extra keys "source", "source_item" and "dramaId" must match the ones read in initData.
     */
    public static void start(Context context, int source, String sourceItem, int dramaId) {
        Intent starter = new Intent(context, RechargeActivity.class);
        starter.putExtra("source", source);
        starter.putExtra("source_item", sourceItem);
        starter.putExtra("dramaId", dramaId);
        context.startActivity(starter);
    }

    @Override
    public void showPayResult(boolean isSuccess, String order, String orderNumber) {
        // A false result does nothing here: no consumption and no toast.
        if (isSuccess) {
            // The order string identifies the purchase to consume. The success toast, balance
            // refresh and event logs wait until consumption completes.
            BillingManager.getInstance().consumePurchase(order, new StateListener() {
                @Override
                public void onComplete() {
                    showToast(getString(R.string.payment_success));
                    refreshCurrencyBalance();
                    // Drops the first entry of PayManager's pending list rather than looking one
                    // up by orderNumber.
                    PayManager.getInstance().removeFirstPendingOrder(); //成功后移除本地订单
                    TrackingEvents.logEvent(TrackingEvents.COIN_PAYMENT_SUCCESS);
                    FacebookEvents.logPurchase(RechargeActivity.this, currency, selectedBonus);
                }

                @Override
                public void onError(int errCode) {
                    showToast(getString(R.string.payment_failed) + "(" + errCode + ")");
                    // On failure the pending order added in onOrderCreated stays in PayManager.
                    TrackingEvents.logEventWithParam(TrackingEvents.COIN_PAYMENT_FAIL, orderNumber);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    public void close() {
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module target and injects it,
        // which supplies mPresenter.
        DaggerRechargeComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the title_back click handler through
        // RechargeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        TrackingEvents.logEvent(TrackingEvents.COIN_RECHARGE_IM);
        if (getIntent() != null) {
            // Missing extras give 0 for both ints and null for source_item, replacing the field
            // defaults.
            source = getIntent().getIntExtra("source", 0);
            dramaId = getIntent().getIntExtra("dramaId", 0);
            sourceItem = getIntent().getStringExtra("source_item");
        }
        initViews();
        // Shows the locally cached balance at once, and refreshCurrencyBalance updates it after a
        // payment.
        currencyNum.setText(UserManager.getInstance().getGoldString());
        showNoticeWithEmail("service@contact.example");
        // Starts the load chain, which continues in showGolds.
        mPresenter.loadGolds();
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean, String googleProductId) {
        // A null order shows a failure toast and never reaches billing.
        if (orderInfoBean != null) {
            startPurchase(orderInfoBean, googleProductId);
            // Tracking runs once startPurchase returns, including when no matching store product
            // was found.
            TrackingEvents.logEventWithParam(TrackingEvents.COIN_RECHARGE_AROUSE, googleProductId);
            FacebookEvents.logInitiatedCheckout(this);
        } else {
            showToast(getString(R.string.payment_failed));
        }
    }

    @Override
    public void showGolds(List<GoldsBean> goldsList) {
        // An empty list hides the button and skips the store query entirely.
        if (goldsList.size() > 0) {
            queryProductDetails(goldsList);
        } else {
            hideConfirmButton();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
}
