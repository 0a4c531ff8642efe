/*
 * Loads two lists for the user's share and history screens. getShareList and getGklsList post the
 * same kind of bean to different endpoints, and both return a ShareListResponse through the same
 * httpCallback(response, type) overload. Because the response type is identical, the type string
 * the caller passes, echoed back unchanged, is the only thing in the callback that says which
 * request answered.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.ShareListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.MyShareContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 我的分享、观看历史：type随结果原样返回
 */
public class MySharePresenter extends BaseMvpPresenter<MyShareContract.View> implements MyShareContract.Presenter {

    @Inject
    public MySharePresenter() {
    }

    // 分享列表
    @Override
    public void getShareList(NoteListBean noteListBean, String type) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.shareList(noteListBean)
                .compose(RxSchedulers.<ShareListResponse>io_main())
                .as(AutoDispose.<ShareListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        // If both requests are sent with the same type, their callbacks can't be
                        // told apart, and they arrive in whatever order the replies come back.
                        mView.httpCallback(response, type);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 观看历史
    @Override
    public void getGklsList(NoteListBean noteListBean, String type) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Identical to getShareList except for the endpoint.
        apiService.gklsList(noteListBean)
                .compose(RxSchedulers.<ShareListResponse>io_main())
                .as(AutoDispose.<ShareListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        mView.httpCallback(response, type);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Errors carry no type, so a failure from either list reaches the same
                        // httpError with nothing saying which request failed.
                        mView.httpError(e.toString());
                    }
                });
    }
}
