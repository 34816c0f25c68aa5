/*
 * Language picker screen with two buttons. They call LanguageUtils.switchLanguage with the
 * Indonesian or English locale and pass LaunchActivity as the class to go to afterwards. Views are
 * found with findViewById in initData instead of Butter Knife. The back button finishes the
 * screen.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.mvp.presenter.LanguagePresenter;

import com.jess.arms.di.component.AppComponent;
import app.di.component.LanguageComponent;
import app.di.component.DaggerLanguageComponent;
import app.mvp.contract.LanguageViewContract;
import app.util.LanguageUtils;

import java.util.Locale;

/**
 * 语言切换
 */
public class LanguageActivity extends BaseActivity<LanguagePresenter> implements LanguageViewContract {

    /**
     * Builds the Dagger component from the app component with this activity as the module, then
     * injects this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LanguageComponent.Builder builder = DaggerLanguageComponent.builder();
        builder.appComponent(appComponent);
        builder.module(this);
        builder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_language;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar offset view, title and buttons are all looked up by id here, so initData
        // needs the activity_language layout in place.
        setStatusBar(findViewById(R.id.need_offset_view));
        //标题
        ((TextView) findViewById(R.id.title_title)).setText(getString(R.string.switch_language));
        // "in" is the older ISO code for Indonesian that Java's Locale uses; Locale also maps the
        // newer "id" code to it.
        findViewById(R.id.language_in_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indonesian
                LanguageUtils.switchLanguage(new Locale("in"), LanguageActivity.this, LaunchActivity.class);
            }
        });
        findViewById(R.id.language_english_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //English
                LanguageUtils.switchLanguage(Locale.ENGLISH, LanguageActivity.this, LaunchActivity.class);
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }


    /**
     * Starts the screen with no extras; it needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    public void closePage() {
        finish();
    }

}
