/*
 * Single note editing contract with three requests: saveNote stores a new note, isUserNote looks
 * one up by id, and upNote changes one.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.SaveNoteBean;
import com.jalvivan.officefamily.bean.UpNoteBean;
import com.jalvivan.officefamily.response.NoteToEditResponse;

/**
 * 单独写日志
 */
public interface NoteToEditContract {

    interface View extends BaseMvpCallback {
        void httpCallback(NoteToEditResponse response);
        /**
         * Success replies come either as a NoteToEditResponse or as a general BaseResponse, chosen
         * by the argument's declared type.
         */
        void httpCallback(BaseResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void saveNote(SaveNoteBean bean);
        void isUserNote(String id);
        /**
         * The note id is passed apart from the UpNoteBean carrying the new content.
         */
        void upNote(String id,UpNoteBean bean);
    }
}
