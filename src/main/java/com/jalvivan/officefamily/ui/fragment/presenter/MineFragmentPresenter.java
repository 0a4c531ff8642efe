/*
 * Sends the version check request for MineFragment and hands the reply back to it. settingVersion
 * posts the bean through ApiService, runs the call on an IO thread and delivers the result on the
 * main thread. The subscription is tied to the view's lifecycle so it is disposed with the view.
 * Success goes to httpCallback and failure goes to httpError.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 我的：版本检查
 */
public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    @Inject
    public MineFragmentPresenter() {
    }

    // 更新
    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        RetrofitUtils.getInstance().create(ApiService.class).versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Passes e.toString(), not the error text the observer supplied.
                        mView.httpError(e.toString());
                    }
                });
    }
}
