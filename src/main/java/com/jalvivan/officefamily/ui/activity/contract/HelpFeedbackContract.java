/*
 * Help and feedback contract: the presenter's feedBack submits a FeedBackBean, and the view hears
 * the outcome as a general BaseResponse or an error message.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.FeedBackBean;

/**
 * 帮助反馈
 */
public interface HelpFeedbackContract {

    interface View extends BaseMvpCallback {
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void feedBack(FeedBackBean bean);
    }
}
