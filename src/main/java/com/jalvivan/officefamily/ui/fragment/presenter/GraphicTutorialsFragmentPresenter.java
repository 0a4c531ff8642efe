/*
 * Fetches an MbListResponse for the given MbItemListBean through ApiService.getMbList and passes
 * it to the attached view. The request runs through RxSchedulers.io_main, is disposed by
 * AutoDispose with the fragment's lifecycle, and reports success to httpCallback and any failure
 * to httpError.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class GraphicTutorialsFragmentPresenter extends BaseMvpPresenter<GraphicTutorialsFragmentContract.View> implements GraphicTutorialsFragmentContract.Presenter {

    @Inject
    public GraphicTutorialsFragmentPresenter() {
    }

    // 模板列表查询
    @Override
    public void getMbList(MbItemListBean mbItemListBean) {
        // mView is cast to both LifecycleOwner and Fragment, so it must be a Fragment before this
        // runs; each call creates a new ApiService proxy from the RetrofitUtils instance.
        RetrofitUtils.getInstance().create(ApiService.class).getMbList(mbItemListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MbListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(MbListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The failure text is the exception's toString(), its class name followed
                        // by its message.
                        mView.httpError(e.toString());
                    }
                });
    }


}
