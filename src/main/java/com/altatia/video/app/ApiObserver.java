/*
 * Unwraps each ObserverResponse. On code 200 its data is re-serialized to JSON, parsed into the
 * target Type and passed to onSuccess. Any other code and any stream error go to showMessage,
 * whose default toasts a non-empty message. Code 401 also posts true under the login_failure
 * EventBus tag before that.
 */
package com.altatia.video.app;

import com.altatia.video.entity.response.ObserverResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.util.CommonUtils;
import app.util.ToastUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * 接口响应处理：code 200 为成功，data 按 type 转换后交给 onSuccess；
 * 其它 code 与网络错误交给 showMessage；401 表示登录失效，发送 login_failure
 */
public abstract class ApiObserver<T> implements Observer<ObserverResponse> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_UNAUTHORIZED = 401;
    /** 网络或解析错误时 showMessage 收到的 code */
    public static final int CODE_NETWORK_ERROR = -1;

    private final RxErrorHandler errorHandler;
    private final Type type;

    public ApiObserver(Type type) {
        this(null, type);
    }

    public ApiObserver(RxErrorHandler errorHandler, Type type) {
        this.errorHandler = errorHandler;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ObserverResponse response) {
        if (response.getCode() == CODE_SUCCESS) {
            T data = null;
            // Null data skips parsing, so onSuccess can get null even on success.
            if (response.getData() != null) {
                Gson gson = new Gson();
                // The JSON round trip turns whatever object data holds into T; a shape mismatch
                // throws out of onNext.
                data = gson.fromJson(gson.toJson(response.getData()), type);
            }
            onSuccess(data);
        } else {
            if (response.getCode() == CODE_UNAUTHORIZED) {
                EventBus.getDefault().post(true, "login_failure");
            }
            showMessage(response.getCode(), response.getMessage(), null);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Network and other stream failures report code -1 with the exception's own message.
        showMessage(CODE_NETWORK_ERROR, e.getMessage(), null);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    /**
     * 默认提示错误信息
     */
    public void showMessage(int code, String message, T data) {
        if (!CommonUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }
}
