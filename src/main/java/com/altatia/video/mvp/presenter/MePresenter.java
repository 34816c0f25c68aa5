package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MeModelContract;
import app.mvp.contract.MeViewContract;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing MeModelContract with MeViewContract. It makes no requests of its own, and onDestroy
 * only forwards to the base class.
 */
public class MePresenter extends BasePresenter<MeModelContract, MeViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public MePresenter(MeModelContract model, MeViewContract view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
