/*
 * Declares one list request, getMbList, whose MbListResponse comes back through the view's
 * httpCallback, with any failure reported as a string through httpError.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.response.MbListResponse;

public interface GraphicTutorialsFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(MbListResponse response);

        void httpError(String error);
    }

    interface Presenter {

        void getMbList(MbItemListBean mbItemListBean);

    }
}
