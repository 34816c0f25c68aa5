/*
 * Walks the payment screens from launch: LaunchActivity leads to MainActivity and the Me tab, then
 * to RechargeActivity, CurrencyDetailActivity or VipActivity. Each screen is checked against the
 * server's balances and the billing store's prices. setUserPays and the server's acceptReceipts
 * and offerVips switches are global, so every test that flips one restores it in a finally block.
 * Pending orders are read from PayManager, and buy clears toasts so each wait sees only the toast
 * of the new purchase.
 */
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.pay.BillingManager;
import app.pay.PayManager;
import app.store.UserManager;

/**
 * Coins, coin details, VIP, and the billing and pending-order managers, against the server and the Play
 * Billing stand-in's store. The store sells its catalogue's products and answers a billing flow unpaid unless the
 * test makes the user pay.
 */
public class PaymentTest extends AppTest {

    @Test
    public void rechargeListsThePacksAtTheStoresPricesAndAnUnpaidFlowFails() {
        RechargeActivity recharge = openRecharge();
        String id = UserManager.getInstance().getIdNumber();
        int gold = AppTestSupport.server().gold(id);
        // The balance shown is the server's gold for this user, as text.
        assertEquals(String.valueOf(gold), text(recharge, R.id.currency_num));
        List<String> texts = AppTestSupport.texts(recharge.getWindow().getDecorView());
        // Prices come from the store as currency code plus amount; "500+50" is the label of the
        // pack that gives 500 coins and 50 more.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("USD0.99", "100", "USD4.99", "500+50")));
        assertEquals(3, list(recharge, R.id.rv_recharge_list).getAdapter().getItemCount());
        // Pack 1 is the USD4.99 "500+50" pack. Unpaid, the flow ends in payment_failed, the gold
        // is unchanged and no order is kept pending.
        buy(recharge, 1);
        AppTestSupport.waitUntil("the billing flow", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recharge.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(gold, AppTestSupport.server().gold(id));
        assertTrue(PayManager.getInstance().loadPendingOrders().isEmpty());
    }

    @Test
    public void coinDetailsPageThroughTheServersTransactions() {
        RechargeActivity recharge = openRecharge();
        String id = UserManager.getInstance().getIdNumber();
        for (int i = 1; i <= 12; i++) {
            // Twelve rows alternate: even rows +5 and odd rows -5.
            AppTestSupport.server().addTransaction(id, i % 2 == 0 ? 5 : -5, "Row " + i);
        }
        recharge.findViewById(R.id.currency_detail).performClick();
        CurrencyDetailActivity details = AppTestSupport.startNext(CurrencyDetailActivity.class);
        View screen = details.getWindow().getDecorView();
        // A page holds 10 rows, and "Row 12" is among them, so the newest rows come first.
        AppTestSupport.waitUntil("the first page", () -> AppTestSupport.texts(screen).contains("Row 12"));
        assertEquals(10, list(details, R.id.rv_list).getAdapter().getItemCount());
        List<String> texts = AppTestSupport.texts(screen);
        // The signed amount is the second text after the row's description: Row 12 is even, so +5,
        // and Row 11 is -5.
        assertEquals("+5", texts.get(texts.indexOf("Row 12") + 2));
        assertEquals("-5", texts.get(texts.indexOf("Row 11") + 2));

        ((SmartRefreshLayout) details.findViewById(R.id.srl_layout)).autoLoadMore();
        // Loading more must add the last two of the 12 rows to the list.
        AppTestSupport.waitUntil("the second page", () -> list(details, R.id.rv_list).getAdapter().getItemCount() > 10);
    }

    @Test
    public void vipListsThePlansAtTheStoresPricesAndAnUnpaidFlowFails() {
        VipActivity vip = openVip();
        // The plan area becomes visible only after the plans load, and the toast is checked only
        // after that.
        AppTestSupport.waitUntil("the plans", () -> vip.findViewById(R.id.vip_cl_layout).getVisibility() == View.VISIBLE);
        assertEquals(vip.getString(R.string.no_vip), text(vip, R.id.current_vip_time));
        List<String> texts = AppTestSupport.texts(vip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Weekly", "USD4.99", "Monthly", "USD14.99")));
        list(vip, R.id.rv_vip_list).getChildAt(1).performClick();
        AppTestSupport.waitUntil("the billing flow", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(vip.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
    }

    /** A paid purchase goes to the server; refused, it stays pending; accepted, it is credited and consumed. */
    @Test
    public void paidPurchaseIsVerifiedByTheServerThenConsumedOrKeptPending() {
        RechargeActivity recharge = openRecharge();
        String id = UserManager.getInstance().getIdNumber();
        int gold = AppTestSupport.server().gold(id);
        // From here the store charges the user. Both switches are reset in finally so later tests
        // see unpaid flows and refused receipts again.
        BillingClient.setUserPays(true);
        try {
            buy(recharge, 1);
            // The server refuses the receipt, so the purchase is kept as a pending order.
            AppTestSupport.waitUntil("the pending order", () -> PayManager.getInstance().loadPendingOrders().size() == 1);
            PayBean refused = PayManager.getInstance().loadPendingOrders().get(0);
            // The order number starts with "GO", and the pending order records the product id and
            // the price paid.
            assertTrue(refused.getOrderNumber(), refused.getOrderNumber().startsWith("GO"));
            assertEquals("gold_500", refused.getProductId());
            assertEquals("4.99", refused.getRegaimount());
            // Lets delayed main-thread work run first, so the unchanged balance is checked after
            // it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(gold, AppTestSupport.server().gold(id));

            AppTestSupport.server().acceptReceipts(true);
            buy(recharge, 1);
            // Accepted, the 500+50 pack adds 550 to both the shown and the server balance.
            AppTestSupport.waitUntil("the credit", () -> text(recharge, R.id.currency_num).equals(String.valueOf(gold + 550)));
            assertEquals(recharge.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
            assertEquals(gold + 550, AppTestSupport.server().gold(id));
            // Only the refused order's token stays pending; the accepted purchase is not added to
            // the list.
            assertEquals(Collections.singletonList(refused.getPurchaseToken()), tokens(PayManager.getInstance().loadPendingOrders()));
        } finally {
            BillingClient.setUserPays(false);
            AppTestSupport.server().acceptReceipts(false);
        }
    }

    @Test
    public void orderFailsWithoutAServerOrderAndNoPlansCloseVip() {
        RechargeActivity recharge = openRecharge();
        // an expired session: the server makes no order
        UserManager.getInstance().setAuth("expired");
        buy(recharge, 0);
        AppTestSupport.waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recharge.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        // After an order fails, the billing manager keeps no pay callback. The private field is
        // read by reflection.
        assertNull(field(BillingManager.getInstance(), "payCallback"));

        AppTestSupport.server().offerVips(false);
        try {
            VipActivity vip = openVip();
            // With no plans offered, VipActivity finishes itself.
            AppTestSupport.waitUntil("the empty plan list", vip::isFinishing);
        } finally {
            AppTestSupport.server().offerVips(true);
        }
    }

    private static MainActivity main() {
        // Setting up the launch screen and idling a second lets it start MainActivity, which
        // startNext then takes.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.startNext(MainActivity.class);
        AppTestSupport.waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
        main.findViewById(R.id.home_me).performClick();
        // Runs the tab switch to the Me page before its views are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RechargeActivity openRecharge() {
        main().findViewById(R.id.account_balance_layout).performClick();
        RechargeActivity recharge = AppTestSupport.startNext(RechargeActivity.class);
        // The confirm button becomes visible only once the packs are loaded.
        AppTestSupport.waitUntil("the packs", () -> recharge.findViewById(R.id.confirm_recharge_btn).getVisibility() == View.VISIBLE);
        return recharge;
    }

    private static VipActivity openVip() {
        main().findViewById(R.id.vip_view).performClick();
        return AppTestSupport.startNext(VipActivity.class);
    }

    /** Chooses the pack and taps "Recharge now", after SafeClickListener's pause. */
    private static void buy(RechargeActivity recharge, int pack) {
        // Clearing the latest toast lets the callers wait for a non-null toast from this purchase
        // alone.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The pack is chosen by the position of its row in the list.
        list(recharge, R.id.rv_recharge_list).getChildAt(pack).performClick();
        recharge.findViewById(R.id.confirm_recharge_btn).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static List<String> tokens(List<PayBean> orders) {
        List<String> out = new ArrayList<>();
        for (PayBean order : orders) out.add(order.getPurchaseToken());
        return out;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field fails the test as an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
