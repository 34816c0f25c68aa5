/*
 * Configures MVPArms networking: Retrofit uses the base URL from ApiService, every OkHttp request
 * goes through RequestSigner.sign before it proceeds, and responses are converted by
 * ApiConverterFactory.
 */
package com.altatia.video.app;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import app.api.ApiService;

/**
 * MVPArms 网络配置：与 RetrofitProvider 相同的地址、签名拦截器和转换器
 */
public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(ApiService.API_BASE_URL)
                .addInterceptor(chain -> chain.proceed(RequestSigner.getInstance().sign(chain)))
                .retrofitConfiguration((ctx, retrofitBuilder) -> retrofitBuilder.addConverterFactory(ApiConverterFactory.create()));
    }
}
