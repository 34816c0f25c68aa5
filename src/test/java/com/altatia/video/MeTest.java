/*
 * Checks the Me tab of MainActivity and the screens it reaches: profile and balance from the
 * server, refreshes through the "refresh_user_info" EventBus post, menu entries, message paging,
 * feedback, More with logout, language switching and the web page. Most tests start MainActivity
 * directly, wait for its guest login and then switch to the Me tab. The server's per-user state,
 * such as gold, VIP end time, the next failing request and stored feedback, is set through
 * AppTestSupport.server(). signInWithGoogle turns the guest into a signed-in user without the
 * login screen by calling the login endpoint over HTTP and saving the reply's user through
 * UserManager.
 */
package com.altatia.video;

import static com.altatia.video.AppTestSupport.click;
import static com.altatia.video.AppTestSupport.openMeAsTheGuest;
import static com.altatia.video.AppTestSupport.server;
import static com.altatia.video.AppTestSupport.startNext;
import static com.altatia.video.AppTestSupport.texts;
import static com.altatia.video.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatia.video.entity.UserBean;
import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.altatia.video.mvp.ui.activity.LanguageActivity;
import com.altatia.video.mvp.ui.activity.LaunchActivity;
import com.altatia.video.mvp.ui.activity.LoginActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.activity.MeMoreActivity;
import com.altatia.video.mvp.ui.activity.NewsActivity;
import com.altatia.video.mvp.ui.activity.RechargeActivity;
import com.altatia.video.mvp.ui.activity.VipActivity;
import com.altatia.video.mvp.ui.activity.WebActivity;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.api.ApiService;
import app.store.UserManager;
import app.util.DateUtils;
import app.util.SpUtils;
import org.simple.eventbus.EventBus;

/** The Me tab's profile and menu, messages, feedback, More, logout, language and the web page. */
public class MeTest extends AppTest {

    /**
     * Set by startMain; every helper that reads views assumes it has run.
     */
    private MainActivity main;

