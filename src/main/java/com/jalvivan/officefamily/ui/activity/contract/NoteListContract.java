/*
 * Note list contract: noteList loads notes from a NoteListBean and deleteNote removes one note by
 * its id string.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.NoteListResponse;

/**
 * 日志列表
 */
public interface NoteListContract {

    interface View extends BaseMvpCallback {
        void httpCallback(NoteListResponse response);
        /**
         * Besides the typed NoteListResponse overload, the view takes a general BaseResponse, so
         * each call needs the matching static type.
         */
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void noteList(NoteListBean bean);
        void deleteNote(String id);
    }
}
