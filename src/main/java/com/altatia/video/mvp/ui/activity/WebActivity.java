/*
 * Shows a web page whose URL arrives in the url extra, and titles the screen with the loaded
 * page's title. initViews finds the views, applies configureWebSettings, installs a WebViewClient
 * that keeps link navigation inside the WebView, then loads the URL. Both the back key and the
 * title bar's back arrow step back through the WebView's history before finishing the activity.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altatia.video.R;
import com.altatia.video.widget.ProgressWebView;

import app.util.CommonUtils;
import app.util.Logger;
import d.g.a.g.statusbar.StatusBarUtil;

public class WebActivity extends AppCompatActivity {

    private ProgressWebView webView;
    private ImageView titleBack;
    private TextView titleText;
    private View needOffsetView;

    /**
     * A null context is ignored. The type extra is only written to the debug log; url is what gets
     * loaded.
     */
    public static void start(Context context, String url, String type) {
        if (context != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        initViews();
    }

    /*
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first, then finishes the activity. Other keys go on to
        // the system.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();//结束退出程序
            // finish has already been called; returning false reports the key as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavaScript and file access are on, zoom is off, and the page is fitted to the screen width
     * in a single column; LOAD_NO_CACHE makes each load go to the network instead of the cache.
     */
    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 初始化ui
     */
    public void initViews() {
        needOffsetView = findViewById(R.id.need_offset_view);
        titleBack = findViewById(R.id.title_back);
        titleText = findViewById(R.id.title_title);
        webView = findViewById(R.id.web_view);

        StatusBarUtil.setStatusBarDarkMode(this, needOffsetView, false);

        // The title starts empty and is filled in by onPageFinished.
        titleText.setText("");

        // 配置信息
        configureWebSettings();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // When isEmpty reports the title empty, the previous text stays, so a title
                    // from an earlier page can remain shown.
                    if (!CommonUtils.isEmpty(view.getTitle())) {
                        titleText.setText(view.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        try {
            // A missing url extra gives null here; any exception from reading or loading is
            // printed and the activity stays open.
            String url = getIntent().getStringExtra("url");
            Logger.logDebug(getIntent().getStringExtra("type") + ":type-url:" + url);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Mirrors the back key: it steps back through history first, and finishes the activity
        // only when there is no history left.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();//goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });
    }
}
