/*
 * Serves two requests for a drama details screen. loadEpisodes pages the episode list of one
 * drama, identified by dramaId and sn, through getDramaEpisodes into showDramaList.
 * loadEpisodeDetail asks linkEpisode for a single episode and reports it against the caller's list
 * position. Only loadEpisodes reads and advances page. Each callback overridden here ends in one
 * view call: an empty list, or a false flag with null, stands in for missing data.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.response.PageData;

import app.mvp.contract.DramaDetailsViewContract;
import app.mvp.contract.DramaDetailsModelContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provides search results and per-episode detail for DramaDetailsViewContract. With pageSize 1000, one
 * request can return up to 1000 results.
 */
public class DramaDetailsPresenter extends BasePresenter<DramaDetailsModelContract, DramaDetailsViewContract> {


    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    private int page = 1;
    /**
     * A drama with up to 1000 episodes fits in the first page, and page then moves to 2 after the
     * first success.
     */
    private int pageSize = 1000;

    public DramaDetailsPresenter(DramaDetailsModelContract model, DramaDetailsViewContract rootView) {
        super(model, rootView);
    }

    public void loadEpisodes(boolean isRefresh, int dramaId, String sn) {
        if (isRefresh) page = 1;
        mModel.getDramaEpisodes(dramaId, sn, page, pageSize)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<PageData<DramaBean>>(errorHandler, new TypeToken<PageData<DramaBean>>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, PageData<DramaBean> data) {
                        // Skips super.showMessage. The view is given an empty list and page stays
                        // put.
                        mRootView.showDramaList(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(PageData<DramaBean> data) {
                        if (data != null) {
                            mRootView.showDramaList(isRefresh, data.getList());

                            // Reset and increment leave page at 2 after any refresh response, so a
                            // following non-refresh call asks for items 1001 to 2000.
                            if (isRefresh) page = 1;
                            page++;
                        } else {
                            mRootView.showDramaList(isRefresh, new ArrayList<>());
                        }
                    }
                });

    }

    public void loadEpisodeDetail(int position, int dramaId, String dramaSn, int episodeId, String episodeSn) {
        // A TreeMap iterates its keys in sorted order, here dramaid, epid, epsn, sn, rather than
        // the order they are put.
        Map<String, Object> mapParams = new TreeMap<>();
        mapParams.put("dramaid", dramaId);
        mapParams.put("sn", dramaSn);
        mapParams.put("epid", episodeId);
        mapParams.put("epsn", episodeSn);
        mModel.linkEpisode(mapParams)
                .compose(RxLoadingUtils.loadingTransformer(false, mRootView))
                .subscribe(new ApiObserver<DramaBean>(errorHandler, new TypeToken<DramaBean>() {
                }.getType()) {

                    @Override
                    public void showMessage(int code, String message, DramaBean data) {
                        // position is echoed back unchanged in every outcome, so the view receives
                        // which row the response belongs to. False with null signals that no
                        // detail arrived.
                        mRootView.showDramaDetail(false, position, null);
                    }

                    @Override
                    public void onSuccess(DramaBean data) {
                        if (data != null) {
                            // true is sent only together with non-null data, so when the flag is
                            // true the view can rely on data being present.
                            mRootView.showDramaDetail(true, position, data);
                        } else {
                            mRootView.showDramaDetail(false, position, null);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

}
