/*
 * Drives the VIP screen through three model calls: listing plans, creating an order, and reporting
 * a finished purchase. Each call uses the shared loading transformer and an ApiObserver. Each
 * result is turned into a view call: a list, an order or null, or a success flag. Request
 * parameters are put in TreeMaps, so they iterate in sorted key order. Only the injected fields
 * are kept between calls.
 */
package com.altatia.video.mvp.presenter;

import android.app.Application;

import app.mvp.contract.VipModelContract;
import app.mvp.contract.VipViewContract;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.app.RxLoadingUtils;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.VipBean;
import com.altatia.video.entity.response.PageData;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Handles VIP purchases for VipViewContract: listing plans, creating an order, and reporting a completed
 * purchase through VipModelContract.
 */
public class VipPresenter extends BasePresenter<VipModelContract, VipViewContract> {
    /**
     * Set after construction and cleared in onDestroy. Each call reads it when creating its
     * observer.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public VipPresenter(VipModelContract model, VipViewContract view) {
        super(model, view);
    }

    /**
     * Creates an order through the model's createOrder. The view always receives showVipOrder with
     * the caller's sn, either with the order or with null.
     */
    public void createVipOrder(int itemId, String sn, int source, String sourceItemId, int dramaId) {
        // Keys iterate sorted: device, dramaid, itemid, sn, source, source_item.
        Map<String, Object> params = new TreeMap<>();
        params.put("itemid", itemId);
        params.put("sn", sn);
        // device is the constant 1 for every order built here.
        params.put("device", 1);
        params.put("source", source);
        params.put("source_item", sourceItemId);
        params.put("dramaid", dramaId);
        mModel.createOrder(params)
                .compose(RxLoadingUtils.loadingTransformer(true,mRootView))
                .subscribe(new ApiObserver<OrderInfoBean>(errorHandler,new TypeToken<OrderInfoBean>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg,OrderInfoBean data) {
                        // Failure is reported as a null order, still paired with the given sn.
                        mRootView.showVipOrder(null, sn);
                    }
                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        mRootView.showVipOrder(data, sn);
                    }
                });
    }


    /**
     * Reports a completed purchase through getOrderStatus, with every field read from payBean.
     * payBean must be non-null, because both callbacks call its getters again.
     */
    public void payVip(PayBean payBean) {
        // Sorted iteration order: amount, o, package_name, productid, receipt, regaimount, tid.
        Map<String, Object> params = new TreeMap<>();
        params.put("o", payBean.getOrderNumber());
        params.put("tid", payBean.getOrderId());
        params.put("productid", payBean.getProductId());
        params.put("receipt", payBean.getPurchaseToken());
        params.put("package_name", payBean.getPackageName());
        params.put("amount", payBean.getAmount());
        params.put("regaimount", payBean.getRegaimount());
        mModel.getOrderStatus(params)
                .compose(RxLoadingUtils.loadingTransformer(true,mRootView))
                .subscribe(new ApiObserver<OrderInfoBean>(errorHandler,new TypeToken<OrderInfoBean>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg, OrderInfoBean data) {
                        // The response body is not used. The view gets a false or true flag along
                        // with the purchase token and order number from payBean.
                        mRootView.showPayStatus(false,payBean.getPurchaseToken(),payBean.getOrderNumber());
                    }

                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        mRootView.showPayStatus(true,payBean.getPurchaseToken(),payBean.getOrderNumber());
                    }
                });
    }

    /**
     * Fetches the plan list once, with no paging, and always ends in a showVipList call.
     */
    public void loadVipList() {
        mModel.getVipList()
                .compose(RxLoadingUtils.loadingTransformer(true,mRootView))
                .subscribe(new ApiObserver<PageData<VipBean>>(errorHandler,new TypeToken<PageData<VipBean>>(){}.getType()) {
                    @Override
                    public void showMessage(int code, String msg,PageData<VipBean> data) {
                        // Failure shows an empty plan list.
                        mRootView.showVipList(new ArrayList<>());
                    }
                    @Override
                    public void onSuccess(PageData<VipBean> data) {
                        // A null body is treated as an empty list.
                        if (data != null){
                            mRootView.showVipList(data.getList());
                        } else {
                            mRootView.showVipList(new ArrayList<>());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup. A later call would build its observer with a null
        // handler.
        this.errorHandler = null;
    }
}
