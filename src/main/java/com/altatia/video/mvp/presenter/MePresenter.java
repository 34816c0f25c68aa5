package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.FeedbackModel;
import app.mvp.contract.ShareView;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing FeedbackModel with ShareView. It makes no requests of its own, and onDestroy
 * only forwards to the base class.
 */
public class MePresenter extends BasePresenter<FeedbackModel, ShareView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public MePresenter(FeedbackModel model, ShareView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
