/*
 * Runs the app's main screen: a bottom menu of four TextViews swaps four fragments inside
 * mainLayout, and initData runs the startup work. Menu clicks, EventBus subscribers and
 * resetFragments all change tabs through switchContent. switchContent hides the current fragment
 * and adds or shows the target in one transaction. The fields switchTabAfterLoad and
 * targetTabAfterLoad carry a sub-tab request from the follow and play events into switchContent,
 * which applies it to MyListFragment and then clears it. initData also stores open state and
 * version info in preferences, loads config, checks for an upgrade, refreshes or creates a login
 * session and trims watch history.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import app.di.component.DaggerMainComponent;
import app.di.component.MainComponent;
import com.altatia.video.entity.UserBean;
import com.altatia.video.entity.VersionBean;
import app.mvp.contract.MainViewContract;
import app.store.AppConfig;
import app.store.UserManager;
import app.api.client.AppRepository;
import app.api.client.UserRepository;
import com.altatia.video.mvp.presenter.MainPresenter;
import com.altatia.video.mvp.ui.fragment.DramaListFragment;
import com.altatia.video.mvp.ui.fragment.MeFragment;
import com.altatia.video.mvp.ui.fragment.MyListFragment;
import com.altatia.video.mvp.ui.fragment.WelfareFragment;
import com.altatia.video.mvp.ui.popup.ExitDialog;
import com.altatia.video.mvp.ui.popup.VersionPopup;
import app.pay.PayManager;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.callback.ResultCallback;
import d.g.a.g.dramadb.DramaDao;

import com.lxj.xpopup.XPopup;

import org.simple.eventbus.Subscriber;
import com.jess.arms.di.component.AppComponent;

/**
 * @说明 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainViewContract {
    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.home_welfare)
    TextView homeWelfare;
    @BindView(R.id.home_drama)
    TextView homeDrama;
    @BindView(R.id.home_my_list)
    TextView homeMyList;
    @BindView(R.id.home_me)
    TextView homeMe;
    @BindView(R.id.home_menu_line)
    ImageView homeMenuLine;
    @BindView(R.id.home_menu)
    LinearLayout homeMenu;

    /**
     * The four tab fragments start null and are created on first use in switchContent;
     * resetFragments sets them back to null so they are rebuilt.
     */
    private DramaListFragment dramaListFragment;
    private MyListFragment myListFragment;
    /**
     * The fragment now shown in mainLayout; switchContent hides it before adding or showing
     * another, and null means nothing has been added yet.
     */
    private Fragment currentFragment;
    private MeFragment meFragment;
    private WelfareFragment welfareFragment;
    /**
     * Set together with targetTabAfterLoad before switchContent(homeMyList) and cleared there once
     * applied, so a later plain tap on the tab does not apply the sub-tab again.
     */
    private boolean switchTabAfterLoad = false;//是否需要在Fragment初始化后切换子Tab
    private int targetTabAfterLoad = 0;//目标子Tab：0=追剧 1=播放

    /**
     * Starts MainActivity from the given activity with no extras.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * GONE takes the menu and its divider out of the layout. setHomeMenuShowHide uses INVISIBLE
     * instead, which hides them but keeps their space. The null checks make an event that arrives
     * while the bound views are null do nothing.
     */
    @Subscriber(tag = "is_show_main_tab")
    public void isShowMainTab(boolean isShow) {
        try {
            if (homeMenuLine != null) {
                homeMenuLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            if (homeMenu != null) {
                homeMenu.setVisibility(!isShow ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE keeps the menu's space in the layout, so the surrounding views do not move when it
     * is hidden or shown again.
     */
    @Subscriber(tag = "set_home_menu_show_hide")
    public void setHomeMenuShowHide(boolean isShow) {
        try {
            if (homeMenuLine != null) {
                homeMenuLine.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
            if (homeMenu != null) {
                homeMenu.setVisibility(!isShow ? View.INVISIBLE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean payload is ignored in each of these event handlers; only the tag decides the
     * action.
     */
    @Subscriber(tag = "to_drama_view")
    public void checkMainDrama(boolean status) {
        try {
            this.switchContent(homeDrama);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "to_follow_view")
    public void checkMainFollow(boolean status) {
        try {
            // The flags must be set before switchContent, which reads and clears them when
            // homeMyList is selected; 0 requests the follow sub-tab.
            this.targetTabAfterLoad = 0;
            this.switchTabAfterLoad = true;
            this.switchContent(homeMyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "to_play_view")
    public void checkMainHistory(boolean status) {
        try {
            // Same path as the follow event, but it asks MyListFragment for sub-tab 1.
            this.targetTabAfterLoad = 1;
            this.switchTabAfterLoad = true;
            this.switchContent(homeMyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "user_Login_show")
    public void userLogin(boolean status) {
        try {
            LoginActivity.start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On login_failure a new tourist session is requested, which syncs user data if a user comes
     * back.
     */
    @Subscriber(tag = "login_failure")
    public void userLoginFailure(boolean status) {
        try {
            touristLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selected state on all four menu items, selects the one matching v and picks its
     * fragment, creating it on first use. The first call adds the fragment; later calls hide the
     * current one and add or show the target. Reselecting the current tab commits nothing.
     * Example: drama is shown and Me is tapped for the first time, so drama is hidden and Me is
     * added; tapping drama again hides Me and shows drama.
     */
    public void switchContent(final View v) {
        homeWelfare.setSelected(false);
        homeDrama.setSelected(false);
        homeMyList.setSelected(false);
        homeMe.setSelected(false);

        Fragment targetFragment;
        if (v == homeWelfare) {
            if (welfareFragment == null) {
                welfareFragment = new WelfareFragment();
            }
            homeWelfare.setSelected(true);
            targetFragment = welfareFragment;
        } else if (v == homeDrama) {
            if (dramaListFragment == null) {
                dramaListFragment = new DramaListFragment();
            }
            homeDrama.setSelected(true);
            targetFragment = dramaListFragment;
        } else if (v == homeMyList) {
            if (myListFragment == null) {
                myListFragment = new MyListFragment();
            }
            homeMyList.setSelected(true);
            // 新建或复用时，检查是否需要切换子Tab
            if (switchTabAfterLoad) {
                myListFragment.setCurrentTab(targetTabAfterLoad);
                switchTabAfterLoad = false; // 重置标记
            }
            targetFragment = myListFragment;
        } else if (v == homeMe) {
            if (meFragment == null) {
                meFragment = new MeFragment();
            }
            homeMe.setSelected(true);
            targetFragment = meFragment;
        } else {
            // All items were already deselected, so a view that is not a menu item leaves no tab
            // highlighted and the fragments untouched.
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            // Flushes queued transactions so fragments committed earlier are attached before this
            // add runs.
            executePendingTransactions();
            transaction.add(mainLayout.getId(), targetFragment);
            // commitAllowingStateLoss lets the switch go through even after the instance state is
            // saved; that change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
            currentFragment = targetFragment;
        }
        // After the first-call branch, currentFragment equals targetFragment, so this block is
        // skipped and the transaction is not committed twice.
        if (currentFragment != targetFragment) {
            // isAdded tells a fragment that was never attached, which needs add, from one that was
            // only hidden, which needs show.
            if (!targetFragment.isAdded()) {
                executePendingTransactions();
                transaction.hide(currentFragment);
                transaction.add(mainLayout.getId(), targetFragment);
            } else {
                transaction.hide(currentFragment);
                transaction.show(targetFragment);
            }
            transaction.commitAllowingStateLoss();
            currentFragment = targetFragment;
        }
    }

    /**
     * Each lambda passes its own menu view, which switchContent matches by reference.
     */
    private void initMenuListeners() {
        homeWelfare.setOnClickListener(v -> switchContent(homeWelfare));
        homeDrama.setOnClickListener(v -> switchContent(homeDrama));
        homeMyList.setOnClickListener(v -> switchContent(homeMyList));
        homeMe.setOnClickListener(v -> switchContent(homeMe));
    }

    /**
     * Removes every attached tab fragment and forgets all four. performClick on homeDrama then
     * runs its click listener to show a fresh drama tab, so initMenuListeners must run first.
     */
    private void resetFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (welfareFragment != null && welfareFragment.isAdded()) {
            transaction.remove(welfareFragment);
        }
        if (dramaListFragment != null && dramaListFragment.isAdded()) {
            transaction.remove(dramaListFragment);
        }
        if (myListFragment != null && myListFragment.isAdded()) {
            transaction.remove(myListFragment);
        }
        if (meFragment != null && meFragment.isAdded()) {
            transaction.remove(meFragment);
        }
        transaction.commitAllowingStateLoss();
        welfareFragment = null;
        dramaListFragment = null;
        myListFragment = null;
        meFragment = null;
        homeDrama.performClick();
    }

    /**
     * Exceptions are printed and ignored, so the tab switch that called this still builds its
     * transaction.
     */
    private void executePendingTransactions() {
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本号比较
     */
    private void compareAppVersion() {
        // Splits the installed version name on dots and compares it with the required major, minor
        // and revision in default preferences; a newer required version leads to
        // showUpgradeIfNeeded. Example: installed "2.3.1" with stored 2, 3 and 4 gives equal
        // majors, equal minors and 4 > 1, so it prompts. A stored major of 1 returns at once. A
        // name that fails to parse throws, the exception is caught, and no prompt appears.
        try {
            String currentVersion = DeviceUtils.getVersionName(this);
            int currentMajor = Integer.parseInt(currentVersion.split("\\.")[0].trim());

            int requiredMajor = SpUtils.getDefault().getInt("version_master_v");
            if (requiredMajor > currentMajor) {
                showUpgradeIfNeeded();
                return;
            }
            if (requiredMajor < currentMajor) {
                return;
            }

            int requiredMinor = SpUtils.getDefault().getInt("version_sub_v");
            int currentMinor = Integer.parseInt(currentVersion.split("\\.")[1].trim());
            // The revision part is parsed only when the minors are equal, so a two-part name such
            // as "2.3" still works when the minors differ.
            if (requiredMinor > currentMinor
                    || (requiredMinor == currentMinor && SpUtils.getDefault().getInt("version_revision_v") > Integer.parseInt(currentVersion.split("\\.")[2].trim()))) {
                showUpgradeIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级检测（3天间隔 + 强制检测）
     */
    private void showUpgradeIfNeeded() {
        // VersionTime in the "spUtils_V" preferences is read as the time the prompt was last
        // shown; 0 skips the interval check and shows the popup.
        long upgradeShownTime = SpUtils.getInstance("spUtils_V").getLong("VersionTime", 0L);

        if (upgradeShownTime > 0L) {
            long diff = DateUtils.currentTimeMillis() - upgradeShownTime;
            // Whole days come from integer division: 71 hours gives 2 and stays inside the window,
            // while 72 hours gives 3 and the popup shows.
            long diffDays = diff / (1000L * 60 * 60 * 24);
            if (diffDays < 3L) {
                // 未超过3天，检查是否强制升级
                if (SpUtils.getDefault().getInt("version_upgrade_type") == 1) {
                    showVersionPopup();
                }
                return;
            }
        }
        showVersionPopup();
    }

    /**
     * Creates the VersionPopup, hands it to an XPopup builder as its custom view and shows it.
     */
    private void showVersionPopup() {
        XPopup.Builder builder = new XPopup.Builder(this);
        BasePopupView versionPopup = new VersionPopup(this);
        builder.asCustom(versionPopup);
        versionPopup.show();
    }

    /**
     * A non-null tourist user triggers syncUserData; a null result does nothing.
     */
    private void touristLogin() {
        UserRepository userRepo = new UserRepository();
        userRepo.touristLogin(this, new ResultCallback<UserBean>() {
            @Override
            public void onResult(UserBean result) {
                if (result != null) {
                    syncUserData();
                }
            }
        });
    }

    /**
     * 检测App版本，需要时弹出升级框
     */
    private void checkAppVersion() {
        // The VersionBean in the callback is not read; compareAppVersion works only from values in
        // default preferences.
        AppRepository appRepository = new AppRepository();
        appRepository.loadVersion(new ResultCallback<VersionBean>() {
            @Override
            public void onResult(VersionBean result) {
                compareAppVersion();
            }
        });
    }

    private void requestAppConfig() {
        AppRepository appRepository = new AppRepository();
        // The callback is null, so the loaded config is not handled here.
        appRepository.loadConf(null);
    }

    private void syncUserData() {
        // User info is loaded only when a stored id number is present.
        if (!CommonUtils.isEmpty(UserManager.getInstance().getIdNumber())) {
            UserRepository userRepository = new UserRepository();
            userRepository.loadUserInfo(UserManager.getInstance().getIdNumber(), null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the app as open, which onDestroy clears, and stores the current version code and
        // name as strings.
        SpUtils.getInstance("is_open_app").putBoolean("is_open_app", true);
        SpUtils.getInstance("version").putString("version_code", String.valueOf(DeviceUtils.getVersionCode(this)));
        SpUtils.getInstance("version").putString("version_name", DeviceUtils.getVersionName(this));

        // Listeners must be set before resetFragments, whose performClick on the drama tab depends
        // on them.
        initMenuListeners();
        resetFragments();
        requestAppConfig();
        checkAppVersion();

        // A logged-in user refreshes auth at most once per day: today's string is stored before
        // refreshAuth, so a second launch that day skips it. User info sync and purchase restore
        // then run on every launch, and a user who is not logged in gets a tourist session
        // instead.
        if (UserManager.getInstance().isLoggedIn()) {
            String lastAuthDay = SpUtils.getInstance("auth_day").getString("auth_day");
            if (!lastAuthDay.equals(DateUtils.getToday())) {
                SpUtils.getInstance("auth_day").putString("auth_day", DateUtils.getToday());
                AppRepository appRepository = new AppRepository();
                appRepository.refreshAuth();
            }

            syncUserData();
            PayManager.getInstance().restorePurchases();
        } else {
            touristLogin();
        }

        // History cleanup runs on every initData call, for logged-in and tourist users alike.
        DramaDao dramaDao = new DramaDao(this);
        int historyRetention = 15552000;
        dramaDao.deleteHistoryBefore(historyRetention);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the module,
        // then injects into this activity.
        MainComponent.Builder builder = DaggerMainComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    /**
     * The loading hooks required by the view contract do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void exit() {
        finish();
    }

    /**
     * super is not called, so Back alone never finishes the activity; ExitDialog receives exit as
     * its callback.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog(this, () -> exit());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after super.onCreate, through MainActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Resets the open flag that initData set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtils.getInstance("is_open_app").putBoolean("is_open_app", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.getInstance().hasConfigData()) {
            requestAppConfig();
        }
    }
}
