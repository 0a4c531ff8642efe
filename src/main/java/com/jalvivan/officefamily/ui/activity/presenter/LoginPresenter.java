/*
 * Runs the two login-screen requests. login sends the User bean and hands back a LoginResponse,
 * and getAccountInformation fetches the account with no arguments. Neither method calls the other,
 * so any order between them is up to the view, e.g. starting the account request from its
 * LoginResponse callback. Results come back on the view through overloaded httpCallback methods,
 * and errors through httpError.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 登录：第三方登录后用其id登录，再取账户信息
 */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {
    }

    // 登录
    @Override
    public void login(User user) {
        // The service comes from the shared RetrofitUtils instance on each call; no field holds
        // it, so the presenter has no state beyond mView.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.login(user)
                .compose(RxSchedulers.<LoginResponse>io_main())
                .as(AutoDispose.<LoginResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 账户信息
    @Override
    public void getAccountInformation() {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Uses the same endpoint as VipPresenter.getAccountInformation; the two differ only in
        // which view contract receives the result.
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
