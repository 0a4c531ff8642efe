/*
 * PPT template list contract where getYxzMbList takes an MbListBean and the view receives either
 * an MbListResponse or an error message.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.response.MbListResponse;

/**
 * PPT模版
 */
public interface PptMbContract {

    interface View extends BaseMvpCallback {
        void httpCallback(MbListResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void getYxzMbList(MbListBean bean);
    }
}
