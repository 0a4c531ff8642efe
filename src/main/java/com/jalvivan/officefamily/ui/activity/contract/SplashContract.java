/*
 * Splash screen contract: selectSplash sends a VersionUpdataBean, and the view receives a
 * VersionUpdataResponse or an error message string.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;

/**
 * 闪屏页
 */
public interface SplashContract {

    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void selectSplash(VersionUpdataBean bean);
    }
}
