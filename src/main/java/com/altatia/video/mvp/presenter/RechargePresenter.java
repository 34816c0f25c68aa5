/*
 * Runs the recharge screen's three model calls: loading gold packages, creating an order, and
 * reporting a completed purchase. Each call goes through the shared loading transformer and an
 * ApiObserver. Each outcome goes back to the view as a plain result: a list, an order or null, or
 * a success flag. Parameters are collected in TreeMaps, so they iterate in sorted key order. No
 * state is kept between calls apart from the injected fields.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.RechargeModelContract;
import app.mvp.contract.RechargeViewContract;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.GoldsBean;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.response.PageData;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Handles recharges for RechargeViewContract: loading gold packages, creating an order, and reporting a
 * completed purchase, all through RechargeModelContract calls.
 */
public class RechargePresenter extends BasePresenter<RechargeModelContract, RechargeViewContract> {
    /**
     * Set after construction and cleared in onDestroy. Each call reads it when creating its
     * observer.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public RechargePresenter(RechargeModelContract model, RechargeViewContract view) {
        super(model, view);
    }

    /**
     * Sends the order parameters through the model's removeFavorites. The view always gets
     * showOrderInfo with the caller's sn, either with the returned order or with null.
     */
    public void createRechargeOrder(int itemId, String sn, int source, String sourceItemId, int dramaID) {
        // TreeMap sorts keys, so the map iterates as device, dramaid, itemid, sn, source,
        // source_item, regardless of insertion order.
        Map<String, Object> params = new TreeMap<>();
        params.put("itemid", itemId);
        params.put("sn", sn);
        // device is fixed at 1 for every order made here.
        params.put("device", 1);
        params.put("source", source);
        params.put("source_item", sourceItemId);
        params.put("dramaid", dramaID);

        // Passes true to the loading transformer, while the paged list presenters pass false.
        mModel.removeFavorites(params).compose(RxLoadingUtils.loadingTransformer(true, mRootView))
                .subscribe(new ApiObserver<OrderInfoBean>(errorHandler, new TypeToken<OrderInfoBean>() {
                }.getType()) {
                    @Override
                    public void showMessage(int code, String msg, OrderInfoBean data) {
                        // The failure path reports null instead of an order, still paired with the
                        // sn the caller passed in.
                        mRootView.showOrderInfo(null, sn);
                    }

                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        mRootView.showOrderInfo(data, sn);
                    }
                });
    }

    /**
     * Reports a purchase through the model's addFavorites, with every field read from payBean.
     * payBean must be non-null, because its getters are called here and again in both callbacks.
     */
    public void payRecharge(PayBean payBean) {
        // Sorted iteration order: amount, o, package_name, productid, receipt, regaimount, tid.
        Map<String, Object> params = new TreeMap<>();
        params.put("o", payBean.getOrderNumber());
        params.put("tid", payBean.getOrderId());
        params.put("productid", payBean.getProductId());
        params.put("receipt", payBean.getPurchaseToken());
        params.put("package_name", payBean.getPackageName());
        params.put("amount", payBean.getAmount());
        params.put("regaimount", payBean.getRegaimount());
        mModel.addFavorites(params).compose(RxLoadingUtils.loadingTransformer(true, mRootView))
                .subscribe(new ApiObserver<OrderInfoBean>(errorHandler, new TypeToken<OrderInfoBean>() {
                }.getType()) {
                    @Override
                    public void showMessage(int code, String msg, OrderInfoBean data) {
                        // The response body is ignored on both paths. The view gets only a success
                        // flag plus the purchase token and order number taken from payBean.
                        mRootView.showPayResult(false, payBean.getPurchaseToken(), payBean.getOrderNumber());
                    }

                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        mRootView.showPayResult(true, payBean.getPurchaseToken(), payBean.getOrderNumber());
                    }
                });
    }

    /**
     * Loads gold packages once through getFavoriteList, with no page number, and sends the list to
     * the view.
     */
    public void loadGolds() {
        mModel.getFavoriteList().compose(RxLoadingUtils.loadingTransformer(true, mRootView)).subscribe(new ApiObserver<PageData<GoldsBean>>(errorHandler, new TypeToken<PageData<GoldsBean>>() {
        }.getType()) {
            @Override
            public void showMessage(int code, String msg, PageData<GoldsBean> data) {
                // Failure gives the view an empty list, so showGolds is called whatever the
                // outcome.
                mRootView.showGolds(new ArrayList<>());
            }

            @Override
            public void onSuccess(PageData<GoldsBean> data) {
                // A null body is treated like an empty result.
                if (data != null) {
                    mRootView.showGolds(data.getList());
                } else {
                    mRootView.showGolds(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup. Calls made afterwards would hand a null handler to their
        // observers.
        this.errorHandler = null;
    }
}
