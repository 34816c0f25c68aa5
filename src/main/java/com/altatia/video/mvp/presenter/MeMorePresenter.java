package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;

import app.mvp.contract.CouponView;
import app.mvp.contract.DownloadModel;
import app.framework.base.cache.AppCache;
import app.framework.base.config.global.AppConfig;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only its fields and makes no requests.
 */
public class MeMorePresenter extends BasePresenter<DownloadModel, CouponView> {

    RxErrorHandler errorHandler;
    Application application;
    AppConfig imageLoader;
    AppCache appManager;

    public MeMorePresenter(DownloadModel model, CouponView rootView) {
        super(model, rootView);
    }

    /**
     * Only base cleanup runs here. errorHandler is left as is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
