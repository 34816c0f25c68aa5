package com.jess.arms.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Stand-in for MVPArms' BaseApplication: builds the AppComponent. The Retrofit behind the
 * repository manager is built on first use from the ConfigModules that the manifest names.
 */
public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        final Application application = this;
        // This is a plain Gson; in MVPArms the modules can configure Gson, and that step is not
        // taken here.
        final Gson gson = new Gson();
        final AppManager appManager = new AppManager();
        final ImageLoader imageLoader = new ImageLoader();
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        final IRepositoryManager repositoryManager = new RepositoryManager(DoubleCheck.lazy(() -> {
            GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
            // Only applyOptions is called on each module; MVPArms also lets each ConfigModule add
            // app, activity and fragment lifecycle callbacks, which this stub never asks for.
            for (ConfigModule module : parseConfigModules()) {
                module.applyOptions(application, builder);
            }
            return builder.build().provideRetrofit(application, gson);
        }));
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return application;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public Gson gson() {
                return gson;
            }
        };
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private java.util.List<ConfigModule> parseConfigModules() {
        java.util.List<ConfigModule> modules = new java.util.ArrayList<>();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if ("ConfigModule".equals(metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to parse the ConfigModules", e);
        }
        return modules;
    }
}
