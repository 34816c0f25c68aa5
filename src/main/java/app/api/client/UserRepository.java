/*
 * Wraps three user calls to the server: fetching user info, signing out and logging in as a
 * tourist. Each call takes the API service from RetrofitProvider, runs the request on the IO
 * scheduler and delivers results on the Android main thread through an ApiObserver, which hands
 * data to onSuccess or showMessage. Successful user data is passed to UserManager before the
 * caller's ResultCallback runs. A static flag, shared by every instance, keeps a second tourist
 * login from starting while one is still in flight.
 */
package app.api.client;

import android.content.Context;

import app.store.UserManager;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.SpUtils;
import app.callback.ResultCallback;
import com.google.gson.reflect.TypeToken;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.entity.UserBean;
import sdk.device.DeviceIdentifier;

import java.util.Map;
import java.util.TreeMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户API
 */
public class UserRepository extends RetrofitProvider {

    // 游客登录请求进行中时为true，防止重复请求
    private static boolean requesting = false;

    public UserRepository() {

    }


    /**
     * 获取用户信息
     */
    public void loadUserInfo(String info, ResultCallback<UserBean> dataCallback) {
        try {
            // Subscribing on the IO scheduler and observing on the main thread means both
            // overrides and the caller's callback run on the UI thread.
            createApiService().getUserInfo(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<UserBean>(new TypeToken<UserBean>() {}.getType()) {

                        @Override
                        public void showMessage(int code, String message, UserBean data) {
                            super.showMessage(code, message, data);

                        }

                        @Override
                        public void onSuccess(UserBean data) {
                            // When data is null nothing is saved and the callback is not invoked,
                            // so the caller hears nothing.
                            if(data!=null) {
                                Logger.logDebug("userBean:"+data.toString());
                                // Saving happens before the callback, so code inside onResult
                                // already sees the stored user info.
                                UserManager.getInstance().saveUserInfo(data);

                                if(dataCallback!=null){
                                    dataCallback.onResult(data);
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or subscribing is only printed, and the callback is
            // never called.
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public void signOut(ResultCallback<Object> dataCallback){
        try {
            createApiService().signOut()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {}.getType()) {

                        @Override
                        public void showMessage(int code, String message, Object data) {
                            super.showMessage(code, message, data);

                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The response is passed through unchecked, so the callback may
                            // receive null.
                            if(dataCallback!=null){
                                dataCallback.onResult(data);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求游客登录.
     */
    public void touristLogin(Context context, ResultCallback<UserBean> dataCallback) {
        try {

            // A call made while another login is pending returns at once, and its callback is
            // never invoked.
            if(requesting){
                return;
            }
            // TreeMap keeps the keys sorted, so "did" always comes before "hssid" in the request.
            Map<String, Object> map = new TreeMap<>();
            map.put("did", DeviceUtils.getDeviceId(context));
            try {
                map.put("hssid",DeviceIdentifier.getHssid());
            }catch(Exception e){
                e.printStackTrace();
                // If reading the identifier throws, an empty value is sent instead of dropping the
                // login.
                map.put("hssid","");
            }
            // The flag is set only once the parameters are ready. It is cleared again in
            // showMessage, in onSuccess or in the outer catch.
            requesting = true;

            createApiService().touristLogin(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<UserBean>(new TypeToken<UserBean>(){}.getType()) {

                        @Override
                        public void showMessage(int code, String message, UserBean data) {
                            super.showMessage(code, message, data);
                            // Clearing the flag here allows a retry, and the null result tells the
                            // caller the login did not produce a user.
                            requesting = false;
                            if(dataCallback!=null){
                                dataCallback.onResult(null);
                            }

                        }

                        @Override
                        public void onSuccess(UserBean data) {
                            // The flag is cleared before the null check, so an empty response
                            // still frees it.
                            requesting = false;
                            if(data!=null) {
                                Logger.logDebug("userBean:"+data.toString());

                                SpUtils.getInstance("login_out_btn").putBoolean("show_login_out",false);

                                // The tourist mark is set before saving, so the stored auth info
                                // carries it.
                                data.setTourist(true);

                                UserManager.getInstance().saveAuthInfo(data);

                                if(dataCallback!=null){
                                    dataCallback.onResult(data);
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A request that could not go out leaves no login in flight.
            requesting = false;
        }
    }


}
