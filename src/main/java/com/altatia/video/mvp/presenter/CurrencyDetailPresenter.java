/*
 * Requests gold transaction pages from the model through getGoldTransactions and passes each
 * page's list to showCDetails, with isRefresh forwarded unchanged. The page field is shared
 * between loadCurrencyDetails and its callbacks. The method reads page to build the request, and
 * onSuccess moves it on. The message path and a null success both give the view an empty list, so
 * each callback overridden here ends in one showCDetails call.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.CDetailBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.CurrencyDetailViewContract;
import app.mvp.contract.CurrencyDetailModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages feed items into CurrencyDetailViewContract. page always holds the next page to request. It only advances
 * on a non-null success, so a failed load retries the same page.
 */
public class CurrencyDetailPresenter extends BasePresenter<CurrencyDetailModelContract, CurrencyDetailViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    private int page = 1;
    private int pageSize = 10;

    public CurrencyDetailPresenter(CurrencyDetailModelContract model, CurrencyDetailViewContract rootView) {
        super(model, rootView);
    }

    public void loadCurrencyDetails(boolean isRefresh) {
        // Reset before the request is built, so a refresh asks for page 1 whatever page earlier
        // loads reached.
        if (isRefresh) page = 1;
        mModel.getGoldTransactions(page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<CDetailBean>>(errorHandler, new TypeToken<PageData<CDetailBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<CDetailBean> data) {
                        super.showMessage(code, message, data);
                        // The base handling runs first, then the view gets a fresh empty list
                        // rather than null.
                        mRootView.showCDetails(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<CDetailBean> data) {
                        if (data != null) {
                            mRootView.showCDetails(isRefresh, data.getList());

                            // Example: a refresh requests page 1, and here page is set to 1 and
                            // then to 2, so the next non-refresh call asks for page 2. Resetting
                            // again here keeps that result even if another response changed page
                            // while this one was in flight. A non-null response with an empty list
                            // still advances page.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showCDetails(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so any observer built later would be given null as its
        // error handler.
        this.errorHandler = null;
    }

}
