/*
 * Wraps the user's notes; each entry ties a note to the resource it was written on (resId,
 * resName) and carries its text and creation time.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 我的笔记
 */
public class NoteListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    public void setList(List<NoteListInfo> list) {
        this.list = list;
    }

    public static class NoteListInfo {

        //笔记 id
        private String id;

        /**
         * Id of the resource the note belongs to, distinct from the note's own id.
         */
        private String resId;

        private String resName;

        private String content;

        /**
         * Kept as the server's string; not parsed into a date.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
