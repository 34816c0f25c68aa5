/*
 * Shows the user's profile, VIP status, balance and login source, and routes taps to recharge,
 * VIP, messages, feedback, web pages and other tabs. The displayed account values are read from
 * UserManager, not from callback results. refreshUserState picks bindUserInfo or
 * showLoggedOutState from those cached values. loadUserInfo asks UserRepository to refresh the
 * account and rebinds when it answers. initData binds once and starts a refresh, and onResume,
 * onHiddenChanged and the "refresh_user_info" EventBus tag trigger later refreshes. The
 * loginClicked and vipClicked flags carry a single tap across to the next onResume, so that resume
 * skips its network refresh.
 */
package com.altatia.video.mvp.ui.fragment;

import android.app.Activity;
import com.jess.arms.di.component.AppComponent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.UserBean;
import com.altatia.video.mvp.presenter.MePresenter;
import com.altatia.video.mvp.ui.activity.MeMoreActivity;
import com.altatia.video.mvp.ui.activity.NewsActivity;
import com.altatia.video.mvp.ui.activity.RechargeActivity;
import com.altatia.video.mvp.ui.activity.VipActivity;
import com.altatia.video.mvp.ui.activity.WebActivity;
import com.altatia.video.mvp.ui.popup.FeedbackPopup;
import com.altatia.video.widget.CircleImageView;

