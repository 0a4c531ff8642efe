/*
 * Loads the courses the user has bought and passes the reply to the purchase view. goodsMeList
 * takes no arguments, runs the ApiService call on an IO thread, delivers on the main thread and
 * disposes with the view's lifecycle. Success goes to httpCallback and failure goes to httpError.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.PurchaseFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 已购买
 */
public class PurchaseFragmentPresenter extends BaseMvpPresenter<PurchaseFragmentContract.View> implements PurchaseFragmentContract.Presenter {

    @Inject
    public PurchaseFragmentPresenter() {
    }

    // 已购买的课程
    @Override
    public void goodsMeList() {
        RetrofitUtils.getInstance().create(ApiService.class).goodsMeList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The observer's own error text is dropped; the view gets e.toString()
                        // instead.
                        mView.httpError(e.toString());
                    }
                });
    }
}
