package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;

import app.mvp.contract.HomeView;
import app.mvp.contract.WelcomeModel;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only its fields and makes no requests.
 */
public class LanguagePresenter extends BasePresenter<WelcomeModel, HomeView> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public LanguagePresenter(WelcomeModel model, HomeView rootView) {
        super(model, rootView);
    }

    /**
     * Only base cleanup runs here. errorHandler is not cleared, unlike in the presenters that make
     * requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
