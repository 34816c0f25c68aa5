/*
 * Fetches dramas for one categoryId and blockId pair through getBlockDramas and passes each page's
 * list to showRecommendDramas along with isRefresh. The method reads page when it builds a
 * request, and only onSuccess with non-null data moves it on. An empty but non-null page still
 * advances it. The message path leaves it where it was, so the next load repeats that page.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.DMDetailsListModelContract;
import app.mvp.contract.DMDetailsListViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages channel dramas by categoryId and blockId into DMDetailsListViewContract, ten per request. All blocks
 * share one page counter, so switching category or block needs isRefresh true to restart at page 1.
 */
public class DMDetailsListPresenter extends BasePresenter<DMDetailsListModelContract, DMDetailsListViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    private int pageSize = 10;

    public DMDetailsListPresenter(DMDetailsListModelContract model, DMDetailsListViewContract rootView) {
        super(model, rootView);
    }

    public void loadDramaDetailsList(boolean isRefresh, int categoryId, int blockId) {
        // The reset happens before the request is built, so the first request after a refresh
        // always carries page 1.
        if (isRefresh) page = 1;
        mModel.getBlockDramas(categoryId, blockId, page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBean> data) {
                        // Unlike CurrencyDetailPresenter, this override skips super.showMessage
                        // and only hands the view an empty list. page is left unchanged.
                        mRootView.showRecommendDramas(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showRecommendDramas(isRefresh, data.getList());

                            // Example: after a refresh response, page is reset to 1 and
                            // incremented to 2. Two more successful appends leave it at 4, with
                            // the last request having covered items 21 to 30.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showRecommendDramas(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(), so an observer created afterwards receives null here.
        this.errorHandler = null;
    }


}
