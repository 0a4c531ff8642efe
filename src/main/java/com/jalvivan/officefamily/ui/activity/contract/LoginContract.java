/*
 * Login contract with two requests, login with a User and getAccountInformation with no argument;
 * the view has one httpCallback overload for each response type, plus httpError.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse response);

        /**
         * Java picks the overload from the argument's static type, so a caller must pass the
         * response with its own declared class.
         */
        void httpCallback(AccountInformationResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void login(User user);
        void getAccountInformation();
    }
}
