/*
 * Tests the network layer through the app's own wiring: guest login and profile loads via
 * UserRepository, config and version via AppRepository, and a NewsPresenter built by its Dagger
 * component. They also cover ApiObserver's paths for success, server error codes, transport errors
 * and 401, and EventBus matching by tag and type. Callback results go into the shared got list in
 * arrival order, and each helper waits until that list or its own list grows. The login token is
 * read back from SpUtils under "auth" and matched to the user on the server.
 */
package com.altatia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altatia.video.app.ApiObserver;
import com.altatia.video.entity.NewsBean;
import com.altatia.video.entity.UserBean;
import com.altatia.video.entity.response.ObserverResponse;
import com.altatia.video.mvp.presenter.NewsPresenter;
import com.altatia.video.mvp.ui.activity.NewsActivity;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.api.client.AppRepository;
import app.api.client.UserRepository;
import app.di.component.DaggerNewsComponent;
import app.mvp.contract.NewsViewContract;
import app.store.AppConfig;
import app.store.UserManager;
import app.util.SpUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The network core through the app's own wiring against the server: repositories, a presenter, ApiObserver, the token. */
public class NetworkCoreTest extends AppTest {
    /**
     * Results in arrival order. JUnit makes a new instance per test, so it starts empty, and the
     * indexes used in the ApiObserver test follow the order of the calls.
     */
    private final List<Object> got = new ArrayList<>();

    private String guestLogin() {
        List<UserBean> user = new ArrayList<>();
        // The callback adds the user to a list; waiting on that list keeps the token and id from
        // being read before they are stored.
        new UserRepository().touristLogin(RuntimeEnvironment.getApplication(), user::add);
        AppTestSupport.waitUntil("the guest login", () -> !user.isEmpty());
        assertNotNull(user.get(0));
        return UserManager.getInstance().getIdNumber();
    }

    @Test
    public void guestLoginStoresATokenThatTheProfileLoadSends() {
        String id = guestLogin();
        String token = SpUtils.getDefault().getString("auth");
        // The server maps the stored token back to the same id, so the token saved is the one the
        // server issued.
        assertEquals(id, AppTestSupport.server().userOf(token));
        assertTrue(UserManager.getInstance().isTourist());
        // Gold is 0 right after login; the profile load below sets it to the server's balance.
        assertEquals(0, UserManager.getInstance().getGold());

        new UserRepository().loadUserInfo(id, got::add);
        AppTestSupport.waitUntil("the profile", () -> !got.isEmpty());
        assertEquals(id, ((UserBean) got.get(0)).getIdNumber());
        assertEquals(AppTestSupport.server().gold(id), UserManager.getInstance().getGold());
        assertTrue(UserManager.getInstance().getGold() > 0);
        // The server names a new user "user" followed by the id.
        assertEquals("user" + id, UserManager.getInstance().getNickName());
    }

    @Test
    public void configAndVersionAreFetchedAndStored() {
        new AppRepository().loadConf(got::add);
        new AppRepository().loadVersion(got::add);
        AppTestSupport.waitUntil("config and version", () -> got.size() == 2);
        // Even with both loads done, hasConfigData stays false while the domain, the login flag
        // and the avatar are filled from the response.
        assertFalse(AppConfig.getInstance().hasConfigData());
        assertEquals(ApiService.API_BASE_URL, AppConfig.getInstance().getOssDomain());
        assertTrue(AppConfig.getInstance().isFacebookLogin());
        assertEquals(ApiService.API_BASE_URL + "/img/avatar/default.png", AppConfig.getInstance().getDefaultAvatar());
        // Version fields are stored in SpUtils under keys with a "version_" prefix.
        assertEquals(1, SpUtils.getDefault().getInt("version_master_v"));
        assertEquals("Bug fixes.", SpUtils.getDefault().getString("version_version_des"));
        assertEquals(ApiService.API_BASE_URL + "/apk/app.apk", SpUtils.getDefault().getString("version_resource_package"));
    }

    /** NewsActivity as Dagger fills it, not started: only its presenter is used. */
    public static class InjectedNews extends NewsActivity {
        /**
         * Exposes the presenter Dagger puts into the inherited mPresenter field.
         */
        NewsPresenter presenter() {
            return mPresenter;
        }
    }

