package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MineView;
import app.mvp.contract.PayModel;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing PayModel with MineView. It makes no requests of its own, and onDestroy only
 * forwards to the base class.
 */
public class SharePresenter extends BasePresenter<PayModel, MineView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public SharePresenter(PayModel model, MineView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
