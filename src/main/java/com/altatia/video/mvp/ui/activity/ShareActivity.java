/*
 * Shows a share overlay that animates in on open and animates out before closing. Each of the four
 * icons sends the app's store link as plain text to one fixed package name through shareTo.
 * Tapping the offset view or the close button and pressing back all go through closeWithAnimation.
 * Both start and closeWithAnimation turn off the window transition with
 * overridePendingTransition(0, 0), so only the AnimationHelper animation is visible.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.mvp.presenter.SharePresenter;

import app.di.component.ShareComponentImpl;
import app.mvp.contract.ShareViewContract;
import app.main.common.util.MarketUtils;
import app.util.AnimationHelper;
import app.util.anim.OnAnimationEndListener;
import app.main.common.util.click.SafeClickListener;
import com.jess.arms.di.component.AppComponent;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareViewContract {

    @BindView(R.id.need_offset_view)
    View needOffsetView;

    @BindView(R.id.share_cl_layout)
    ConstraintLayout shareClLayout;

    @BindView(R.id.share_tiktok)
    ImageView shareTiktok;

    @BindView(R.id.share_facebook)
    ImageView shareFacebook;

    @BindView(R.id.share_ins)
    ImageView shareIns;

    @BindView(R.id.share_you_tube)
    ImageView shareYouTube;

    @OnClick(value = {R.id.popup_close, R.id.need_offset_view})
    public void onClick(View v) {
        // Both ids bound through @OnClick close the overlay the same way.
        if (v.getId() == R.id.need_offset_view || v.getId() == R.id.popup_close) {
            closeWithAnimation();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
        // Calling overridePendingTransition right after startActivity disables the window
        // transition, so the enter animation in initData is the only effect seen.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        AnimationHelper animHelper = new AnimationHelper(this);
        // shareClLayout starts its enter animation as soon as the data is set up, and
        // closeWithAnimation later runs the exit animation on the same view.
        animHelper.startEnterAnimation(shareClLayout, null);

        // Each icon passes a different fixed package name, and SafeClickListener receives the
        // click through onSafeClick.
        shareTiktok.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                shareTo("com.zhiliaoapp.musically");
            }
        });

        shareFacebook.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                shareTo("com.facebook.katana");
            }
        });

        shareIns.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                shareTo("com.instagram.android");
            }
        });

        shareYouTube.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                shareTo("com.google.android.youtube");
            }
        });
    }

    /**
     * Sends the app's store page to the given app as text, or through the system's chooser when
     * that app is not installed.
     */
    private void shareTo(String pkg) {
        // The shared text is MarketUtils.GOOGLE_PLAY_WEB followed by this app's package name.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_TEXT, MarketUtils.GOOGLE_PLAY_WEB + getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets the chooser list every app that can handle ACTION_SEND
            // with text/plain, not just the target that was not found.
            startActivity(Intent.createChooser(intent.setPackage(null), null));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ShareComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * finish runs only after the exit animation ends, so the overlay is still visible while it
     * animates out.
     */
    public void closeWithAnimation() {
        AnimationHelper animHelper = new AnimationHelper(this);
        animHelper.startExitAnimation(shareClLayout, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back is routed through the same animated close instead of the default immediate finish.
        closeWithAnimation();
    }
}
