/*
 * Loads the check-in configuration as a page of SignBean items and posts a user check-in. Both
 * requests go through the ApiService from RetrofitProvider, run on the io scheduler and deliver
 * results on the main thread. Both methods also answer the callback on server-reported failures:
 * with an empty list for the configuration and with null for the check-in.
 */
package app.api.client;

import com.google.gson.reflect.TypeToken;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.entity.SignBean;
import com.altatia.video.entity.response.PageData;

import app.util.Logger;
import app.callback.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到
 */
public class SignRepository extends RetrofitProvider {
    public void loadSignList(final ResultCallback<List<SignBean>> callback) {
        try {

            // Decoded as PageData<SignBean>; only its list is passed to the caller.
            createApiService().getCheckinConf()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<PageData<SignBean>>(new TypeToken<PageData<SignBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(PageData<SignBean> data) {
                            // Null data gives no callback at all, while a server error gives an
                            // empty list.
                            if (data != null) {
                                Logger.logDebug("data:" + data.getList().toString());
                                if (callback != null) {
                                    callback.onResult(data.getList());
                                }

                            }

                        }

                        @Override
                        public void showMessage(int code, String msg, PageData<SignBean> data) {
                            super.showMessage(code, msg, data);
                            if (callback != null) {
                                // A new empty list rather than null lets callers iterate the
                                // result without a null check.
                                callback.onResult(new ArrayList<>());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkIn(final ResultCallback<Object> callback) {
        try {

            createApiService().userCheckin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            // On success with null data no callback happens, so a null result
                            // always comes from the showMessage path.
                            if (data != null) {
                                Logger.logDebug("data:" + data.toString());
                                if (callback != null) {
                                    callback.onResult(data);
                                }

                            }

                        }

                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            super.showMessage(code, msg, data);
                            if (callback != null) {
                                // Reported after the base handling, so the caller can tell a
                                // failed check-in from a pending one.
                                callback.onResult(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
