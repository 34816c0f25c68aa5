package com.jess.arms.di.module;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for MVPArms' GlobalConfigModule: the base URL, interceptors and Retrofit options the
 * app hands in, and the Retrofit built from them.
 */
public class GlobalConfigModule {
    private final Builder mBuilder;

    private GlobalConfigModule(Builder builder) {
        this.mBuilder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Retrofit provideRetrofit(Context context, com.google.gson.Gson gson) {
        // OkHttp's own default timeouts apply and no request-logging interceptor is added, unlike
        // MVPArms, which sets 10-second connect and read timeouts and adds its RequestInterceptor.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : mBuilder.interceptors) {
            client.addInterceptor(interceptor);
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(mBuilder.baseUrl).client(client.build());
        if (mBuilder.retrofitConfiguration != null) {
            mBuilder.retrofitConfiguration.configRetrofit(context, builder);
        }
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private RetrofitConfiguration retrofitConfiguration;

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
