/*
 * Links MeMoreModelContract and MeMoreViewContract through BasePresenter. It makes no model calls
 * and keeps no paging state.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;

import app.mvp.contract.MeMoreViewContract;
import app.mvp.contract.MeMoreModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MeMorePresenter extends BasePresenter<MeMoreModelContract, MeMoreViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public MeMorePresenter(MeMoreModelContract model, MeMoreViewContract rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Only the base teardown runs. errorHandler is not set to null here, unlike in the loading
        // presenters.
        super.onDestroy();
    }

}
