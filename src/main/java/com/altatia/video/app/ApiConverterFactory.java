/*
 * Retrofit converter factory that passes both request and response conversion to one
 * GsonConverterFactory. Bodies therefore go out and come back as JSON mapped by Gson.
 */
package com.altatia.video.app;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求体与响应均为JSON
 */
public final class ApiConverterFactory extends Converter.Factory {
    /**
     * Built with a default Gson, so no custom type adapters or naming policies apply.
     */
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create();

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
