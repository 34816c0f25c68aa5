/*
 * Exercises the local stores directly on the application context, without starting an activity. It
 * covers DramaDao's watch history, the UserManager, AppConfig and VersionConfig singletons and
 * their preferences, and PayManager's pending orders. DramaDao calls go through result, which
 * requires each call to answer its callback exactly once before it returns. The id stored under
 * user_id_number decides which user a saved history row belongs to, and which rows queryDrama and
 * deleteByDramaIds see; queryDramaList takes the user as an argument instead. The test instance
 * also subscribes to EventBus to catch the login request.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.altatia.video.entity.ConfBean;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.UserBean;
import com.altatia.video.entity.VersionBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import app.pay.PayManager;
import app.store.AppConfig;
import app.store.UserManager;
import app.store.VersionConfig;
import app.util.DateUtils;
import app.util.SpUtils;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;

/** Local watch history, the stored user, config and version, and pending orders. */
public class StoreTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The watch time is tied to the episode as epNum * 10, so episode 4 gives the 40 checked
     * later.
     */
    private static DramaBean drama(int id, int epNum, int historyTime) {
        DramaBean d = new DramaBean();
        d.setId(id);
        d.setSn("D" + id);
        d.setName("Drama " + id);
        d.setEpNum(epNum);
        d.setVTime(epNum * 10);
        d.setHistoryTime(historyTime);
        return d;
    }

    /** Runs one DramaDao call (each DramaDao is single-use) and returns what its callback got. */
    private static <T> T result(java.util.function.BiConsumer<DramaDao, DbCallback<T>> call) {
        // out must hold exactly one value right after the call. A callback that runs later or
        // twice fails the size check, and onError fails the test at once.
        List<T> out = new ArrayList<>();
        call.accept(new DramaDao(RuntimeEnvironment.getApplication()), new DbCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out.add(data);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError("DramaDao failed");
            }
        });
        assertEquals(1, out.size());
        return out.get(0);
    }

    private static List<Integer> historyOf(String user) {
        List<Integer> ids = new ArrayList<>();
        // The type witness fixes T as a list, because the for loop alone gives result no target
        // type.
        for (DramaBean d : StoreTest.<List<DramaBean>>result((dao, cb) -> dao.queryDramaList(user, cb))) {
            ids.add(d.getId());
        }
        return ids;
    }

    @Test
    public void watchHistorySavesUpdatesListsDeletesAndPrunes() {
        int now = DateUtils.nowSeconds();
        SpUtils.getDefault().putString("user_id_number", "7");
        result((dao, cb) -> dao.saveDrama(drama(1, 2, now - 10 * 86400), cb));
        result((dao, cb) -> dao.saveDrama(drama(2, 1, now), cb));
        result((dao, cb) -> dao.saveDrama(drama(3, 1, now), cb));
        // Saving drama 2 again replaces its row for user 7, which now reads episode 4 and watch
        // time 40.
        result((dao, cb) -> dao.saveDrama(drama(2, 4, now), cb));
        SpUtils.getDefault().putString("user_id_number", "8");
        result((dao, cb) -> dao.saveDrama(drama(3, 5, now), cb));
        // History comes newest first, so drama 1, which is ten days old, comes last. User 8 sees
        // only its own drama 3.
        assertEquals(List.of(3, 2, 1), historyOf("7"));
        assertEquals(List.of(3), historyOf("8"));

        // each user reads and deletes only their own rows
        assertEquals(5, StoreTest.<DramaBean>result((dao, cb) -> dao.queryDrama(3, cb)).getEpNum());
        // user_id_number is still 8 here, so the read above got user 8's drama 3 at episode 5, and
        // this delete removes only that row.
        result((dao, cb) -> dao.deleteByDramaIds(new String[]{"3"}, cb));
        assertEquals(List.of(), historyOf("8"));
        assertEquals(List.of(3, 2, 1), historyOf("7"));
        SpUtils.getDefault().putString("user_id_number", "7");
        DramaBean two = result((dao, cb) -> dao.queryDrama(2, cb));
        assertEquals(4, two.getEpNum());
        assertEquals(40, two.getVTime());
        assertEquals(1, StoreTest.<DramaBean>result((dao, cb) -> dao.queryDrama(3, cb)).getEpNum());
        result((dao, cb) -> dao.deleteByDramaIds(new String[]{"3"}, cb));
        assertEquals(List.of(2, 1), historyOf("7"));

        // The argument is an age in seconds: 7 * 86400 = 604,800. Drama 1, at 864,000 seconds old,
        // is removed, while drama 2, saved now, stays.
        new DramaDao(context).deleteHistoryBefore(7 * 86400);
        assertEquals(List.of(2), historyOf("7"));
    }

    @Test
    public void storedUserConfigAndVersionAreReadBack() {
        UserManager user = UserManager.getInstance();
        assertFalse(user.isLoggedIn());
        UserBean login = json("{\"id_number\":\"1024\",\"authorization\":\"tok\",\"login_type\":1}", UserBean.class);
        login.setTourist(true);
        user.saveAuthInfo(login);
        user.saveUserInfo(json("{\"id_number\":\"1024\",\"nickname\":\"Ann\",\"gold\":35,\"vip_time\":-1,"
                + "\"drama_auto_pay\":1}", UserBean.class));
        assertTrue(user.isLoggedIn());
        // getNickName answers "user" followed by the id, not the saved nickname Ann.
        assertEquals("user1024", user.getNickName());
        assertEquals(35, user.getGold());
        assertTrue(user.isVip());
        assertTrue(user.isDramaAutoPay());
        user.setDramaAutoPay(false);
        assertFalse(user.isDramaAutoPay());

        AppConfig config = AppConfig.getInstance();
        assertTrue(config.hasConfigData());
        config.saveConfig(json("{\"cdndomain\":\"http://cdn.test\",\"facebook_login\":1,\"show_drama_vip_recharge\":2}",
                ConfBean.class));
        // hasConfigData reads true while no config is saved and false after saveConfig.
        assertFalse(config.hasConfigData());
        assertEquals("http://cdn.test", config.getOssDomain());
        // The official domain stays API_BASE_URL whatever the JSON holds, and
        // show_drama_vip_recharge 2 reads as false.
        assertEquals(app.api.ApiService.API_BASE_URL, config.getOfficialDomain());
        assertTrue(config.isFacebookLogin());
        assertFalse(config.isShowDramaVipRecharge());

        new VersionConfig().saveVersion(json("{\"master_v\":2,\"sub_v\":1,\"upgrade_mode\":1,\"url\":\"apk/a.apk\","
                + "\"description\":\"New\"}", VersionBean.class));
        assertEquals(2, SpUtils.getDefault().getInt("version_master_v"));
        assertEquals(1, SpUtils.getDefault().getInt("version_upgrade_type"));
        assertEquals("New", SpUtils.getDefault().getString("version_version_des"));
        assertEquals("http://cdn.test/apk/a.apk", SpUtils.getDefault().getString("version_resource_package"));
    }

    private static PayBean order(String token) {
        PayBean p = new PayBean();
        p.setPurchaseToken(token);
        return p;
    }

    private static List<String> pendingTokens() {
        List<String> tokens = new ArrayList<>();
        for (PayBean p : PayManager.getInstance().loadPendingOrders()) {
            tokens.add(p.getPurchaseToken());
        }
        return tokens;
    }

    @Test
    public void pendingOrdersAreKeptNewestFirst() {
        PayManager pay = PayManager.getInstance();
        assertEquals(List.of(), pendingTokens());
        pay.addPendingOrder(order("a"));
        pay.addPendingOrder(order("b"));
        pay.addPendingOrder(order("c"));
        pay.addPendingOrder(order("a"));
        // Each add goes to the front and a repeated token is kept, so adding a, b, c, a reads back
        // as a, c, b, a.
        assertEquals(List.of("a", "c", "b", "a"), pendingTokens());
        pay.removeFirstPendingOrder();
        assertEquals(List.of("c", "b", "a"), pendingTokens());
        pay.removePendingOrder("b");
        assertEquals(List.of("c", "a"), pendingTokens());
        pay.clearPendingOrders();
        assertEquals(List.of(), pendingTokens());
        // Removing the first order of an empty list does nothing and does not throw.
        pay.removeFirstPendingOrder();
        assertEquals(List.of(), pendingTokens());
    }

    /**
     * Filled by onLoginAsked once the test registers with EventBus, with one entry per
     * user_Login_show post.
     */
    private final List<Boolean> loginAsked = new ArrayList<>();

    @Subscriber(tag = "user_Login_show")
    public void onLoginAsked(boolean show) {
        loginAsked.add(show);
    }

    @Test
    public void vipTimeRulesAndTheLoginCheck() {
        UserManager user = UserManager.getInstance();
        int now = DateUtils.nowSeconds();
        // These pin isVipExpiredAt as the code keeps it: -1 and a time after now give true, while
        // 0 and a time before now give false.
        assertTrue(user.isVipExpiredAt(-1));
        assertFalse(user.isVipExpiredAt(0));
        assertTrue(user.isVipExpiredAt(now + 60));
        assertFalse(user.isVipExpiredAt(now - 60));

        EventBus.getDefault().register(this);
        // With no token, checkLogin is false and posts true under user_Login_show once. After
        // setAuth it is true and posts nothing more.
        assertFalse(user.checkLogin());
        assertEquals(List.of(true), loginAsked);
        user.setAuth("tok");
        assertTrue(user.checkLogin());
        assertEquals(List.of(true), loginAsked);
    }
}
