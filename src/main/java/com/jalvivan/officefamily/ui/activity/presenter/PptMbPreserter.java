/*
 * Loads the user's downloaded PPT templates. getYxzMbList posts an MbListBean and passes the
 * MbListResponse to the view, or the exception text to httpError.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.PptMbContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 我的下载
 */
public class PptMbPreserter extends BaseMvpPresenter<PptMbContract.View> implements PptMbContract.Presenter {

    @Inject
    public PptMbPreserter() {
    }

    // 已下载的模板
    @Override
    public void getYxzMbList(MbListBean mbListBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // The chain order matters. compose applies the shared io_main transformer to the raw
        // Observable, and only then can as() wrap it, because AutoDispose's proxy exposes nothing
        // but subscribe.
        apiService.getYxzMbList(mbListBean)
                .compose(RxSchedulers.<MbListResponse>io_main())
                .as(AutoDispose.<MbListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MbListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(MbListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Failures are reported as e.toString(); the msg parameter is unused.
                        mView.httpError(e.toString());
                    }
                });
    }
}
