/*
 * Backs a filter screen with two requests. loadTabs fetches categories for showTabTitles, and
 * loadFilteredDramas pages searchDramas results into showTabDramas. Only loadFilteredDramas reads
 * and advances page. The filters themselves are not kept, so each call must pass the full set
 * again together with isRefresh.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.TabBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.FilterModelContract;
import app.mvp.contract.FilterViewContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads tab titles plus a paged, filtered drama list for FilterViewContract. One page counter serves
 * every filter combination, so changing any filter needs isRefresh true.
 */
public class FilterPresenter extends BasePresenter<FilterModelContract, FilterViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    private int pageSize = 10;

    public FilterPresenter(FilterModelContract model, FilterViewContract rootView) {
        super(model, rootView);
    }

    /**
     * Only onSuccess is overridden, and it acts only on non-null data. A null response or the
     * message path makes no showTabTitles call from this presenter.
     */
    public void loadTabs() {
        mModel.getCategory()
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<TabBean>>(errorHandler, new TypeToken<PageData<TabBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(PageData<TabBean> data) {
                        if (data != null) {
                            mRootView.showTabTitles(data.getList());
                        }
                    }
                });

    }

    /**
     * keyword is a String here, while genreId, serialState and orderType are ints.
     */
    public void loadFilteredDramas(boolean isRefresh, String keyword, int genreId, int serialState, int orderType) {
        // Reset before the request is built, so a new filter combination starts from page 1.
        if (isRefresh) page = 1;
        mModel.searchDramas(keyword, genreId, serialState, orderType, page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBean> data) {
                        // Skips super.showMessage. An empty list reaches the view and page stays,
                        // so loading more repeats the same page.
                        mRootView.showTabDramas(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showTabDramas(isRefresh, data.getList());

                            // Example: a refresh with a keyword and filters requests page 1 and
                            // leaves page at 2. A call with different filters but isRefresh false
                            // would then request page 2 of the new combination.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showTabDramas(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is cleared after the base teardown has run.
        this.errorHandler = null;
    }


}
