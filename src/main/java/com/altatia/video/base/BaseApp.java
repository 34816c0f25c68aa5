/*
 * Application entry point that stores itself as the static instance in onCreate, then runs
 * AppInit, starts d.b.a.a with a p config, installs a global RxJava error handler and initialises
 * the Facebook SDK and app activation. attachBaseContext wraps the base context with LanguageUtils
 * and installs MultiDex before onCreate runs. getInstance returns null until onCreate has set the
 * instance.
 */
package com.altatia.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.config.DramaConf;
import app.util.AppInit;
import app.util.ChannelUtil;
import app.util.LanguageUtils;
import app.util.Logger;

import d.b.a.h_2;
import d.b.a.p;
import com.jess.arms.base.BaseApplication;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import androidx.multidex.MultiDex;

import java.io.IOException;

/**
 * 入口
 */
public class BaseApp extends BaseApplication {

    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Builds a p from DramaConf.text and the channel looked up under hume_channel_id, sets its
     * options, attaches an h_2 callback that logs every message, and starts d.b.a.a through d when
     * an activity is given, otherwise through c.
     */
    private void initAnalytics(Activity activity) {
        p config = new p(DramaConf.text
                , ChannelUtil.getChannel(this, "hume_channel_id"));
        config.x0(true);
        config.I0(0);
        config.w0(false);
        config.A0(false);
        config.y0(false);
        config.z0(false);
        d.b.a.a.h(true);

        config.E0(false);
        config.B0(false);
        config.C0(false);

        config.D0(new h_2() {
            @Override
            public void a(String s, Throwable throwable) {
                // Appending "" turns a null message into the text "null", so Logger never receives
                // a null string.
                Logger.logError("AppLog------->: ", s + "");
            }
        });

        if (activity != null) {
            d.b.a.a.d(this, config, activity);
        } else {
            d.b.a.a.c(this, config);
        }
    }

    /**
     * 初始化rxjava错误提示类
     */
    private void initRxErrorHandler() {
        try {
            // Installs only when no handler is set and RxJavaPlugins is not locked down;
            // setErrorHandler throws IllegalStateException under lockdown, which the outer catch
            // would also absorb.
            if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // UndeliverableException, IOException, InterruptedException and
                        // OutOfMemoryError are dropped; NullPointerException,
                        // IllegalArgumentException and IllegalStateException go to the current
                        // thread's uncaught handler; any other Throwable falls through every
                        // branch and is dropped as well. For example, an UndeliverableException
                        // wrapping an IOException stops at this first check and never reaches the
                        // IOException branch.
                        if (throwable instanceof UndeliverableException) {
                            throwable.getCause();
                            return;
                        }
                        if ((throwable instanceof IOException) || (throwable instanceof InterruptedException)) {
                            // 网络错误或处于中断异常；crash和ANR处于中断异常中的可以忽略
                            return;
                        }
                        if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                            // 空指针或错误参数的异常
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                            if (uncaughtExceptionHandler == null) {
                                return;
                            }
                            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                            return;
                        }
                        if (throwable instanceof IllegalStateException) {
                            // 错误状态的异常
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                            if (uncaughtExceptionHandler == null) {
                                return;
                            }
                            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                        } else {
                            if (throwable instanceof OutOfMemoryError) {
                                // 虚拟机内存异常
                                return;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.wrapContext(base));
        // MultiDex.install has to run here, before classes from secondary dex files are loaded on
        // devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the application to LanguageUtils.wrapContext after each configuration change; the
        // returned context is not kept.
        LanguageUtils.wrapContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before AppInit and initAnalytics run, so code they call can use getInstance.
        instance = this;

        AppInit.init(this);
        // Null selects the c branch of initAnalytics, since no activity exists yet when the
        // application starts.
        initAnalytics(null);
        initRxErrorHandler();
        // The callback only logs the resolved application id; activateApp runs right after this
        // call without waiting for the callback.
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                Logger.logError("application","FacebookSdk================="+FacebookSdk.getApplicationId());

            }
        });
        AppEventsLogger.activateApp(this);

    }

}
