/*
 * Runs drama searches through the model's searchDramas, 10 results per page, filtered by keyword,
 * category, attribute and sort id. The results go to the view with the refresh flag. Only the page
 * number is kept between calls: the filters are passed in on each call and are not stored. Page
 * resets to 1 on refresh and advances only after a successful non-null response.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.SearchListViewContract;
import app.mvp.contract.SearchListModelContract;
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
 * Searches dramas, 10 per page, by keyword, category, attribute and sort for SearchListViewContract. It
 * keeps the next page number between calls.
 */
public class SearchListPresenter extends BasePresenter<SearchListModelContract, SearchListViewContract> {
    /**
     * Set after construction and cleared in onDestroy. Each search reads it when building its
     * observer.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Next page, 1-based. Example: a refresh search sends page 1 and leaves 2; a load-more sends 2
     * and leaves 3.
     */
    private int page = 1;
    private int pageSize = 10;

    public SearchListPresenter(SearchListModelContract model, SearchListViewContract view) {
        super(model, view);
    }

    /**
     * The filters are not remembered, so a load-more must pass the same keyword, category,
     * attribute and sort as the search it extends. Changing filters without refresh would carry
     * the old page number into the new search.
     */
    public void requestSearchList(boolean refresh, String keyWord, int categoryID, int attributeID, int sortid) {
        if (refresh) {
            page = 1;
        }

        mModel.searchDramas(keyWord, categoryID, attributeID, sortid, page, pageSize).compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {
                    @Override
                    public void showMessage(int code, String msg, PageData<DramaBean> data) {
                        // On failure the view gets an empty list and page stays put, so the next
                        // load-more retries the same page.
                        mRootView.showDramaSearchResults(refresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showDramaSearchResults(refresh, data.getList());
                            // Re-setting page here makes a successful refresh always leave page at
                            // 2, even if other responses changed it in between.
                            if (refresh) {
                                page = 1;
                            }
                            // Increments even when no results come back.
                            page++;
                        } else {
                            mRootView.showDramaSearchResults(refresh, new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later searches would pass a null handler to their observer.
        this.errorHandler = null;
    }
}
