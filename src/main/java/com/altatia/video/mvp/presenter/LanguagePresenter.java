/*
 * Binds LanguageModelContract and LanguageViewContract through BasePresenter and issues no
 * requests of its own.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;

import app.mvp.contract.LanguageViewContract;
import app.mvp.contract.LanguageModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LanguagePresenter extends BasePresenter<LanguageModelContract, LanguageViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public LanguagePresenter(LanguageModelContract model, LanguageViewContract rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Only delegates to BasePresenter. Unlike the loading presenters, it does not clear
        // errorHandler here.
        super.onDestroy();
    }
}
