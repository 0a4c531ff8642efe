/*
 * Collection screen contract: getScList loads a list for a given type string and deleteSc removes
 * an entry described by a DeleteScBean.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.DeleteScBean;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.ShareListResponse;

/**
 * 我的收藏
 */
public interface MyCollectionContract {

    interface View extends BaseMvpCallback {
        /**
         * The list result arrives with a type string, like the one getScList takes, so one view
         * can handle several list kinds.
         */
        void httpCallback(ShareListResponse response, String type);
        /**
         * A second overload with a general BaseResponse is the only other success callback.
         */
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void getScList(NoteListBean bean, String type);
        void deleteSc(DeleteScBean bean);
    }
}
