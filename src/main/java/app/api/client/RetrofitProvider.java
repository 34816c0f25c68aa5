/*
 * Builds a new OkHttp client and a new Retrofit ApiService on every createApiService call; the
 * repository subclasses use these for each request. The client has 30-second connect, read and
 * write timeouts and bypasses any system proxy. Every outgoing request passes through
 * RequestSigner before it is sent. Responses are decoded by ApiConverterFactory and returned as
 * RxJava 2 Observables.
 */
package app.api.client;

import com.altatia.video.app.ApiConverterFactory;
import com.altatia.video.app.RequestSigner;

import app.api.ApiService;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;

public class RetrofitProvider {

    private OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        //对每个请求签名
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The chain proceeds with the request returned by sign(chain), not with
                // chain.request(), so the signed request is the one that is sent.
                return chain.proceed( RequestSigner.getInstance().sign(chain));
            }
        });

        builder.writeTimeout(30L, TimeUnit.SECONDS);

        return builder.build();
    }

    //服务类
    protected ApiService createApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL's path to end in '/'. A bare host passes because its path
        // is just '/', but a base with a path segment needs a trailing slash.
        builder.baseUrl(ApiService.API_BASE_URL);
        builder.client(createHttpClient());
        builder.addConverterFactory(ApiConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build().create(ApiService.class);
    }

}
