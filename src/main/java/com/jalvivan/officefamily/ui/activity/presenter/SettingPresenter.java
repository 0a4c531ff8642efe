/*
 * Logs the user out on the server. logOut takes no arguments and returns a BaseResponse to the
 * view, or the exception text through httpError.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.SettingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 设置
 */
public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter {

    @Inject
    public SettingPresenter() {
    }

    // 退出登录
    @Override
    public void logOut() {
        // This presenter touches only the network and clears nothing stored on the device, so any
        // local sign-out work belongs to the view's callbacks.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.logOut()
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