import com.lxj.xpopup.XPopup;
import app.di.component.DaggerMeFragmentComponent;
import app.mvp.contract.MeViewContract;
import app.api.ApiService;
import app.api.client.AppRepository;
import app.api.client.UserRepository;
import app.callback.ResultCallback;
import app.store.UserManager;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeFragment extends BaseFragment<MePresenter> implements MeViewContract {

    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_num)
    TextView userNum;
    @BindView(R.id.user_login_logo)
    ImageView userLoginLogo;
    @BindView(R.id.tv_new_episodes)
    TextView tvNewEpisodes;
    @BindView(R.id.vip_view)
    TextView vipView;
    @BindView(R.id.vip_join)
    TextView vipJoin;
    @BindView(R.id.account_balance_num)
    TextView accountBalanceNum;
    @BindView(R.id.version_num)
    TextView versionNum;
    /**
     * Set by the login button and read once by the next onResume, which clears it and skips the
     * network reload for that resume.
     */
    private boolean loginClicked = false;
    /**
     * Set by a tap on vip_view. onResume checks it before loginClicked, so a resume with both
     * flags set clears only this one, and loginClicked waits for the following resume.
     */
    private boolean vipClicked = false;
    /**
     * Set when showFeedbackPopup opens a popup, and cleared after a successful submit dismisses
     * it.
     */
    private BasePopupView feedbackPopup;

    /**
     * 反馈
     */
    private void submitFeedback(String content) {
        showLoading();
        AppRepository repository = new AppRepository();
        repository.sendFeedback(content, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                hideLoading();
                if ((Boolean) result) {
                    if (feedbackPopup != null) {
                        feedbackPopup.dismiss();
                    }
                    feedbackPopup = null;
                    showToast(getString(R.string.feedback_su));
                }
            }
        });
    }

    /**
     * Refresh used when the fragment becomes visible again, which is the network reload of the
     * user.
     */
    private void onVisibleRefresh() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Without a stored id number there is nothing to refresh, so the view keeps whatever
        // refreshUserState bound.
        if (CommonUtils.isEmpty(UserManager.getInstance().getIdNumber())) {
            return;
        }
        UserRepository repository = new UserRepository();
        // The stored id number is sent again to refresh the account. The success callback ignores
        // userBean and rebinds from UserManager, so fresh values appear only if the loadUserInfo call has
        // stored them there by then.
        repository.loadUserInfo(UserManager.getInstance().getIdNumber(), new ResultCallback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                //刷新用户数据
                bindUserInfo();
            }
        });
    }

    /**
     * Fills every profile view from UserManager. The outer try keeps a failing setter from
     * escaping to the lifecycle caller. The inner try isolates the login icon, so a failed image
     * does not stop the balance, VIP and avatar lines.
     */
    private void bindUserInfo() {
        try {
            userName.setText(UserManager.getInstance().getNickName());
            userNum.setText(UserManager.getInstance().getIdNumber());
            userNum.setVisibility(View.VISIBLE);
            try {
                // Login type 1 shows no icon, and 2, 4 and 5 each pick their own icon. Any other
                // value, e.g. 3, is first made visible and then hidden again in the last branch.
                if (1 == UserManager.getInstance().getLoginType()) {
                    userLoginLogo.setVisibility(View.GONE);
                } else {
                    userLoginLogo.setVisibility(View.VISIBLE);
                    int loginType = UserManager.getInstance().getLoginType();
                    if (loginType == 2) {
                        userLoginLogo.setImageResource(R.drawable.login_google_icon);
                    } else if (loginType == 4) {
                        userLoginLogo.setImageResource(R.drawable.login_facebook_icon);
                    } else if (loginType == 5) {
                        userLoginLogo.setImageResource(R.drawable.login_line_icon);
                    } else {
                        userLoginLogo.setVisibility(View.GONE);
                    }
                }
            } catch (OutOfMemoryError | Exception error) {
                error.printStackTrace();
            }
            accountBalanceNum.setText(UserManager.getInstance().getGoldString());
            tvNewEpisodes.setVisibility(UserManager.getInstance().isNewEpisode() ? View.VISIBLE : View.GONE);
            if (UserManager.getInstance().isVip()) {
                vipJoin.setVisibility(View.GONE);
                // The 1000L literal makes the product long, so a stored value of 1,700,000,000
                // becomes 1,700,000,000,000 without int overflow before DateUtils formats it into
                // due_on.
                vipView.setText(getString(R.string.due_on, DateUtils.formatDate(UserManager.getInstance().getVipTime() * 1000L)));
            } else {
                vipJoin.setVisibility(View.VISIBLE);
                vipView.setText(getString(R.string.no_vip));
            }
            // Tourists keep the login button. For others it is INVISIBLE rather than GONE, so the
            // button still takes its space in the layout.
            if (UserManager.getInstance().isTourist()) {
                loginBtn.setVisibility(View.VISIBLE);
            } else {
                loginBtn.setVisibility(View.INVISIBLE);
            }
            // The avatar path goes through ImageLoader.getImageUrl, with the user_avatar drawable
            // as placeholder.
            ImageLoader.getInstance().loadImageWithPlaceholder(mContext, ImageLoader.getImageUrl(UserManager.getInstance().getAvatar()), userAvatar, R.drawable.user_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every view that bindUserInfo writes to its signed-out placeholder, so switching
     * between the two never leaves a value from the previous account.
     */
    private void showLoggedOutState() {
        userAvatar.setImageResource(R.drawable.user_avatar);
        userName.setText(getString(R.string.username));
        userLoginLogo.setVisibility(View.GONE);
        userNum.setVisibility(View.GONE);
        accountBalanceNum.setText(getString(R.string.no_data));
        tvNewEpisodes.setVisibility(View.GONE);
        vipView.setText(getString(R.string.no_vip));
        vipJoin.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Uses only cached state and makes no network call, so it is cheap enough to run on each
     * onResume.
     */
    private void refreshUserState() {
        if (UserManager.getInstance().isLoggedIn()) {
            bindUserInfo();
        } else {
            showLoggedOutState();
        }
    }

    /**
     * The callback hands the popup's text straight to submitFeedback. The popup is stored after
     * show so the submit result can dismiss it.
     */
    private void showFeedbackPopup() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        BasePopupView popupView = new FeedbackPopup(
                mContext, new ResultCallback<String>() {
            @Override
            public void onResult(String data) {
                submitFeedback(data);
            }
        });
        builder.asCustom(popupView);
        popupView.show();
        feedbackPopup = popupView;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // This fragment is passed to the builder's module step, so the injected component is built
        // around this view instance.
        DaggerMeFragmentComponent.builder().appComponent(appComponent).module(this).build().inject(
                this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // Cached values are shown first, and the loadUserInfo call at the end asks the server for
        // fresh ones.
        refreshUserState();
        loginBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flag is set after postLoginRequired so that returning from the login flow
                // rebinds from cache without a second reload.
                postLoginRequired();
                loginClicked = true;
            }
        });
        loadUserInfo();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @OnClick({R.id.vip_view, R.id.account_balance_layout, R.id.binge_watch, R.id.history_view, R.id.search_view, R.id.news_view, R.id.feedback_view, R.id.comment_store_view, R.id.user_agreement_btn, R.id.privacy_policy_btn, R.id.version_num, R.id.more_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_view:
                //用户会员
                VipActivity.start((Activity) mContext, 2, "个人中心", 0);
                // Only this branch sets vipClicked, so returning from the VIP page rebinds from
                // cache without a server reload.
                vipClicked = true;
                break;
            case R.id.account_balance_layout:
                //账户余额
                if (checkLogin()) {
                    RechargeActivity.start(mContext, 2, "个人中心", 0);
                }
                break;
            case R.id.binge_watch:
                //我追的剧
                if (checkLogin()) {
                    // The fragment does not switch tabs itself; it only posts Boolean.TRUE on a
                    // tag and leaves the move to that tag's subscribers.
                    EventBus.getDefault().post(Boolean.TRUE, "to_follow_view");
                }
                break;
            case R.id.history_view:
                //播放历史
                if (checkLogin()) {
                    EventBus.getDefault().post(Boolean.TRUE, "to_play_view");
                }
                break;
            case R.id.search_view:
                EventBus.getDefault().post(Boolean.TRUE, "to_search_view");
                //搜索
                break;
            case R.id.news_view:
                //消息
                if (checkLogin()) {
                    NewsActivity.start(mContext);
                }
                break;
            case R.id.feedback_view:
                //意见反馈
                if (checkLogin()) {
                    showFeedbackPopup();
                }
                break;
            case R.id.comment_store_view:
                //评分
                DeviceUtils.openAppStore();
                break;
            case R.id.user_agreement_btn:
                //用户协议
                WebActivity.start(mContext, ApiService.AGREEMENT_URL, "");
                break;
            case R.id.privacy_policy_btn:
                //隐私政策
                WebActivity.start(mContext, ApiService.PRIVACY_URL, "");
                break;
            case R.id.more_view:
                MeMoreActivity.launch(mContext);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedbackPopup != null) {
            // Drops the popup reference after the superclass teardown, so the fragment no longer
            // holds the popup view.
            feedbackPopup = null;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide/show gets no onResume, so this is where it reloads.
        if (!hidden) {
            onVisibleRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached rebind runs on every resume. Only the network reload is skipped, once per set
        // flag.
        refreshUserState();
        if (vipClicked) {
            vipClicked = false;
        } else {
            if (loginClicked) {
                loginClicked = false;
            } else {
                onVisibleRefresh();
            }
        }
    }

    @Subscriber(tag = "refresh_user_info")
    public void refreshUserInfo(boolean flag) {
        // A false payload is ignored. True triggers the same network reload as becoming visible.
        if (flag) {
            loadUserInfo();
        }
    }
}
