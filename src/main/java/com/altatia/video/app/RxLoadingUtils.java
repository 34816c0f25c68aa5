/*
 * Builds one transformer that runs a request off the main thread and can show a loader while it
 * runs.
 */
package com.altatia.video.app;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在IO线程执行、主线程回调；showLoading 为 true 时请求期间显示加载框
 */
public class RxLoadingUtils {
    public static <T> ObservableTransformer<T, T> loadingTransformer(final boolean showLoading, final IView view) {
        // The first subscribeOn keeps the request on IO, and the second puts the subscription on
        // the main thread, where doOnSubscribe calls showLoading. doFinally hides the loader after
        // completion, error or disposal, and a null view skips both calls.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showLoading && view != null) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (showLoading && view != null) {
                        view.hideLoading();
                    }
                });
    }
}
