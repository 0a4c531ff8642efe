/*
 * Fetches the skills list for a SkillsTweetsContract view and hands the reply back to that view.
 * getSkillsList gets an ApiService from RetrofitUtils and runs the request through the io_main
 * scheduler transform. It binds the subscription to the view's lifecycle through AutoDispose and
 * subscribes with a DefaultObserver whose onSuccess goes to httpCallback and whose onFailure goes
 * to httpError. mView must be both a LifecycleOwner and a Context, since the code casts it to
 * each.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.JqListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.SkillsTweetsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class SkillsTweetsPresenter extends BaseMvpPresenter<SkillsTweetsContract.View> implements SkillsTweetsContract.Presenter {

    @Inject
    public SkillsTweetsPresenter() {
    }

    @Override
    public void getSkillsList(JqListBean jqListBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.getSkillsList(jqListBean)
                .compose(RxSchedulers.<TreeListResponse>io_main())
                .as(AutoDispose.<TreeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse treeListResponse) {
                        mView.httpCallback(treeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Only e.toString() reaches the view. The msg argument that
                        // DefaultObserver passes in is ignored.
                        mView.httpError(e.toString());
                    }
                });
    }
}
