package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.AboutModel;
import app.mvp.contract.ProfileView;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing AboutModel with ProfileView. It makes no requests of its own, and onDestroy
 * only forwards to the base class.
 */
public class WelfarePresenter extends BasePresenter<AboutModel, ProfileView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public WelfarePresenter(AboutModel model, ProfileView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
