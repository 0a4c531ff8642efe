/*
 * Settings contract whose one request, logOut, takes no argument and is answered with a general
 * BaseResponse or an error message.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 设置
 */
public interface SettingContract {

    interface View extends BaseMvpCallback {
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void logOut();
    }
}
