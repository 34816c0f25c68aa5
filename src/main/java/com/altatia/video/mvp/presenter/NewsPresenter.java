/*
 * Pages through getPrivateMessages, 10 NewsBean items per request, and passes each list to the
 * view with the refresh flag. A counter kept between calls holds the next page. A refresh sets it
 * to 1, and it moves forward only after a successful, non-null response. Unlike the empty-list
 * fallbacks in the other list presenters, the failure path here also runs ApiObserver's own
 * showMessage.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.NewsModelContract;
import app.mvp.contract.NewsViewContract;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.NewsBean;
import com.altatia.video.entity.response.PageData;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads history pages of NewsBean, 10 per page, for NewsViewContract and keeps the next page number
 * between calls.
 */
public class NewsPresenter extends BasePresenter<NewsModelContract, NewsViewContract> {
    /**
     * Set after construction and cleared in onDestroy. Requests read it when building their
     * observer.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Next page to request, starting at 1. Example: refresh requests 1 and leaves 2 on success;
     * load-more requests 2 and leaves 3.
     */
    private int page = 1;
    private int pageSize = 10;

    public NewsPresenter(NewsModelContract model, NewsViewContract view) {
        super(model, view);
    }

    /**
     * A refresh request sends page 1 whatever the counter held.
     */
    public void requestNews(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getPrivateMessages(page,pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false,mRootView))
                .subscribe(new ApiObserver<PageData<NewsBean>>(errorHandler,new TypeToken<PageData<NewsBean>>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg,PageData<NewsBean> data) {
                        // The base handling runs first, and then the view is given an empty list.
                        // Page is not advanced, so a retry asks for the same page.
                        super.showMessage(code, msg, data);
                        mRootView.showNews(refresh,new ArrayList<>());
                    }
                    @Override
                    public void onSuccess(PageData<NewsBean> data) {
                        if (data != null){
                            mRootView.showNews(refresh, data.getList());
                            // Resetting page here ensures that a successful refresh always leaves
                            // page at 2.
                            if (refresh){
                                page = 1;
                            }
                            // Advances even when the list is empty.
                            page++;
                        } else {
                            mRootView.showNews(refresh, new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request after this builds its observer with a null handler.
        this.errorHandler = null;
    }
}
