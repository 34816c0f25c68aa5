package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.CollectionModel;
import app.mvp.contract.SplashView;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing CollectionModel with SplashView. It makes no requests of its own, and
 * onDestroy only forwards to the base class.
 */
public class MyListPresenter extends BasePresenter<CollectionModel, SplashView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public MyListPresenter(CollectionModel model, SplashView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
