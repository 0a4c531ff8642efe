/*
 * Share screen contract whose two requests, getShareList and getGklsList, both take a NoteListBean
 * and a type string.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.ShareListResponse;

/**
 * 我的分享
 */
public interface MyShareContract {

    interface View extends BaseMvpCallback {
        /**
         * Both requests land in this single callback, so the type string is the only value here
         * that tells their results apart.
         */
        void httpCallback(ShareListResponse response, String type);

        void httpError(String msg);
    }

    interface Presenter {
        void getShareList(NoteListBean bean, String type);
        void getGklsList(NoteListBean bean, String type);
    }
}
