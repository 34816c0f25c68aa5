package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.WelfareModelContract;
import app.mvp.contract.WelfareViewContract;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing WelfareModelContract with WelfareViewContract. It makes no requests of its own, and onDestroy
 * only forwards to the base class.
 */
public class WelfarePresenter extends BasePresenter<WelfareModelContract, WelfareViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public WelfarePresenter(WelfareModelContract model, WelfareViewContract view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
