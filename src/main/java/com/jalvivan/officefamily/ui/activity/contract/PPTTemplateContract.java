/*
 * PPT template binding contract: getTemplate fetches a template by id and uploadMb sends an
 * UploadMbBean, with results reaching the view through two httpCallback overloads.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.UploadMbBean;
import com.jalvivan.officefamily.response.TemplateResponse;

/**
 * ppt模板绑定
 */
public interface PPTTemplateContract {

    interface View extends BaseMvpCallback {
        void httpCallback(TemplateResponse response);

        /**
         * The general BaseResponse overload sits beside the TemplateResponse one, so the declared
         * argument type decides which runs.
         */
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void getTemplate(String id);

        void uploadMb(UploadMbBean bean);
    }
}
