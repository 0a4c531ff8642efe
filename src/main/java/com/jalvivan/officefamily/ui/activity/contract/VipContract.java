/*
 * Pairs the VIP purchase screen with its presenter. Each Presenter request has its own View
 * callback overload, picked at compile time by the response type the presenter passes, and every
 * failure goes to httpError.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.MemberLevelResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;

/**
 * 会员购买
 */
public interface VipContract {

    /**
     * The four httpCallback overloads differ only in parameter type, so a new response type needs
     * a new overload here.
     */
    interface View extends BaseMvpCallback {
        void httpCallback(MemberLevelResponse response);

        void httpCallback(AddPayOrderResponse response);

        void httpCallback(QueryOrderResponse response);

        void httpCallback(AccountInformationResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void memberLevel();

        void addPayOrder(AddPayOrderBean bean);

        void queryOrder(String orderNo);

        void getAccountInformation();
    }
}
