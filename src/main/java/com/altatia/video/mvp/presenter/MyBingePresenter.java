/*
 * Fetches binge-watch history one page at a time and hands each page's list to the view, together
 * with the refresh flag that says whether the list replaces or extends what is shown. A page
 * counter is shared across calls. It starts at 1, a refresh resets it, and it advances only after
 * a successful, non-null response. A failed call or a null body therefore leaves the next request
 * on the same page.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.MyBingeModelContract;
import app.mvp.contract.MyBingeViewContract;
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
 * Loads dramas page by page for MyBingeViewContract and keeps the next page number to request between
 * calls.
 */
public class MyBingePresenter extends BasePresenter<MyBingeModelContract, MyBingeViewContract> {
    /**
     * Set by MyBingePresenter_Factory after construction and cleared in onDestroy. It is read each
     * time a request builds its observer.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Next 1-based page to request. Example: a refresh requests page 1 and its success leaves 2.
     * The next load-more then requests page 2 and leaves 3.
     */
    private int page = 1;
    private int pageSize = 10;

    public MyBingePresenter(MyBingeModelContract model, MyBingeViewContract view) {
        super(model, view);
    }

    /**
     * true restarts from page 1; false requests whatever page the counter holds.
     */
    public void requestMyBinge(boolean refresh) {
        if (refresh){
            page = 1;
        }
        mModel.getBingeWatchHistory(page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false,mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler,new TypeToken<PageData<DramaBean>>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg,PageData<DramaBean> data) {
                        // The view still gets a call with an empty list, but page is not advanced,
                        // so the next load-more asks for the same page again.
                        mRootView.showBingeWatchHistory(refresh,new ArrayList<>());
                    }
                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null){
                            mRootView.showBingeWatchHistory(refresh, data.getList());
                            // Setting page to 1 again here means a successful refresh always
                            // leaves page at 2, even if another response changed it while this
                            // request was in flight.
                            if (refresh){
                                page = 1;
                            }
                            // Advances even when the returned list is empty.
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
        // Runs after the base cleanup. A request started after this passes a null handler to its
        // observer.
        this.errorHandler = null;
    }
}
