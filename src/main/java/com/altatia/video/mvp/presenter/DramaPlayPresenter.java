/*
 * Drives a play screen through three independent requests. loadPlayState turns the outcome of
 * getRankingTabs into a boolean for showPlayState and ignores the response body. loadEpisodes
 * pages a drama's episodes into showEpisodes and carries the caller's currentIndex through
 * untouched. reportPlay sends dramaid and sn to rewatchNum and overrides only onSuccess. Only
 * loadEpisodes reads or changes page.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.DramaPlayViewContract;
import app.mvp.contract.DramaPlayModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provides the episode list, play-state check and play reporting for DramaPlayViewContract. With pageSize
 * 1000, one page holds up to 1000 episodes.
 */
public class DramaPlayPresenter extends BasePresenter<DramaPlayModelContract, DramaPlayViewContract> {

    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    private int pageSize = 1000;

    public DramaPlayPresenter(DramaPlayModelContract model, DramaPlayViewContract rootView) {
        super(model, rootView);
    }

    /**
     * isLaunchLoading is not part of the request. It is only echoed to the view alongside the
     * result.
     */
    public void loadPlayState(boolean isLaunchLoading) {
        mModel.getRankingTabs()
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, Object data) {
                        // The message path maps to false, and the data argument is not looked at.
                        mRootView.showPlayState(isLaunchLoading, false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Any success maps to true, even when data is null, because the body is
                        // never inspected.
                        mRootView.showPlayState(isLaunchLoading, true);

                    }
                });

    }


    /**
     * currentIndex is forwarded unchanged in every outcome, including the empty-list ones.
     */
    public void loadEpisodes(boolean isRefresh, int dramaId, String sn, int currentIndex) {
        if (isRefresh) page = 1;
        mModel.getDramaEpisodes(dramaId, sn, page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBean> data) {
                        mRootView.showEpisodes(isRefresh, new ArrayList<>(), currentIndex);
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showEpisodes(isRefresh, data.getList(), currentIndex);

                            // With 1000 per page, a refresh response leaves page at 2, so the next
                            // non-refresh call asks for the episodes after the first 1000.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showEpisodes(isRefresh, new ArrayList<>(), currentIndex);
                        }
                    }
                });

    }

    public void reportPlay(int dramaId, String sn) {
        // TreeMap keeps its keys sorted, so dramaid is iterated before sn.
        Map<String, Object> mapParams = new TreeMap<>();
        mapParams.put("dramaid", dramaId);
        mapParams.put("sn", sn);
        mModel.rewatchNum(mapParams)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {

                    // showMessage is not overridden here, so this presenter adds no view call on
                    // that path.
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onPlayerError();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

}
