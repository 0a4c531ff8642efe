/*
 * Declares goodsMeList, whose VideoCourseResponse is delivered to httpCallback; any failure
 * reaches httpError as a string.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.response.VideoCourseResponse;

public interface PurchaseFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(VideoCourseResponse response);

        void httpError(String error);
    }

    interface Presenter {

        void goodsMeList();
    }
}
