/*
 * Sends the VIP screen's four independent requests (levels, order creation, order query, account
 * info) and returns each typed response through its own httpCallback overload of VipContract.View.
 * None of them calls another. Any sequence, such as querying an order after addPayOrder answers
 * and then refreshing the account, has to be run by the view from its callbacks.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.MemberLevelResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 会员购买：会员等级、下单、查询订单、账户信息
 */
public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {

    /**
     * Empty injectable constructor; services come from RetrofitUtils on each call, and the view
     * comes from the inherited mView.
     */
    @Inject
    public VipPresenter() {
    }

    // 会员等级
    @Override
    public void memberLevel() {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // memberLevel takes no input; calling it again sends another request and delivers another
        // callback.
        apiService.memberLevel()
                .compose(RxSchedulers.<MemberLevelResponse>io_main())
                .as(AutoDispose.<MemberLevelResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MemberLevelResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(MemberLevelResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 下单
    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Nothing here blocks a second call while one is pending, so two calls send two order
        // requests and produce two AddPayOrderResponse callbacks.
        apiService.addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.<AddPayOrderResponse>io_main())
                .as(AutoDispose.<AddPayOrderResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(AddPayOrderResponse response) {
                        // The response goes to the AddPayOrderResponse overload, picked at compile
                        // time from the static type of response.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 查询订单
    @Override
    public void queryOrder(String orderNo) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // orderNo is sent as given and each call queries once, so checking until an order changes
        // state means calling queryOrder repeatedly from the view.
        apiService.queryOrder(orderNo)
                .compose(RxSchedulers.<QueryOrderResponse>io_main())
                .as(AutoDispose.<QueryOrderResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(QueryOrderResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // All four failures reach the same httpError with only the exception text,
                        // so the view cannot tell from the error which request failed.
                        mView.httpError(e.toString());
                    }
                });
    }

    // 账户信息
    @Override
    public void getAccountInformation() {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Same endpoint as LoginPresenter's account request; here the result goes to
        // VipContract.View's AccountInformationResponse overload.
        apiService.accountInformation()
                .compose(RxSchedulers.<AccountInformationResponse>io_main())
                .as(AutoDispose.<AccountInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
