/*
 * Exercises LoginActivity as opened from a guest's Me tab: the agreement tick that every login
 * button requires, Google and Facebook sign-ins answered with prepared results, failed or refused
 * sign-ins, and the buttons that only record their click. openLogin runs before each test and
 * waits for the guest session and the config flag. It records the guest id and empties the
 * start-for-result queue, so each test's first read of that queue sees only what its own click
 * started. signIn answers the screen a button starts, and assertSignedInAs checks the outcome
 * against the saved auth token and the server's mapping of tokens to users.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.altatia.video.mvp.ui.activity.LoginActivity;
import com.altatia.video.mvp.ui.activity.MainActivity;
import com.altatia.video.mvp.ui.activity.MeMoreActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.ProfileInformationCache;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import app.store.UserManager;
import app.util.SpUtils;

/** The login screen, its agreement rule and the sign-in results, against the replacement server. */
public class LoginTest extends AppTest {
    private MainActivity mMain;
    private LoginActivity mLogin;
    /**
     * The guest's id number before any sign-in; tests compare against it to tell whether the
     * account changed.
     */
    private String mGuest;

    /** Main as a guest, on the Me tab, and the login screen opened from its login button. */
    @Before
    public void openLogin() {
        // EVENTS is emptied before each test, so the assertions on it see only entries added by
        // that test's taps.
        d.b.a.a.EVENTS.clear();
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the guest session and the facebook_login flag in the "config_data" preferences must
        // be in place before the Me tab and the login screen are used.
        AppTestSupport.waitUntil("the guest login and the config", () -> UserManager.getInstance().isLoggedIn()
                && SpUtils.getInstance("config_data").getBoolean("facebook_login"));
        mGuest = UserManager.getInstance().getIdNumber();
        AppTestSupport.openMeAsTheGuest(mMain);
        click(mMain.findViewById(R.id.login_btn));
        mLogin = AppTestSupport.startNext(LoginActivity.class);
        // Drains every queued start-for-result so that later reads begin with an empty queue.
        while (shadowOf(mLogin).getNextStartedActivityForResult() != null) {
            // the start of this screen itself
        }
    }

    /** A click as a person makes it, past the 500 ms in which SafeClickListener ignores another. */
    private static void click(View view) {
        // The 600 ms also lets anything queued on the main looper run first, such as a toast or a
        // result handler from the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Clicks a login button and answers the screen it starts as the sign-in service would. */
    private void signIn(int button, Intent result) {
        click(mLogin.findViewById(button));
        // The click must have started an activity for a result; otherwise the queue returns null
        // and reading .intent throws NullPointerException.
        Intent started = shadowOf(mLogin).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with result to the login screen as if the started screen had returned
        // it.
        shadowOf(mLogin).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** What Google Sign-In returns: the signed-in account, or only a failed status when account is null. */
    private static Intent googleResult(String idToken, Status status) throws Exception {
        // The status is always put in; the account is added only when idToken is non-null, so
        // googleResult(null, ...) yields a failure carrying just the status.
        Intent result = new Intent().putExtra("googleSignInStatus", status);
        if (idToken != null) {
            // GoogleSignInAccount.zaa builds the account from JSON whose expiry is one hour ahead
            // (current seconds plus 3600); an empty idToken still yields an account, only with an
            // empty token.
            result.putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"" + idToken
                    + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                    + "\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}"));
        }
        return result;
    }

    /**
     * What the Facebook login screen returns for the request it was started with: a token result. The profile that
     * the SDK fetches next is put in its cache first.
     */
    private Intent facebookResult(String token) throws Exception {
        // Peeking leaves the started intent queued, so facebookLoginSignsIn can peek it again when
        // delivering the result.
        Intent started = shadowOf(mLogin).peekNextStartedActivityForResult().intent;
        // The result must answer the same request that the login started, so that request is read
        // back from the started intent's bundle.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token lasts one hour (3,600,000 ms from now) and carries the public_profile and
        // email permissions.
        AccessToken accessToken = new AccessToken(token, "placeholder", "fb1", Arrays.asList("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000),
                null, null);
        ProfileInformationCache.putProfileInformation(token, new JSONObject("{\"id\":\"fb1\",\"name\":\"A\"}"));
        // LoginClient$Result.createTokenResult is reached by reflection and made accessible, with
        // the request's runtime class as the parameter type.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken));
    }

    /**
     * Waits for the expected login type (2 for Google and 4 for Facebook in these tests), then
     * checks that the saved auth token maps on the server to the current id. It also checks that
     * the id differs from the guest's, that the user is no longer a tourist, and that the login
     * screen finishes within a simulated second.
     */
    private void assertSignedInAs(int loginType) {
        AppTestSupport.waitUntil("the login", () -> UserManager.getInstance().getLoginType() == loginType);
        assertEquals(UserManager.getInstance().getIdNumber(), AppTestSupport.server().userOf(SpUtils.getDefault().getString("auth")));
        assertFalse(mGuest.equals(UserManager.getInstance().getIdNumber()));
        assertFalse(UserManager.getInstance().isTourist());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mLogin.isFinishing());
    }