    /**
     * Builds MainActivity directly, skipping the launch screen, and returns once the guest session
     * exists.
     */
    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the guest login", () -> UserManager.getInstance().isLoggedIn());
    }

    private void openMe() {
        startMain();
        click(main.findViewById(R.id.home_me));
    }

    private String myId() {
        return UserManager.getInstance().getIdNumber();
    }

    /**
     * Reads a TextView's text on the main screen; an absent id gives NullPointerException and a
     * view of another type gives ClassCastException.
     */
    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes the application's next started intent, or null; each click below is followed by one
     * call so the queue stays in step with the clicks.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a Google login leaves behind (LoginPresenter.loginWithGoogle, LoginActivity.onLoginSuccess). */
    private static void signInWithGoogle(String idToken) throws Exception {
        // Writing a body after setDoOutput(true) makes HttpURLConnection send a POST carrying
        // {"id_token": ...} to the server's Google login path.
        HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + "/rs/v1/login/google-login").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The token is put into the JSON unescaped, so it must contain no quotes or
            // backslashes.
            out.write(("{\"id_token\":\"" + idToken + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The user is the reply's "data" member; its tourist flag is cleared before
            // UserManager saves it.
            UserBean user = new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), UserBean.class);
            user.setTourist(false);
            UserManager.getInstance().saveAuthInfo(user);
        }
        // Sets show_login_out in the "login_out_btn" preferences so that More offers the logout
        // button in the logout tests.
        SpUtils.getInstance("login_out_btn").putBoolean("show_login_out", true);
    }

    /**
     * Gold of 250 set before the Me tab opens shows as the balance. The name is "user" plus the
     * id, the VIP line says not a member, and the avatar is recognised as the server's image by
     * its pixel colour 0xff8899aa.
     */
    @Test
    public void meTabShowsTheGuestProfileFromTheServer() {
        startMain();
        // Set before the Me tab opens, so its first profile request already returns 250.
        server().setGold(myId(), 250);
        click(main.findViewById(R.id.home_me));
        waitUntil("the balance", () -> shown(R.id.account_balance_num).equals("250"));
        assertEquals("user" + myId(), shown(R.id.user_name));
        assertEquals(myId(), shown(R.id.user_num));
        assertEquals("Not a VIP member", shown(R.id.vip_view));
        assertTrue(main.findViewById(R.id.vip_join).isShown());
        assertTrue(main.findViewById(R.id.login_btn).isShown());
        assertFalse(main.findViewById(R.id.user_login_logo).isShown());
        ImageView avatar = main.findViewById(R.id.user_avatar);
        waitUntil("the server's avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(1, 1) == 0xff8899aa);
    }

    /**
     * A new guest starts at 100 gold. After the server's gold and VIP end time change, the refresh
     * event updates the balance and the VIP line, and the join button hides.
     */
    @Test
    public void profileFollowsTheServerOnRefreshIncludingVip() {
        openMe();
        waitUntil("the balance", () -> shown(R.id.account_balance_num).equals("100"));
        // VIP ends seven days from now, 7 × 86400 = 604800 seconds ahead; formatDate takes
        // milliseconds, hence until * 1000L, where the long literal keeps the product from
        // overflowing int.
        int until = DateUtils.nowSeconds() + 7 * 86400;
        server().setVipTime(myId(), until);
        server().setGold(myId(), 40);
        EventBus.getDefault().post(true, "refresh_user_info");
        waitUntil("the new balance", () -> shown(R.id.account_balance_num).equals("40"));
        assertEquals("VIP until " + DateUtils.formatDate(until * 1000L), shown(R.id.vip_view));
        assertFalse(main.findViewById(R.id.vip_join).isShown());
    }

    /**
     * Each entry is clicked and the intent it starts is checked; the agreement and privacy entries
     * carry a url extra, and the store entry a market URI. Feedback opens a popup instead, and
     * history and binge switch to the My list tab on its play list and follow list lines.
     */
    @Test
    public void menuEntriesReachTheirScreens() {
        openMe();
        click(main.findViewById(R.id.login_btn));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.vip_view));
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.account_balance_layout));
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.news_view));
        assertEquals(NewsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.more_view));
        assertEquals(MeMoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.user_agreement_btn));
        assertEquals(ApiService.AGREEMENT_URL, nextStarted().getStringExtra("url"));
        click(main.findViewById(R.id.privacy_policy_btn));
        assertEquals(ApiService.PRIVACY_URL, nextStarted().getStringExtra("url"));
        click(main.findViewById(R.id.comment_store_view));
        assertEquals("market://details?id=com.altatia.video", nextStarted().getDataString());
        click(main.findViewById(R.id.search_view));
        assertEquals(FilterActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(main.findViewById(R.id.feedback_view));
        assertTrue(main.findViewById(R.id.submit_fb).isShown());
        // Closes the feedback popup so it does not stay in front of the entries clicked next.
        click(main.findViewById(R.id.popup_close));

        click(main.findViewById(R.id.history_view));
        assertTrue(main.findViewById(R.id.home_my_list).isSelected());
        assertTrue(main.findViewById(R.id.play_list_line).isShown());
        // Back to Me, since history left the screen on My list.
        click(main.findViewById(R.id.home_me));
        click(main.findViewById(R.id.binge_watch));
        assertTrue(main.findViewById(R.id.home_my_list).isSelected());
        assertTrue(main.findViewById(R.id.follow_list_line).isShown());
    }

    /**
     * The messages screen lists the server's messages, and one load-more brings the second page,
     * leaving two items in the adapter.
     */
    @Test
    public void messagesListTheServersMessagesAndPageOn() {
        openMe();
        // Waiting for the balance means the profile request has finished before the messages
        // screen starts.
        waitUntil("the balance", () -> shown(R.id.account_balance_num).equals("100"));
        click(main.findViewById(R.id.news_view));
        NewsActivity news = startNext(NewsActivity.class);
        View page = news.getWindow().getDecorView();
        waitUntil("the messages", () -> texts(page).toString().contains("Return of the Heiress is now complete."));
        assertTrue(texts(page).toString().contains("Welcome! Check in every day for free gold."));

        BSRecyclerViewLayout list = news.findViewById(R.id.rv_list_view);
        list.getSmartRefreshLayout().autoLoadMore();
        // The wait ends once the layout's refresh state is no longer an opening state.
        waitUntil("the second page", () -> !list.getSmartRefreshLayout().getState().isOpening);
        assertEquals(2, list.getRecyclerView().getAdapter().getItemCount());
    }

    /**
     * Whitespace alone is refused with a toast and the popup stays. Real text reaches the server
     * prefixed with the user's id, after which the popup is removed and a thanks toast follows.
     */
    @Test
    public void feedbackNeedsATextAndReachesTheServer() {
        openMe();
        click(main.findViewById(R.id.feedback_view));
        ((EditText) main.findViewById(R.id.feedback_content)).setText("   ");
        click(main.findViewById(R.id.submit_fb));
        assertEquals("Please describe your question", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.submit_fb).isShown());

        ((EditText) main.findViewById(R.id.feedback_content)).setText("The player stops at episode 3");
        click(main.findViewById(R.id.submit_fb));
        waitUntil("the feedback", () -> server().feedback().contains(myId() + ": The player stops at episode 3"));
        // Null means the popup's views have left the window, not merely been hidden.
        waitUntil("the popup to close", () -> main.findViewById(R.id.submit_fb) == null);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    /**
     * For a guest, More shows the version text and no logout button; its entries start the
     * agreement and privacy pages and the language screen.
     */
    @Test
    public void moreShowsTheVersionAndOpensPagesAndLanguage() {
        openMe();
        click(main.findViewById(R.id.more_view));
        MeMoreActivity more = startNext(MeMoreActivity.class);
        View page = more.getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).contains("Version 1.0.0"));
        assertFalse(more.findViewById(R.id.login_out_btn).isShown());
        click(more.findViewById(R.id.user_agreement_btn));
        assertEquals(ApiService.AGREEMENT_URL, nextStarted().getStringExtra("url"));
        click(more.findViewById(R.id.privacy_policy_btn));
        assertEquals(ApiService.PRIVACY_URL, nextStarted().getStringExtra("url"));
        click(more.findViewById(R.id.switch_language_btn));
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Signs in as a Google user, then logs out from More: the server forgets the old token, the
     * app becomes a new tourist with a different id, and the Me tab shows the guest again.
     */
    @Test
    public void logoutSignsOutClearsAndLogsInAsAGuest() throws Exception {
        startMain();
        openMeAsTheGuest(main);
        signInWithGoogle("google-user-1");
        // Kept to check afterwards that the server no longer maps it to any user.
        String oldToken = SpUtils.getDefault().getString("auth", "");
        String googleId = myId();
        // The Me tab was drawn for the guest, so a refresh is needed before the Google id appears.
        EventBus.getDefault().post(true, "refresh_user_info");
        waitUntil("the Google profile", () -> shown(R.id.user_num).equals(googleId));
        assertTrue(main.findViewById(R.id.user_login_logo).isShown());

        click(main.findViewById(R.id.more_view));
        MeMoreActivity more = startNext(MeMoreActivity.class);
        click(more.findViewById(R.id.login_out_btn));
        waitUntil("the page to close", more::isFinishing);
        assertNull(server().userOf(oldToken));
        assertTrue(UserManager.getInstance().isTourist());
        assertNotEquals(googleId, myId());
        waitUntil("the guest profile", () -> shown(R.id.user_name).equals("user" + myId()));
        assertTrue(main.findViewById(R.id.login_btn).isShown());
        assertFalse(main.findViewById(R.id.user_login_logo).isShown());
    }

    /**
     * A 500 on sign-out toasts the server's message and changes nothing: More stays open and the
     * saved token still maps to the same user.
     */
    @Test
    public void logoutRefusedByTheServerKeepsTheUserAndThePage() throws Exception {
        startMain();
        openMeAsTheGuest(main);
        signInWithGoogle("google-user-2");
        String id = myId();
        click(main.findViewById(R.id.more_view));
        MeMoreActivity more = startNext(MeMoreActivity.class);
        // Set just before the click so that the sign-out request made by the logout gets the 500.
        server().failNext("login/signout", 500, "Try again later");
        click(more.findViewById(R.id.login_out_btn));
        waitUntil("the refusal", () -> "Try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(more.isFinishing());
        assertEquals(id, myId());
        assertFalse(UserManager.getInstance().isTourist());
        assertEquals(id, server().userOf(SpUtils.getDefault().getString("auth", "")));
    }

    /**
     * The "in" button saves that locale's name under user_language in "language_sp", then restarts
     * at LaunchActivity in a new, cleared task and finishes itself.
     */
    @Test
    public void languageSwitchIsSavedAndRestartsAtLaunch() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        click(language.findViewById(R.id.language_in_btn));
        // Compared against Locale's own rendering of "in" rather than a literal, so the test
        // follows how Locale writes that code.
        assertEquals(new java.util.Locale("in").toString(), language.getSharedPreferences("language_sp", 0).getString("user_language", null));
        Intent restart = nextStarted();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags, so the old task is cleared and no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(language.isFinishing());
    }

    /**
     * The agreement entry opens WebActivity on a page under the server's /agreement/ path.
     * Robolectric's WebView only records the URL, so the page is fetched directly to check its
     * content.
     */
    @Test
    public void webPageLoadsTheServersAgreement() throws Exception {
        openMe();
        click(main.findViewById(R.id.user_agreement_btn));
        WebActivity web = startNext(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server().baseUrl() + "/agreement/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Terms of Service"));
        }
        // a volume key leaves the page open; back closes it
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
