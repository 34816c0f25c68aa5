/*
 * Checks what MainActivity does on start against the test server behind AppTestSupport.server().
 * Each test sets stored state or a server seed and builds MainActivity through Robolectric. It
 * then uses AppTestSupport.waitUntil on a value the start writes (preferences, AppConfig,
 * UserManager or PayManager) before it asserts on views, singletons or the server's own records. A
 * test that changes a seed puts it back in finally, so the seeds the other tests rely on hold even
 * when an assertion fails. Starting MainActivity again within one test runs the start work again
 * against the state already stored.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.altatia.video.base.BaseApp;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.mvp.ui.activity.LoginActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.popup.VersionPopup;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.pay.PayManager;
import app.store.AppConfig;
import app.store.UserManager;
import app.util.DateUtils;
import app.util.SpUtils;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;
import io.reactivex.plugins.RxJavaPlugins;
import org.simple.eventbus.EventBus;

/** What the app does when it starts, against the replacement server. */
public class StartupTest extends AppTest {

    /**
     * setup() runs create, start and resume and makes the activity visible. It returns before any
     * network answer arrives, so callers that need those answers must wait.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity startMainAsGuest() {
        MainActivity main = startMain();
        // Returns only once UserManager reports a login, so callers can read the user's id
        // straight away.
        AppTestSupport.waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
        return main;
    }

    /** Main, once the server's version has been stored and compared. */
    private static MainActivity startMainWithVersion(int subVersion) {
        // Writing -1 first means the wait below cannot pass on a number left by an earlier start.
        // The wait ends only when this start has stored the server's sub_v, for example 1 after
        // the seed is set to 1.
        SpUtils.getDefault().putInt("version_sub_v", -1);
        MainActivity main = startMain();
        AppTestSupport.waitUntil("the version", () -> SpUtils.getDefault().getInt("version_sub_v") == subVersion);
        return main;
    }

