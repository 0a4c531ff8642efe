/*
 * Declares a practice view that receives a plain string result or an error message; its presenter
 * declares no requests.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;

/**
 * 课堂练习
 */
public interface CoursePracticeContract {

    interface View extends BaseMvpCallback {
        void httpCallback(String response);

        void httpError(String msg);
    }

    interface Presenter {
    }
}
