/*
 * Checks for an app update from the splash screen. selectSplash posts the VersionUpdataBean and
 * returns the VersionUpdataResponse to the view, or failure text through httpError; it sends only
 * this one version request.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.SplashContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 闪屏页：版本检查
 */
public class SplashPresenter extends BaseMvpPresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * mView, inherited from the base presenter, must be set to the splash view before selectSplash
     * runs, because the chain casts it to LifecycleOwner and Context.
     */
    @Inject
    public SplashPresenter() {
    }

    // 版本检查
    @Override
    public void selectSplash(VersionUpdataBean versionUpdataBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // The request is disposed along with the splash view's lifecycle, so if the splash closes
        // first, neither httpCallback nor httpError is called.
        apiService.versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.<VersionUpdataResponse>io_main())
                .as(AutoDispose.<VersionUpdataResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The view gets the exception's toString text, which begins with its class
                        // name; msg is unused.
                        mView.httpError(e.toString());
                    }
                });
    }
}