    /**
     * Depth-first search of the view tree for the first VersionPopup; null means no popup was
     * added. The loop tests instanceof on each pass, so a plain View ends it at once.
     */
    private static VersionPopup versionPopup(View view) {
        if (view instanceof VersionPopup) {
            return (VersionPopup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VersionPopup found = versionPopup(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void appStartsErrorHandlerFacebookSdkAndAnalytics() {
        assertNotNull(BaseApp.getInstance());
        assertNotNull(RxJavaPlugins.getErrorHandler());
        assertTrue(FacebookSdk.isInitialized());
        // Reads the messages Robolectric's ShadowLog captured under the tag, so the text "init
        // google" must match exactly.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("init google")));
    }

    @Test
    public void tabsSwitchByClickAndByEventBus() {
        MainActivity main = startMain();
        main.findViewById(R.id.home_me).performClick();
        assertTrue(main.findViewById(R.id.home_me).isSelected());
        assertFalse(main.findViewById(R.id.home_drama).isSelected());

        EventBus.getDefault().post(true, "to_play_view");
        // The switch to the play view is only seen after the main looper runs what the post
        // queued. The later posts are asserted without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.home_my_list).isSelected());
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.my_list_vp)).getCurrentItem());
        EventBus.getDefault().post(true, "to_follow_view");
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.my_list_vp)).getCurrentItem());
        EventBus.getDefault().post(true, "to_drama_view");
        assertTrue(main.findViewById(R.id.home_drama).isSelected());
        // the tab shown again keeps the dark status bar icons
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        EventBus.getDefault().post(false, "is_show_main_tab");
        assertEquals(View.GONE, main.findViewById(R.id.home_menu).getVisibility());
        EventBus.getDefault().post(true, "user_Login_show");
        // getNextStartedActivity returns the intent the shadow recorded, here the one for
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverConfigIsStoredAndTheFacebookButtonFollowsIt() {
        startMain();
        // hasConfigData is true before any config is saved and false after, as StoreTest shows.
        // The wait therefore ends once this start has stored the server's config.
        AppTestSupport.waitUntil("the config", () -> !AppConfig.getInstance().hasConfigData());
        assertTrue(AppConfig.getInstance().isFacebookLogin());
        assertTrue(AppConfig.getInstance().isShowDramaVipRecharge());
        assertEquals(AppTestSupport.server().baseUrl(), AppConfig.getInstance().getOssDomain());
        // A fresh LoginActivity reads the stored flag when it is created, so the button follows
        // the latest saved config.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.facebook_login).getVisibility());

        AppTestSupport.server().setSeed("conf", "facebook_login", 0);
        try {
            startMain();
            // The second start fetches the config again. The wait ends when the stored flag has
            // turned off under seed 0.
            AppTestSupport.waitUntil("the new config", () -> !AppConfig.getInstance().isFacebookLogin());
            assertEquals(View.GONE, Robolectric.buildActivity(LoginActivity.class).setup().get()
                    .findViewById(R.id.facebook_login).getVisibility());
        } finally {
            AppTestSupport.server().setSeed("conf", "facebook_login", 1);
        }
    }

    @Test
    public void newerServerVersionShowsTheVersionPopup() {
        // The default seed answers sub_v 0, and no popup is added.
        assertNull(versionPopup(startMainWithVersion(0).getWindow().getDecorView()));
        AppTestSupport.server().setSeed("version", "sub_v", 1);
        try {
            MainActivity main = startMainWithVersion(1);
            VersionPopup popup = versionPopup(main.getWindow().getDecorView());
            assertTrue(AppTestSupport.texts(popup).contains("Bug fixes."));
        } finally {
            AppTestSupport.server().setSeed("version", "sub_v", 0);
        }
    }

    @Test
    public void closedVersionPopupWaitsThreeDaysUnlessForced() {
        AppTestSupport.server().setSeed("version", "sub_v", 1);
        try {
            // Closing the popup once makes the next start skip it. The lines below show that the
            // waiting time is kept in spUtils_V under VersionTime.
            versionPopup(startMainWithVersion(1).getWindow().getDecorView()).findViewById(R.id.version_top_close).performClick();
            assertNull(versionPopup(startMainWithVersion(1).getWindow().getDecorView()));

            // Four days back in milliseconds is 4 * 86,400,000 = 345,600,000, which is past the
            // three-day wait, so the popup shows again. The long literal keeps the sum in long
            // arithmetic with nowMillis.
            SpUtils.getInstance("spUtils_V").putLong("VersionTime", DateUtils.nowMillis() - 4L * 24 * 3600 * 1000);
            assertNotNull(versionPopup(startMainWithVersion(1).getWindow().getDecorView()));

            SpUtils.getInstance("spUtils_V").putLong("VersionTime", DateUtils.nowMillis());
            // With VersionTime set to now, the wait would hide the popup. Yet upgrade_mode 1 still
            // shows it, and without a close button.
            AppTestSupport.server().setSeed("version", "upgrade_mode", 1);
            VersionPopup forced = versionPopup(startMainWithVersion(1).getWindow().getDecorView());
            assertEquals(View.GONE, forced.findViewById(R.id.version_top_close).getVisibility());
        } finally {
            AppTestSupport.server().setSeed("version", "sub_v", 0);
            AppTestSupport.server().setSeed("version", "upgrade_mode", 0);
        }
    }

    @Test
    public void guestLoginWhenNoTokenIsStored() {
        startMainAsGuest();
        String token = SpUtils.getDefault().getString("auth");
        // The token is stored under "auth", and the server maps it back to the user id the app
        // holds.
        assertEquals(UserManager.getInstance().getIdNumber(), AppTestSupport.server().userOf(token));
        assertTrue(UserManager.getInstance().isTourist());
        assertEquals(1, UserManager.getInstance().getLoginType());
    }

    @Test
    public void refusedTokenLeadsToANewGuestLogin() {
        // The server refuses this token, so the start logs in as a new guest. The wait ends when
        // "auth" holds a different token.
        SpUtils.getDefault().putString("auth", "expired");
        SpUtils.getDefault().putString("user_id_number", "100001");
        startMain();
        AppTestSupport.waitUntil("the new guest login", () -> !"expired".equals(SpUtils.getDefault().getString("auth")));
        String token = SpUtils.getDefault().getString("auth");
        assertEquals(UserManager.getInstance().getIdNumber(), AppTestSupport.server().userOf(token));
    }

    @Test
    public void dailyTokenRefreshAndProfileSync() {
        startMainAsGuest();
        String id = UserManager.getInstance().getIdNumber();
        AppTestSupport.server().setGold(id, 555);
        // An empty auth_day counts as no refresh done today, so this start refreshes the token and
        // syncs the profile. The gold of 555, set only on the server, can reach UserManager only
        // through that sync, and auth_day then holds today.
        SpUtils.getInstance("auth_day").putString("auth_day", "");
        startMain();
        AppTestSupport.waitUntil("the profile", () -> UserManager.getInstance().getGold() == 555);
        assertEquals(DateUtils.getToday(), SpUtils.getInstance("auth_day").getString("auth_day"));
    }

    @Test
    public void restoringPurchasesFindsNoneCreditsNothingAndClearsTheLocalOrders() {
        startMainAsGuest();
        String id = UserManager.getInstance().getIdNumber();
        int gold = AppTestSupport.server().gold(id);
        PayBean pending = new PayBean();
        pending.setPurchaseToken("store-token-1");
        pending.setOrderNumber("1");
        // The store holds no purchase with this token, so restoring finds none. The wait ends when
        // the pending list is empty, and the server's gold must not change.
        PayManager.getInstance().addPendingOrder(pending);
        startMain();
        AppTestSupport.waitUntil("the store's answer", () -> PayManager.getInstance().loadPendingOrders().isEmpty());
        assertEquals(gold, AppTestSupport.server().gold(id));
    }

    @Test
    public void historyOlderThan180DaysIsPruned() {
        for (int id = 1; id <= 2; id++) {
            DramaBean drama = new DramaBean();
            drama.setId(id);
            drama.setSn("D" + id);
            // Drama 1 is 181 days old and drama 2 is 179 days old, one on each side of the 180-day
            // cut, so only drama 2 is left after the start.
            drama.setHistoryTime((int) (DateUtils.nowSeconds() - (id == 1 ? 181L : 179L) * 24 * 3600));
            new DramaDao(BaseApp.getInstance()).saveDrama(drama, null);
        }
        startMain();
        List<DramaBean> kept = new ArrayList<>();
        // The callback runs before queryDramaList returns, as StoreTest's result helper also
        // asserts, so kept is already filled for the assertions below.
        new DramaDao(BaseApp.getInstance()).queryDramaList("", new DbCallback<List<DramaBean>>() {
            @Override
            public void onSuccess(List<DramaBean> list) {
                kept.addAll(list);
            }

            @Override
            public void onError(String msg) {
            }
        });
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).getId());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = startMain();
        // Back does not finish the activity. It shows a dialog whose cancel button keeps the
        // activity and whose exit button finishes it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.popup_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
