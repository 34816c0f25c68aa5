/*
 * Shows a login sheet whose provider buttons act only after the agreement checkbox, the selected
 * state of loginCheckIv, is on. Google sign-in starts an activity with request code 5002, and
 * onActivityResult passes the returned account's ID token to the presenter. Facebook sign-in goes
 * through LoginManager: onActivityResult hands its result to callbackManager, which calls
 * facebookCallback, and that passes the access token to the presenter. The presenter answers
 * through onLoginSuccess or showError, and each way out of the screen runs closePage's exit
 * animation before finishing.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jess.arms.di.component.AppComponent;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.mvp.presenter.LoginPresenter;

import app.analytics.FacebookEvents;
import app.analytics.TrackingEvents;
import app.di.component.DaggerLoginComponent;
import app.api.ApiService;
import app.mvp.contract.LoginViewContract;
import app.store.AppConfig;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.SpUtils;
import app.util.anim.OnAnimationEndListener;
import app.main.common.util.click.SafeClickListener;

import java.util.Arrays;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginViewContract {

    /**
     * The fields below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.google_login)
    TextView googleLogin;
    @BindView(R.id.facebook_login)
    TextView facebookLogin;
    @BindView(R.id.login_tiktok)
    ImageView loginTiktok;
    @BindView(R.id.login_ins)
    ImageView loginIns;
    @BindView(R.id.login_you_tube)
    ImageView loginYouTube;
    @BindView(R.id.login_line)
    TextView loginLine;
    @BindView(R.id.login_email)
    ImageView loginEmail;
    @BindView(R.id.login_check_iv)
    ImageView loginCheckIv;
    @BindView(R.id.check_view)
    TextView checkView;
    @BindView(R.id.login_check_group)
    LinearLayout loginCheckGroup;
    @BindView(R.id.need_offset_view)
    View needOffsetView;

    @BindView(R.id.login_cl_layout)
    ConstraintLayout loginClLayout;
    @BindView(R.id.login_bg_layout)
    LinearLayout loginBGLayout;
    /**
     * Created in initFacebookCallback. onActivityResult uses it without a null check, so it must
     * exist before any activity result arrives.
     */
    private CallbackManager callbackManager;

    /**
     * Opens the login screen with no window transition; the sheet's own enter animation runs in
     * initData.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    private void startFacebookLogin() {
        // Requests the public_profile and email read permissions. The outcome reaches
        // facebookCallback only through callbackManager in onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void startLineLogin() {
    }

    private void startGoogleLogin() {
        // requestIdToken with the server client id makes the returned account carry the ID token
        // that onActivityResult sends to the presenter.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestIdToken(getString(R.string.server_client_id)).build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 5002 must match the request code that onActivityResult checks.
        startActivityForResult(signInIntent, 5002);
    }

    private void openWebPage(String uri, String type) {
        WebActivity.start(this, uri, type);
    }

    private void bindClickListeners() {
        // Google, Facebook and Line start a login and record the click. The Tiktok, Ins and
        // YouTube icons only record it, and Email shows a toast. Every handler does nothing
        // further when the agreement is unchecked.
        googleLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked()) {
                    startGoogleLogin();
                    trackLoginClick("Google");
                }
            }
        });
        facebookLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked()) {
                    startFacebookLogin();
                    trackLoginClick("Facebook");
                }
            }
        });
        loginTiktok.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked())
                    trackLoginClick("Tiktok");
            }
        });
        loginIns.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked())
                    trackLoginClick("Ins");
            }
        });
        loginYouTube.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked())
                    trackLoginClick("YouTube");
            }
        });
        loginLine.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked()) {
                    startLineLogin();
                    trackLoginClick("Line");
                }
            }
        });
        loginEmail.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isProtocolChecked()) {
                    showToast("loginEmail");
                    trackLoginClick("Email");
                }
            }
        });
    }

    private void initFacebookCallback() {
        // LoginManager is a shared instance; registering here routes its results to
        // facebookCallback through this activity's callbackManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    }

    private boolean isProtocolChecked() {
        // When the agreement is unchecked, this shows a toast and shakes the checkbox row, and the
        // caller skips its login.
        if (!loginCheckIv.isSelected()) {
            showToast(getString(R.string.login_agree_before_log_in));
            shakeCheckGroup();
            return false;
        }
        return true;
    }

    /**
     * Each tracker sends its event with the provider name as the parameter, or, when called from
     * showError, the presenter's message.
     */
    private void trackLoginClick(String type) {
        TrackingEvents.logEventWithParam(TrackingEvents.LOGIN_CK, type);
    }

    private void trackLoginError(String type) {
        TrackingEvents.logEventWithParam(TrackingEvents.LOGIN_WINDOW_FAIL, type);
    }

    private void trackLoginSuccess(String type) {
        TrackingEvents.logEventWithParam(TrackingEvents.LOGIN_WINDOW_SUCCESS, type);
    }

    private void setupProtocolText() {
        // Makes the agreement and privacy-policy phrases inside the protocol sentence tappable.
        // Both phrases must occur in the sentence, because indexOf returns -1 otherwise and
        // setSpan rejects that range. For example, in "Agree to User Agreement" the phrase "User
        // Agreement" starts at 9, so its spans cover 9 to 23.
        String protocolText = getString(R.string.login_check_protocol);
        SpannableString sbString = new SpannableString(protocolText);
        final String userAgreement = getString(R.string.login_user_agreement);
        final String privacyPolicy = getString(R.string.login_privacy_policy);
        final int agreementStart = protocolText.indexOf(userAgreement);
        final int privacyStart = protocolText.indexOf(privacyPolicy);
        sbString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                openWebPage(ApiService.AGREEMENT_URL, "2");
            }
        }, agreementStart, agreementStart + userAgreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This UnderlineSpan only restyles the link: it sets the text_F06401 color and turns
        // underlining off.
        sbString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_F06401));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + userAgreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        sbString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                openWebPage(ApiService.PRIVACY_URL, "1");
            }
        }, privacyStart, privacyStart + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sbString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_F06401));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        checkView.setText(sbString);
        // A transparent highlight hides the tap highlight, and LinkMovementMethod is what delivers
        // taps to the ClickableSpans.
        checkView.setHighlightColor(getResources().getColor(R.color.transparent));
        checkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the onClick wiring through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.need_offset_view, R.id.check_view, R.id.login_check_iv, R.id.popup_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.need_offset_view:
            case R.id.popup_close:
                // need_offset_view and popup_close both leave through the animated close.
                closePage();
                break;
            case R.id.check_view:
            case R.id.login_check_iv:
                // Both the sentence and the icon flip the selected state that isProtocolChecked
                // reads.
                loginCheckIv.setSelected(!loginCheckIv.isSelected());
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstance) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstance) {
        setStatusBar(needOffsetView);
        setupProtocolText();
        bindClickListeners();
        initFacebookCallback();
        // Once the enter animation on loginClLayout ends, the background layout switches to
        // transparent4.
        new AnimationHelper(this).startEnterAnimation(loginClLayout, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                loginBGLayout.setBackgroundResource(R.color.transparent4);
            }
        });
        TrackingEvents.logEvent(TrackingEvents.LOGIN_CK_PRIMARY);
        // The Facebook button stays hidden unless AppConfig enables Facebook login.
        facebookLogin.setVisibility(AppConfig.getInstance().isFacebookLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies mPresenter, which both login paths call.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK's login result reaches facebookCallback through callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug(requestCode + ":" + resultCode + ":-1");
        // getResult throws ApiException when sign-in failed or was cancelled. That exception, and
        // any other thrown in this block, ends in the catch, which shows the message and records a
        // Google failure.
        if (requestCode == 5002) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult(ApiException.class);
                mPresenter.loginWithGoogle(account.getIdToken());
            } catch (Exception e) {
                // The toast is wrapped on its own so that a failure there cannot skip
                // trackLoginError.
                try {
                    showToast(e.getMessage());
                    Logger.logDebug("account:" + e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                trackLoginError("Google");
            }
        }
    }

    @Override
    public void showError(String message) {
        trackLoginError(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void closePage() {
        // Runs the exit animation on the sheet and finishes without a window transition only when
        // the animation ends. Back, the close views and a successful login all leave this way.
        new AnimationHelper(LoginActivity.this).startExitAnimation(loginClLayout, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onLoginSuccess(String message) {
        // Posts true under the refresh_user_info tag for EventBus subscribers. It then stores
        // show_login_out in the login_out_btn preferences before logging events and closing.
        EventBus.getDefault().post(true, "refresh_user_info");
        SpUtils.getInstance("login_out_btn").putBoolean("show_login_out", true);
        trackLoginSuccess(message);
        FacebookEvents.logCompleteRegistration(this);
        closePage();
    }

    /**
     * Initialized during construction, so it is already set when initFacebookCallback registers
     * it.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onCancel() {
            Logger.logDebug("Facebook onCancel");
        }

        @Override
        public void onError(FacebookException error) {
            Logger.logDebug("Facebook onError:" + error.getMessage());
            // An authorization error with no current access token returns without a toast. With a
            // token, the user is logged out of Facebook and the error is shown together with the
            // facebook_login_error text.
            if (error instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() == null) return;
                LoginManager.getInstance().logOut();
                showToast(error.getMessage() + "\n" + getString(R.string.facebook_login_error));
                return;
            }
            showToast(error.getMessage());
        }

        @Override
        public void onSuccess(LoginResult result) {
            // The loading dialog opens before the presenter call; hideLoading is the view method
            // that closes it.
            showLoadingDialog();
            Logger.logDebug("facebookLogin=======:" + result.getAccessToken().getToken());
            mPresenter.loginWithFacebook(result.getAccessToken().getToken());
        }
    };

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void shakeCheckGroup() {
        // Returns quietly when the row is not bound.
        if (loginCheckGroup == null)
            return;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        loginCheckGroup.startAnimation(shake);
    }
}
