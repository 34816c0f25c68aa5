/*
 * Pages the binge-watch list from getBingeWatchList into showBingeWatchList and forwards isRefresh
 * unchanged. The page field is read when each request is built and advanced only by a non-null
 * success. The message path and a null response both leave it, so the same page is retried.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.HistoryModelContract;
import app.mvp.contract.HistoryViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages history dramas into HistoryViewContract, ten per request.
 */
public class HistoryPresenter extends BasePresenter<HistoryModelContract, HistoryViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    private int pageSize = 10;

    public HistoryPresenter(HistoryModelContract model, HistoryViewContract rootView) {
        super(model, rootView);
    }

    public void loadHistory(boolean isRefresh) {
        // The reset happens before the request, so a refresh always starts from the first page.
        if (isRefresh) page = 1;
        mModel.getBingeWatchList(page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBean> data) {
                        // Unlike the login and currency presenters, this skips super.showMessage
                        // and only gives the view an empty list.
                        mRootView.showBingeWatchList(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showBingeWatchList(isRefresh, data.getList());

                            // Example: a refresh asks for page 1 and ends with page 2, so the next
                            // non-refresh load asks for items 11 to 20.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showBingeWatchList(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(), so later observers would receive null.
        this.errorHandler = null;
    }
}
