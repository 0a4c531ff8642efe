/*
 * Provides a reusable transformer, applied with compose, that runs the upstream work on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.jalvivan.officefamily.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在io线程，结果回到主线程
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the request itself runs; observeOn moves only the
                // downstream callbacks, so UI updates in subscribers are on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
