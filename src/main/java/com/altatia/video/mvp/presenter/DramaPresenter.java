/*
 * Asks the model for the category list through getCategory and passes its entries to the view's
 * showTabs. Each callback overridden here makes exactly one showTabs call. It passes the list from
 * a non-null response, or an empty list on the message path or when data is null.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.TabBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.DramaModelContract;
import app.mvp.contract.DramaViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads the tab list for DramaViewContract. It keeps no paging state.
 */
public class DramaPresenter extends BasePresenter<DramaModelContract, DramaViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public DramaPresenter(DramaModelContract model, DramaViewContract rootView) {
        super(model, rootView);
    }

    /**
     * isShowLoading goes to the loading transformer, so the caller chooses per call whether loading is
     * shown.
     */
    public void loadTabs(boolean isShowLoading) {
        mModel.getCategory()
                .compose(RxLoadingUtils.loadingTransformer(isShowLoading, mRootView))
                .subscribe(new ApiObserver<PageData<TabBean>>(errorHandler, new TypeToken<PageData<TabBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<TabBean> data) {
                        // The base handling runs first, then the tabs are replaced with an empty
                        // list, so the view gets a list rather than null from this path.
                        super.showMessage(code, message, data);
                        mRootView.showTabs(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<TabBean> data) {
                        // Null data is replaced by an empty list. A non-null response passes its
                        // list through as received.
                        if (data != null) {
                            mRootView.showTabs(data.getList());
                        } else {
                            mRootView.showTabs(new ArrayList<>());
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so observers created later would get null as their
        // error handler.
        this.errorHandler = null;
    }


}
