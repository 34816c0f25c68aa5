/*
 * Decides where the app goes after the splash layout is shown. onCreate first calls
 * openDramaFromLink, which, for a view link carrying both dramaId and serNum, starts MainActivity
 * and then DramaPlayActivity and finishes. If the screen is not finishing afterwards, a delayed
 * Runnable on the shared handler calls navigateToMain. onDestroy clears that handler so the
 * delayed step cannot fire after the screen is gone.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;

import app.util.CommonUtils;
import d.g.a.g.statusbar.StatusBarUtil;

/**
 * Splash screen: a view link opens the main screen with its drama's player on top at once;
 * otherwise the main screen follows after a fixed delay.
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * Built on the thread that constructs the activity, so the delayed navigation runs on the main
     * thread.
     */
    private final Handler handler = new Handler();

    /**
     * 通过链接（dramaId、serNum）打开app时，直接进入对应剧集的播放页
     */
    private void openDramaFromLink() {
        Intent intent = getIntent();
        Uri data = null;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            data = intent.getData();
        }
        if (data == null) {
            return;
        }
        try {
            String dramaId = data.getQueryParameter("dramaId");
            String serNum = data.getQueryParameter("serNum");
            if (CommonUtils.isEmpty(dramaId) || CommonUtils.isEmpty(serNum)) {
                return;
            }
            DramaBean dramaBean = new DramaBean();
            // A non-numeric dramaId such as "12a" throws NumberFormatException here. The catch
            // only logs it, so the screen is not finished and onCreate falls back to the timed
            // navigation.
            dramaBean.setId(Integer.parseInt(dramaId));
            dramaBean.setSn(serNum);
            // MainActivity is started before the player so that the player sits above it in the
            // task.
            MainActivity.launch(this);
            DramaPlayActivity.start(this, dramaBean);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateToMain() {
        Intent intent = getIntent();
        String key = intent.getStringExtra("key");
        // A missing or empty key takes the plain launch. A non-empty key is forwarded to
        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        if (key == null || (key.length() <= 0)) {
            MainActivity.launch(this);
        } else {
            Intent intentMain = new Intent(LaunchActivity.this, MainActivity.class);
            intentMain.putExtra("key", key);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        }
        finish();
        // Zero animation resources suppress the closing transition.
        overridePendingTransition(0, 0);
    }

    private void scheduleNavigation(int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMain();
            }
        }, delayMillis);
    }

    // 始终使用默认配置（如字体缩放）更新资源
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        StatusBarUtil.setTransparentStatusBar(this);
        openDramaFromLink();
        // A link that opened the player has already finished this screen.
        if (!isFinishing()) {
            // Waits 1000 ms before moving on to the main screen.
            scheduleNavigation(1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on this handler, which cancels a
        // navigation still waiting when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
