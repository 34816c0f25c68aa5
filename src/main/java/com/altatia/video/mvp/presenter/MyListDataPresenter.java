/*
 * Loads drama lists in pages of 15 through the model's getBingeWatchHistory and passes each list
 * to the view with the refresh flag. The next page number is kept between calls. A refresh resets
 * it to 1, and it grows by one only after a successful non-null response. A failure or a null body
 * leaves it unchanged, so the following load-more repeats that page.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyListDataModelContract;
import app.mvp.contract.MyListDataViewContract;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.response.PageData;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads MyListDataModelContract pages, 15 items each, for MyListDataViewContract and keeps the next page number between
 * calls.
 */
public class MyListDataPresenter extends BasePresenter<MyListDataModelContract, MyListDataViewContract> {
    /**
     * Injected after construction by a field setter and set to null in onDestroy. Each request
     * reads it when its observer is built.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * 1-based page for the next request. Example: refresh sends page 1 and, on success, leaves 2.
     * Two load-mores then send pages 2 and 3 and leave 4.
     */
    private int page = 1;
    private int pageSize = 15;

    public MyListDataPresenter(MyListDataModelContract model, MyListDataViewContract view) {
        super(model, view);
    }

    /**
     * refresh is captured by the observer below and sent to the view on every outcome.
     */
    public void requestMyListData(boolean refresh) {
        if (refresh) {
            page = 1;
        }

        mModel.getBingeWatchHistory(page,pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false,mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler,new TypeToken<PageData<DramaBean>>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg,PageData<DramaBean> data) {
                        // The failure path hands the view an empty list but does not touch page.
                        mRootView.showBingeWatchHistory(refresh,new ArrayList<>());
                    }
                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null){
                            mRootView.showBingeWatchHistory(refresh, data.getList());
                            // Re-setting page before incrementing makes a successful refresh
                            // always end at page 2, whatever another response did to page in the
                            // meantime.
                            if (refresh){
                                page = 1;
                            }
                            // Increments even for an empty list, so the page after the last one
                            // can still be requested.
                            page++;
                        } else {
                            mRootView.showBingeWatchHistory(refresh, new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup. A request made later would build its observer with a
        // null handler.
        this.errorHandler = null;
    }
}