    /**
     * With the agreement ticked, a successful Google result signs in; the Me tab then hides its
     * login button and shows the login logo, More offers logout, and the click, choice and success
     * entries appear in EVENTS.
     */
    @Test
    public void googleLoginSignsInRefreshesMeAndShowsLogout() throws Exception {
        // login_check_iv is the agreement tick that the later buttons depend on.
        click(mLogin.findViewById(R.id.login_check_iv));
        signIn(R.id.google_login, googleResult("google-token-1", Status.RESULT_SUCCESS));
        assertSignedInAs(2);
        AppTestSupport.waitUntil("the Me tab", () -> mMain.findViewById(R.id.login_btn).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.user_login_logo).getVisibility());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MeMoreActivity.class).setup().get()
                .findViewById(R.id.login_out_btn).getVisibility());
        assertTrue(d.b.a.a.EVENTS.toString(), d.b.a.a.EVENTS.containsAll(Arrays.asList("Login_CK",
                "Login_CK {\"Login_CK\":\"Google\"}", "Login_window_success {\"Login_window_success\":\"Google\"}")));
    }

    /**
     * The Facebook button starts a screen for a result, and the token result delivered back to it
     * must end in login type 4.
     */
    @Test
    public void facebookLoginSignsIn() throws Exception {
        click(mLogin.findViewById(R.id.login_check_iv));
        click(mLogin.findViewById(R.id.facebook_login));
        // Peeking rather than taking keeps the start queued, as facebookResult peeks it as well to
        // read the request.
        shadowOf(mLogin).receiveResult(shadowOf(mLogin).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                facebookResult("facebook-token-1"));
        assertSignedInAs(4);
        assertTrue(d.b.a.a.EVENTS.contains("Login_CK {\"Login_CK\":\"Facebook\"}"));
        assertTrue(d.b.a.a.EVENTS.stream().anyMatch(event -> event.startsWith("Login_window_success")));
    }

    /**
     * Without the tick, each button only toasts the agreement message and animates the tick group;
     * nothing is started and EVENTS holds just the "Login_CK" entry.
     */
    @Test
    public void loginButtonsNeedTheAgreementTicked() {
        for (int button : new int[]{R.id.google_login, R.id.facebook_login, R.id.login_tiktok, R.id.login_email}) {
            click(mLogin.findViewById(button));
            assertEquals(mLogin.getString(R.string.login_agree_before_log_in), ShadowToast.getTextOfLatestToast());
            assertNotNull(mLogin.findViewById(R.id.login_check_group).getAnimation());
        }
        assertNull(shadowOf(mLogin).getNextStartedActivityForResult());
        assertEquals(Arrays.asList("Login_CK"), d.b.a.a.EVENTS);
    }

    /**
     * Two failures, each leaving the guest in place: a DEVELOPER_ERROR status toasts its status
     * code followed by a colon, and a success whose token is empty is refused with "id_token is
     * missing".
     */
    @Test
    public void failedSignInOrRefusedTokenKeepsTheGuest() throws Exception {
        click(mLogin.findViewById(R.id.login_check_iv));
        signIn(R.id.google_login, googleResult(null, new Status(CommonStatusCodes.DEVELOPER_ERROR)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(CommonStatusCodes.DEVELOPER_ERROR + ":"));
        assertTrue(d.b.a.a.EVENTS.contains("Login_window_fail {\"Login_window_fail\":\"Google\"}"));

        // Cleared so that the second failure entry cannot be the one left by the first attempt.
        d.b.a.a.EVENTS.clear();
        signIn(R.id.google_login, googleResult("", Status.RESULT_SUCCESS));
        AppTestSupport.waitUntil("the refusal", () -> "id_token is missing".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.b.a.a.EVENTS.contains("Login_window_fail {\"Login_window_fail\":\"Google\"}"));
        assertEquals(mGuest, UserManager.getInstance().getIdNumber());
        assertTrue(UserManager.getInstance().isTourist());
        // A failed sign-in keeps the login screen open for another try.
        assertFalse(mLogin.isFinishing());
    }

    /**
     * With the tick, these five buttons start nothing: each only adds its own Login_CK entry, in
     * tap order, and the email button also toasts "loginEmail".
     */
    @Test
    public void otherLoginButtonsLogTheirEvent() {
        click(mLogin.findViewById(R.id.login_check_iv));
        for (int button : new int[]{R.id.login_tiktok, R.id.login_ins, R.id.login_you_tube, R.id.login_line, R.id.login_email}) {
            click(mLogin.findViewById(button));
        }
        // Only the latest toast can be read, which is the email button's, the last one tapped.
        assertEquals("loginEmail", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Login_CK", "Login_CK {\"Login_CK\":\"Tiktok\"}", "Login_CK {\"Login_CK\":\"Ins\"}",
                "Login_CK {\"Login_CK\":\"YouTube\"}", "Login_CK {\"Login_CK\":\"Line\"}", "Login_CK {\"Login_CK\":\"Email\"}"),
                d.b.a.a.EVENTS);
        assertNull(shadowOf(mLogin).getNextStartedActivityForResult());
        assertFalse(mLogin.isFinishing());
    }
}
