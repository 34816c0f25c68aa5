/*
 * Shows the "more" screen: the version text, links to the agreement and privacy pages, language
 * switching and an optional sign-out button. Sign-out chains two calls. logout clears default
 * preferences once signOut answers, then refreshUserInfo asks for a tourist session. If a user
 * comes back, it posts refresh_user_info and closes the screen.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import app.di.component.DaggerMeMoreComponent;
import app.di.component.MeMoreComponent;
import com.altatia.video.entity.UserBean;
import app.mvp.contract.MeMoreViewContract;
import app.api.ApiService;
import app.api.client.UserRepository;
import com.altatia.video.mvp.presenter.MeMorePresenter;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;

import org.simple.eventbus.EventBus;
import com.jess.arms.di.component.AppComponent;

public class MeMoreActivity extends BaseActivity<MeMorePresenter> implements MeMoreViewContract {
    @BindView(R.id.version_num)
    TextView versionNum;
    @BindView(R.id.login_out_btn)
    TextView loginOutBtn;

    /**
     * Starts MeMoreActivity from any Context with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MeMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Local prefs are cleared only after signOut succeeds. User info is then fetched again.
     */
    private void logout() {
        showLoading();
        UserRepository userRepository = new UserRepository();
        userRepository.signOut(new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                hideLoading();
                SpUtils.getDefault().clear();
                refreshUserInfo();
            }
        });
    }

    /**
     * If touristLogin returns null, the screen stays open and no event is posted.
     */
    private void refreshUserInfo() {
        showLoading();
        UserRepository userRepository = new UserRepository();
        userRepository.touristLogin(this, new ResultCallback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                hideLoading();
                if (userBean != null) {
                    // Posting true under refresh_user_info lets subscribers reload the user; exit
                    // then closes this screen.
                    EventBus.getDefault().post(true, "refresh_user_info");
                    exit();
                }
            }
        });
    }

    /**
     * showLoading and hideLoading are empty here, so the calls in logout and refreshUserInfo show
     * nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(findViewById(R.id.need_offset_view));

        findViewById(R.id.user_agreement_btn).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openWebPage(ApiService.AGREEMENT_URL);
            }
        });
        findViewById(R.id.privacy_policy_btn).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openWebPage(ApiService.PRIVACY_URL);
            }
        });
        findViewById(R.id.switch_language_btn).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                LanguageActivity.start(MeMoreActivity.this);
            }
        });
        // The back arrow uses a plain listener, unlike the other buttons, which use
        // SafeClickListener.
        findViewById(R.id.title_back).setOnClickListener(v -> exit());

        // Formats the version string resource with the installed version name.
        versionNum.setText(getResources().getString(R.string.version, DeviceUtils.getVersionName(this)));
        // The button is visible only when "show_login_out" in the "login_out_btn" preferences is
        // true; INVISIBLE keeps its space in the layout.
        loginOutBtn.setVisibility(SpUtils.getInstance("login_out_btn").getBoolean("show_login_out") ? View.VISIBLE : View.INVISIBLE);
        loginOutBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the module,
        // then injects into this activity.
        MeMoreComponent.MeMoreComponentBuilder builder = DaggerMeMoreComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    public void exit() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens WebActivity with the given URL and an empty second string.
     */
    private void openWebPage(String url) {
        WebActivity.start(this, url, "");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_me_more;
    }
}
