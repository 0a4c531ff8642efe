/*
 * Sends course-tree, pay-order and order-status requests through ApiService and hands each result
 * to the attached view. Every method follows the same chain: build the call, apply
 * RxSchedulers.io_main, bind disposal to the view's lifecycle with AutoDispose, then subscribe a
 * DefaultObserver that routes success to the matching httpCallback overload and failure to
 * httpError. Requests are independent; nothing is cached and no state is kept between calls beyond
 * the inherited mView.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.CutTheHitFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CutTheHitFragmentPresenter extends BaseMvpPresenter<CutTheHitFragmentContract.View> implements CutTheHitFragmentContract.Presenter {

    /**
     * Dagger builds it through this empty constructor; mView is not set here, so it must refer to
     * the view before any request method runs.
     */
    @Inject
    public CutTheHitFragmentPresenter() {
    }

    // 课程目录树
    @Override
    public void getCourseTree(KcmlBean kcmlBean) {
        // The casts require mView to be a Fragment that is a LifecycleOwner; AutoDispose then
        // disposes the subscription at the lifecycle event matching the current one, e.g. a call
        // made while resumed is disposed on pause, so no callback reaches a stopped fragment.
        RetrofitUtils.getInstance().create(ApiService.class).getCourseTree(kcmlBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view gets Throwable.toString(), the class name then the message,
                        // e.g. java.net.SocketTimeoutException: timeout; with a null message only
                        // the class name remains.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        // Same chain as getCourseTree; the AddPayOrderResponse type alone decides which
        // httpCallback overload the view receives.
        RetrofitUtils.getInstance().create(ApiService.class).addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(AddPayOrderResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void queryOrder(String orderNo) {
        // orderNo goes to ApiService.queryOrder as given, with no null or empty check here.
        RetrofitUtils.getInstance().create(ApiService.class).queryOrder(orderNo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(QueryOrderResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
