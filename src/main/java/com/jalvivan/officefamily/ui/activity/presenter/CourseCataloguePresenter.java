/*
 * Fetches the course catalogue tree for a view. treeList posts the request bean and returns the
 * TreeListResponse through httpCallback, or the failure text through httpError. The view must be
 * an object that is both a LifecycleOwner and a Context, because the chain casts mView to each;
 * any other type fails with ClassCastException.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.CourseCatalogueContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 课程目录
 */
public class CourseCataloguePresenter extends BaseMvpPresenter<CourseCatalogueContract.View> implements CourseCatalogueContract.Presenter {

    @Inject
    public CourseCataloguePresenter() {
    }

    // 目录树
    @Override
    public void treeList(TreeListBean treeListBean) {
        // The service is obtained on every call, and the presenter keeps no fields, so no state is
        // shared between requests.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.treeList(treeListBean)
                .compose(RxSchedulers.<TreeListResponse>io_main())
                .as(AutoDispose.<TreeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
