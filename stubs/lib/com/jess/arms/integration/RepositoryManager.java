package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;
import retrofit2.Retrofit;

/**
 * Stand-in for MVPArms' RepositoryManager: one service per interface, made by the app's Retrofit,
 * which is built on first use.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Lazy<Retrofit> mRetrofit;
    /**
     * Kept for good here; MVPArms holds its services in a size-limited cache instead.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Lazy<Retrofit> retrofit) {
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object api = mServices.get(service);
        if (api == null) {
            api = mRetrofit.get().create(service);
            mServices.put(service, api);
        }
        return service.cast(api);
    }
}
