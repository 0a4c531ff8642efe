/*
 * Keeps one view reference: attachView replaces it and detachView clears it. A second attachView
 * simply overwrites the first.
 */
package com.jalvivan.officefamily.base;

/**
 * Presenter基类，mView在attachView后可用，detachView后为null
 */
public class BaseMvpPresenter<V> {

    protected V mView;

    public BaseMvpPresenter() {
    }

    // 绑定View
    public void attachView(V view) {
        this.mView = view;
    }

    // 解绑View
    public void detachView() {
        this.mView = null;
    }
}
