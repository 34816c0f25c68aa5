package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ShareViewContract;
import app.mvp.contract.ShareModelContract;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing ShareModelContract with ShareViewContract. It makes no requests of its own, and onDestroy only
 * forwards to the base class.
 */
public class SharePresenter extends BasePresenter<ShareModelContract, ShareViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public SharePresenter(ShareModelContract model, ShareViewContract view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
