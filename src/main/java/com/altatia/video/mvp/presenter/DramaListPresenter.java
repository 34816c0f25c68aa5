/*
 * Feeds two parts of a drama list screen. loadBanners fetches recommendations for a category and
 * passes them to showBanners. loadDramaList pages block contents from getBlockContents into
 * showDramaRanking. Both message overrides call super.showMessage first and then give the view an
 * empty list. A null success produces the same empty list without the base handling. isRefresh
 * reaches the view unchanged in both methods.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBannerBean;
import com.altatia.video.entity.DramaListBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.DramaListViewContract;
import app.mvp.contract.DramaListModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads banners and a paged ranking list into DramaListViewContract. Only loadDramaList uses page; banners
 * come in a single call.
 */
public class DramaListPresenter extends BasePresenter<DramaListModelContract, DramaListViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    private int pageSize = 10;

    public DramaListPresenter(DramaListModelContract model, DramaListViewContract rootView) {
        super(model, rootView);
    }

    /**
     * isRefresh does not affect this request. It is only forwarded to showBanners.
     */
    public void loadBanners(int categoryId, boolean isRefresh) {
        mModel.getRecommendations(categoryId)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBannerBean>>(errorHandler, new TypeToken<PageData<DramaBannerBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBannerBean> data) {
                        super.showMessage(code, message, data);
                        // showBanners takes the list before isRefresh, the reverse of
                        // showDramaRanking's argument order.
                        mRootView.showBanners(new ArrayList<>(), isRefresh);
                    }

                    @Override
                    public void onSuccess(PageData<DramaBannerBean> data) {
                        if (data != null) {
                            mRootView.showBanners(data.getList(), isRefresh);
                        } else {
                            mRootView.showBanners(new ArrayList<>(), isRefresh);
                        }
                    }
                });

    }

    /**
     * isShowLoading is forwarded to the loading transformer, while loadBanners always passes
     * false.
     */
    public void loadDramaList(boolean isRefresh, int categoryId, boolean isShowLoading) {
        if (isRefresh) page = 1;
        // The second argument is a fixed 10 that does not follow pageSize. page and pageSize come
        // after it.
        mModel.getBlockContents(categoryId, 10, page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(isShowLoading, mRootView))
                .subscribe(new ApiObserver<PageData<DramaListBean>>(errorHandler, new TypeToken<PageData<DramaListBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaListBean> data) {
                        super.showMessage(code, message, data);
                        mRootView.showDramaRanking(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaListBean> data) {
                        if (data != null) {
                            mRootView.showDramaRanking(isRefresh, data.getList());

                            // Example: a refresh requests page 1 and leaves page at 2, and each
                            // later non-null success adds one. The message path and null data both
                            // leave page as it was, so the same page is requested again next time.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showDramaRanking(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is cleared only after the base teardown has run.
        this.errorHandler = null;
    }

}
