/*
 * A single shared instance reads the "auth" value from SpUtils.getDefault() on every request and
 * copies it into the Authorization header.
 */
package com.altatia.video.app;

import app.util.CommonUtils;
import app.util.SpUtils;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 为每个请求加上登录令牌（Authorization 头）
 */
public class RequestSigner {
    private static final RequestSigner INSTANCE = new RequestSigner();

    public static RequestSigner getInstance() {
        return INSTANCE;
    }

    public Request sign(Interceptor.Chain chain) {
        Request request = chain.request();
        String auth = SpUtils.getDefault().getString("auth", "");
        // An empty token sends the request unchanged; otherwise header() replaces any
        // Authorization value the request already had.
        if (CommonUtils.isEmpty(auth)) {
            return request;
        }
        return request.newBuilder().header("Authorization", auth).build();
    }
}
