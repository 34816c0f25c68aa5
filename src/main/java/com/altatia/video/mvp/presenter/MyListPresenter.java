package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyListModelContract;
import app.mvp.contract.MyListViewContract;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing MyListModelContract with MyListViewContract. It makes no requests of its own, and
 * onDestroy only forwards to the base class.
 */
public class MyListPresenter extends BasePresenter<MyListModelContract, MyListViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public MyListPresenter(MyListModelContract model, MyListViewContract view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
