/*
 * RxJava 2 observer base in which subclasses implement only onSuccess and onFailure, and every
 * failure arrives with a message produced by RxExceptionUtil.exceptionHandler.
 */
package com.jalvivan.officefamily.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理结果：onSuccess 中抛出的异常与请求错误都交给 onFailure
 */

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Final so subclasses cannot skip the try/catch; only Exception is caught, so an Error thrown
     * from onSuccess still escapes.
     */
    @Override
    public final void onNext(T response) {
        try {
            onSuccess(response);
        } catch (Exception e) {
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    /**
     * Left empty so that subclasses only override completion and subscription when they need them.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);
}