    @Test
    public void newsPresenterFromItsDaggerComponentLoadsMessages() {
        guestLogin();
        List<List<NewsBean>> shown = new ArrayList<>();
        // The lambda stands in for the screen and records each list of news the presenter
        // delivers.
        NewsViewContract view = (refresh, news) -> shown.add(news);
        InjectedNews screen = new InjectedNews();
        // The component takes the running app's AppComponent and a module built on the lambda
        // view; inject then fills the presenter field of the unstarted activity.
        DaggerNewsComponent.builder()
                .appComponent(((App) RuntimeEnvironment.getApplication()).getAppComponent())
                .newsModule(view).build().inject(screen);
        screen.presenter().requestNews(true);
        AppTestSupport.waitUntil("the messages", () -> !shown.isEmpty());
        assertEquals(2, shown.get(0).size());
        assertTrue(shown.get(0).get(0).getContent().contains("Welcome"));
    }

    private ApiService frameworkApi() {
        AppComponent component = ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        // The ApiService comes from the framework's repository manager, so calls go through the
        // app's own client setup and not a separate one.
        return component.repositoryManager().obtainRetrofitService(ApiService.class);
    }

    /** Subscribes on the io thread as the app does; records onSuccess data and showMessage codes. */
    private void call(Observable<ObserverResponse> request) {
        // The size before the call lets the wait detect the one entry this call adds, whether from
        // onSuccess or from showMessage.
        int before = got.size();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserBean>(new TypeToken<UserBean>() {}.getType()) {
                    @Override
                    public void onSuccess(UserBean data) {
                        got.add(data);
                    }

                    @Override
                    public void showMessage(int code, String message, UserBean data) {
                        // super runs first so ApiObserver's own handling, such as the toast, still
                        // happens; then the code is recorded.
                        super.showMessage(code, message, data);
                        got.add(code);
                    }
                });
        AppTestSupport.waitUntil("an answer", () -> got.size() > before);
    }

    /**
     * Filled by onLoginFailure only after the test registers this instance with EventBus.
     */
    private final List<Boolean> loginFailures = new ArrayList<>();

    @Subscriber(tag = "login_failure")
    public void onLoginFailure(boolean failed) {
        loginFailures.add(failed);
    }

    @Test
    public void apiObserverSuccessErrorTransportAnd401() {
        EventBus.getDefault().register(this);
        // Before any login no token is sent, so the answer is 401. ApiObserver reports it, posts
        // "login_failure" with true and shows "Please log in".
        call(frameworkApi().refreshAuth());
        assertEquals(401, got.get(0));
        assertEquals(List.of(true), loginFailures);
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());

        String id = guestLogin();
        call(frameworkApi().refreshAuth());
        assertEquals(id, ((UserBean) got.get(1)).getIdNumber());
        assertEquals(SpUtils.getDefault().getString("auth"), ((UserBean) got.get(1)).getAuthorization());

        // A user id the token does not own gets 403, and the server's message becomes the toast.
        call(frameworkApi().getUserInfo("no-such-user"));
        assertEquals(403, got.get(2));
        assertEquals("Not your account", ShadowToast.getTextOfLatestToast());

        call(Observable.error(new ConnectException("Connection refused")));
        assertEquals(ApiObserver.CODE_NETWORK_ERROR, got.get(3));
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(true), loginFailures);
    }

    static class Listener {
        final List<Object> heard = new ArrayList<>();

        @Subscriber(tag = "drama")
        void onDrama(String name) {
            heard.add(name);
        }
    }

    @Test
    public void eventBusDeliversOnlyOnMatchingTagAndType() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // Of these four posts only the last matches: the first has another tag, the second an
        // Integer for a String parameter, and the third no tag.
        EventBus.getDefault().post("other tag", "dramas");
        EventBus.getDefault().post(7, "drama");
        EventBus.getDefault().post("no tag");
        EventBus.getDefault().post("heard", "drama");
        assertEquals(List.of("heard"), listener.heard);
        EventBus.getDefault().unregister(listener);
        // After unregister the listener hears nothing, so the list still holds only "heard".
        EventBus.getDefault().post("after", "drama");
        assertEquals(List.of("heard"), listener.heard);
    }
}
