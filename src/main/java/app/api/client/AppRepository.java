/*
 * Runs app-level requests through the ApiService built by RetrofitProvider. These load system
 * config into AppConfig, submit feedback, report a finished store purchase for coins or VIP, fetch
 * version info into VersionConfig, and refresh the stored authorization in UserManager. Each
 * request subscribes on the RxJava io scheduler and delivers on the Android main thread. The data
 * type is given to ApiObserver through a Gson TypeToken. Results reach callers only through the
 * optional ResultCallback, and exceptions thrown while building a request are caught and printed.
 */
package app.api.client;

import com.google.gson.reflect.TypeToken;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.entity.ConfBean;
import com.altatia.video.entity.PayBean;
import com.altatia.video.entity.UserBean;
import com.altatia.video.entity.VersionBean;
import com.altatia.video.entity.response.ObserverResponse;

import app.api.ApiService;
import app.store.AppConfig;
import app.store.UserManager;
import app.store.VersionConfig;
import app.util.ChannelUtil;
import app.util.Logger;
import app.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

public class AppRepository extends RetrofitProvider {
    /**
     * Set when a config request starts and cleared in onSuccess or showMessage. While it is true,
     * further loadConf calls on this instance return at once, and their callbacks are never
     * called.
     */
    private boolean requesting = false;
    public void loadConf(final ResultCallback<ConfBean> callback) {
        try {
            if (requesting){
                return;
            }
            requesting = true;
            // The anonymous TypeToken subclass keeps ConfBean in its generic superclass. This lets
            // ApiObserver get the full data type at runtime despite erasure; the same pattern is
            // used for every request below.
            createApiService().getSysConf()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ConfBean>(new TypeToken<ConfBean>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(ConfBean data) {
                            requesting = false;
                            if (data != null) {
                                Logger.logDebug("ConfBean:" + data.toString());
                                // The config is saved before the callback runs, so callback code
                                // can already read it from AppConfig.
                                AppConfig.getInstance().saveConfig(data);
                            }
                            if (callback != null) {
                                // Called even when data is null, while saveConfig runs only for
                                // non-null data.
                                callback.onResult(data);
                            }

                        }
                        @Override
                        public void showMessage(int code,String msg,ConfBean data) {
                            super.showMessage(code,msg,data);
                            // Clearing the flag after a server-reported failure lets a later
                            // loadConf call send a new request.
                            requesting = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交意见反馈
     * @param callback
     */
    public void sendFeedback(String text, final ResultCallback<Object> callback) {
        try {
            // A TreeMap keeps its keys in alphabetical order when iterated. With a single content
            // key, the body here holds only the feedback text.
            Map<String, Object> parameter = new TreeMap<>();
            parameter.put("content", text);

            createApiService().sendFeedback(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            if (callback != null) {
                                // Success is reported as Boolean.TRUE whatever data comes back;
                                // showMessage reports Boolean.FALSE instead. The response data
                                // itself never reaches the caller.
                                callback.onResult(Boolean.TRUE);
                            }
                        }
                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            if (callback != null) {
                                callback.onResult(Boolean.FALSE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitPayment(PayBean payBean, final ResultCallback<Object> callback) {
        try {
            Map<String, Object> parameter = new TreeMap<>();
            // Maps PayBean fields to the server's keys: o is the order number, tid the payment
            // order id, and receipt the purchase token. A null payBean throws NullPointerException
            // here, the catch prints it, and no request is sent.
            parameter.put("o", payBean.getOrderNumber());
            parameter.put("tid", payBean.getOrderId());
            parameter.put("productid", payBean.getProductId());
            parameter.put("receipt", payBean.getPurchaseToken());
            parameter.put("package_name", payBean.getPackageName());
            parameter.put("amount", payBean.getAmount());
            parameter.put("regaimount", payBean.getRegaimount());

            //0 金币  1 会员
            int payType = payBean.getPurchaseType();

            ApiService apiService = createApiService();
            Observable<ObserverResponse> orderStatusCall = null;
            // Purchase type 0 goes to the coin endpoint; every other value, not only 1, goes to
            // the VIP endpoint.
            if (payType == 0) {
                orderStatusCall = apiService.regoldGoogle(parameter);
            } else {
                orderStatusCall = apiService.revipGoogle(parameter);
            }
            orderStatusCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            if (callback != null) {
                                callback.onResult(data);
                            }
                        }
                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            if (callback != null) {
                                // Failure is reported as null. A successful call whose data is
                                // null reaches the caller the same way.
                                callback.onResult(null);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本信息
     */
    public void loadVersion(final ResultCallback<VersionBean> callback) {
        try {

            // The channel string is sent as the channel_num query parameter.
            createApiService().getVersion(ChannelUtil.getChannel())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<VersionBean>(new TypeToken<VersionBean>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(VersionBean version) {
                            if (version != null) {
                                Logger.logDebug(version.toString());
                                VersionConfig versionConfig = new VersionConfig();
                                versionConfig.saveVersion(version);
                                // The callback fires only for a non-null version. With null data
                                // or a server error the caller is not called at all, because no
                                // showMessage override here invokes it.
                                if (callback != null) {
                                    callback.onResult(version);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refresh user authorization information
     */
    public void refreshAuth() {
        try {
            createApiService().refreshAuth()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<UserBean>(new TypeToken<UserBean>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            if (userBean != null) {
                                Logger.logDebug("userBean:" + userBean.toString());
                                // Only the authorization value of the returned user is stored. On
                                // failure this method leaves the stored value unchanged.
                                UserManager.getInstance().setAuth(userBean.getAuthorization());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
