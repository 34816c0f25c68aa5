package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.altatia.video.entity.PayBean;
import com.altatia.video.mvp.ui.activity.CurrencyDetailActivity;
import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.activity.RechargeActivity;
import com.altatia.video.mvp.ui.activity.VipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.billing.listener.ProductListener;
import app.pay.BillingManager;
import app.pay.PayManager;
import app.store.UserManager;

/**
 * J43–J47: coins, coin details, VIP, and the billing and pending-order managers, against the server and the real
 * billing library. Here the store is unavailable: the library's setup answers BILLING_UNAVAILABLE, so the product
 * query waits and a billing flow cannot start. Where a test needs a store answer, it plays the store at the app's
 * own listener: the products of the waiting query, or a purchase update.
 */
public class PaymentJobsTest extends AppTest {
    /** What the store would sell, with the prices the server's packages show. */
    private static final Map<String, String> STORE = Map.of("gold_100", "$0.99", "gold_500", "$4.99",
            "gold_1000", "$9.99", "vip_week", "$4.99", "vip_month", "$14.99");

    @Test
    public void rechargeShowsBalanceAndPackagesThenOrdersAndLaunchesBilling() {
        RechargeActivity recharge = openRecharge();
        View screen = recharge.getWindow().getDecorView();
        String id = UserManager.getInstance().getIdNumber();
        assertEquals(String.valueOf(AppTestSupport.server().gold(id)), text(recharge, R.id.currency_num));
        // the server's packages went to the store for prices; an unavailable store leaves them unshown
        assertEquals(Arrays.asList("gold_100", "gold_500", "gold_1000"), waitingProductQuery());
        assertEquals(View.GONE, recharge.findViewById(R.id.confirm_recharge_btn).getVisibility());

        storeAnswersProducts();
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("USD0.99", "100", "USD4.99", "500+50")));
        assertEquals(3, list(recharge, R.id.rv_recharge_list).getAdapter().getItemCount());
        list(recharge, R.id.rv_recharge_list).getChildAt(1).performClick();
        recharge.findViewById(R.id.confirm_recharge_btn).performClick();
        AppTestSupport.waitUntil("the billing flow", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recharge.getString(R.string.payment_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinDetailsPageThroughTheServersTransactions() {
        RechargeActivity recharge = openRecharge();
        String id = UserManager.getInstance().getIdNumber();
        for (int i = 1; i <= 12; i++) {
            AppTestSupport.server().addTransaction(id, i % 2 == 0 ? 5 : -5, "Row " + i);
        }
        recharge.findViewById(R.id.currency_detail).performClick();
        CurrencyDetailActivity details = AppTestSupport.startNext(CurrencyDetailActivity.class);
        View screen = details.getWindow().getDecorView();
        AppTestSupport.waitUntil("the first page", () -> AppTestSupport.texts(screen).contains("Row 12"));
        assertEquals(10, list(details, R.id.rv_list).getAdapter().getItemCount());
        List<String> texts = AppTestSupport.texts(screen);
        assertEquals("+5", texts.get(texts.indexOf("Row 12") + 2));
        assertEquals("-5", texts.get(texts.indexOf("Row 11") + 2));

        ((SmartRefreshLayout) details.findViewById(R.id.srl_layout)).autoLoadMore();
        AppTestSupport.waitUntil("the second page", () -> list(details, R.id.rv_list).getAdapter().getItemCount() > 10);
    }

    @Test
    public void vipShowsPlansThenOrdersAndLaunchesBilling() {
        VipActivity vip = openVip();
        View screen = vip.getWindow().getDecorView();
        assertEquals(vip.getString(R.string.no_vip), text(vip, R.id.current_vip_time));
        assertEquals(Arrays.asList("vip_week", "vip_month"), waitingProductQuery());
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.vip_cl_layout).getVisibility());

        storeAnswersProducts();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_cl_layout).getVisibility());
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Weekly", "USD4.99", "Monthly", "USD14.99")));
        list(vip, R.id.rv_vip_list).getChildAt(1).performClick();
        AppTestSupport.waitUntil("the billing flow", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(vip.getString(R.string.payment_not_support), ShadowToast.getTextOfLatestToast());
    }

    /** J46, J47: what the store reports goes to the server; the pending orders keep it until it is consumed. */
    @Test
    public void purchaseResultIsVerifiedByTheServerAndKeptAsPendingNewestFirst() {
        RechargeActivity recharge = openRecharge();
        storeAnswersProducts();
        list(recharge, R.id.rv_recharge_list).getChildAt(1).performClick();
        recharge.findViewById(R.id.confirm_recharge_btn).performClick();
        AppTestSupport.waitUntil("the billing flow", () -> ShadowToast.getTextOfLatestToast() != null);
        String id = UserManager.getInstance().getIdNumber();
        int gold = AppTestSupport.server().gold(id);

        // refused receipt: no gold; the order is kept for a later restore
        storeReportsPurchase("token-1", 0);
        AppTestSupport.waitUntil("the pending order", () -> PayManager.getInstance().loadPendingOrders().size() == 1);
        PayBean first = PayManager.getInstance().loadPendingOrders().get(0);
        assertTrue(first.getOrderNumber(), first.getOrderNumber().startsWith("GO"));
        assertEquals("gold_500", first.getProductId());
        assertEquals("4.99", first.getRegaimount());

        // a purchase still pending at the store is not reported at all
        storeReportsPurchase("token-pending", 4);
        assertEquals(1, PayManager.getInstance().loadPendingOrders().size());

        AppTestSupport.server().acceptReceipts(true);
        try {
            storeReportsPurchase("token-2", 0);
            AppTestSupport.waitUntil("the server's credit", () -> AppTestSupport.server().gold(id) == gold + 550);
        } finally {
            AppTestSupport.server().acceptReceipts(false);
        }
        AppTestSupport.waitUntil("the pending order", () -> PayManager.getInstance().loadPendingOrders().size() == 2);
        // consuming waits for the store, so both stay pending, newest first
        assertEquals("token-2", PayManager.getInstance().loadPendingOrders().get(0).getPurchaseToken());
        assertEquals("token-1", PayManager.getInstance().loadPendingOrders().get(1).getPurchaseToken());
        PayManager.getInstance().removePendingOrder("token-1");
        assertEquals(Collections.singletonList("token-2"), tokens(PayManager.getInstance().loadPendingOrders()));
    }

    @Test
    public void orderFailsWithoutStoreProductOrServerOrderAndNoPlansCloseVip() {
        RechargeActivity recharge = openRecharge();
        storeAnswersProducts("gold_500");
        assertEquals(3, list(recharge, R.id.rv_recharge_list).getAdapter().getItemCount());
        list(recharge, R.id.rv_recharge_list).getChildAt(1).performClick();
        recharge.findViewById(R.id.confirm_recharge_btn).performClick();
        AppTestSupport.waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recharge.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertNull(field(BillingManager.getInstance(), "payCallback"));

        // an expired session: the server makes no order
        ShadowToast.reset();
        UserManager.getInstance().setAuth("expired");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list(recharge, R.id.rv_recharge_list).getChildAt(0).performClick();
        recharge.findViewById(R.id.confirm_recharge_btn).performClick();
        AppTestSupport.waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recharge.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertNull(field(BillingManager.getInstance(), "payCallback"));

        AppTestSupport.server().offerVips(false);
        try {
            VipActivity vip = openVip();
            AppTestSupport.waitUntil("the empty plan list", vip::isFinishing);
        } finally {
            AppTestSupport.server().offerVips(true);
        }
    }

    private static MainActivity main() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        AppTestSupport.waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
        main.findViewById(R.id.home_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RechargeActivity openRecharge() {
        main().findViewById(R.id.account_balance_layout).performClick();
        RechargeActivity recharge = AppTestSupport.startNext(RechargeActivity.class);
        AppTestSupport.waitUntil("the product query", () -> waitingQuery() != null);
        return recharge;
    }

    private static VipActivity openVip() {
        main().findViewById(R.id.vip_view).performClick();
        VipActivity vip = AppTestSupport.startNext(VipActivity.class);
        AppTestSupport.waitUntil("the plans", () -> vip.isFinishing() || waitingQuery() != null);
        return vip;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The product query that waits for the store, or null. */
    private static Object waitingQuery() {
        Object action = field(BillingManager.getInstance(), "pendingAction");
        return action != null && Arrays.stream(action.getClass().getDeclaredFields())
                .anyMatch(f -> f.getName().equals("val$productIds")) ? action : null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> waitingProductQuery() {
        return (List<String>) field(waitingQuery(), "val$productIds");
    }

    /** The store answers the waiting product query with its products, less the ones named. */
    private static void storeAnswersProducts(String... missing) {
        List<ProductDetails> products = new ArrayList<>();
        try {
            Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
            make.setAccessible(true);
            for (String sku : waitingProductQuery()) {
                if (Arrays.asList(missing).contains(sku)) continue;
                String price = STORE.get(sku);
                long micros = Math.round(Double.parseDouble(price.substring(1)) * 1_000_000);
                products.add(make.newInstance("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"title\":\"" + sku
                        + "\",\"name\":\"" + sku + "\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":"
                        + "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\""
                        + price + "\"}}"));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ((ProductListener) field(waitingQuery(), "val$listener"))
                .onProductsLoaded(products);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store reports a purchase of gold_500 to the app's purchase listener (state 4 = pending). */
    private static void storeReportsPurchase(String token, int state) {
        try {
            Purchase purchase = new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.altatia.video\","
                    + "\"productId\":\"gold_500\",\"purchaseTime\":1700000000000,\"purchaseState\":" + state
                    + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
            BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
            ((PurchasesUpdatedListener) field(BillingManager.getInstance(), "purchaseListener"))
                    .onPurchasesUpdated(ok, Collections.singletonList(purchase));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tokens(List<PayBean> orders) {
        List<String> out = new ArrayList<>();
        for (PayBean order : orders) out.add(order.getPurchaseToken());
        return out;
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
