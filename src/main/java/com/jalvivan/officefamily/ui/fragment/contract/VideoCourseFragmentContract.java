/*
 * Declares a view that receives a plain String response or an error string; its Presenter
 * interface declares no methods.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;

public interface VideoCourseFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(String response);

        void httpError(String error);
    }

    interface Presenter {

    }
}
