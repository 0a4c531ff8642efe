/*
 * Returns the single note attached to one resource, if there is one, so an editor can be filled in
 * before changes are saved.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 资源对应的笔记，没有笔记时 result 为空
 */
public class NoteToEditResponse extends BaseResponse {

    /**
     * Callers must null-check result before reading any field, since a resource with no note gives
     * no object here.
     */
    private NoteToEditInfo result;

    public NoteToEditInfo getResult() {
        return result;
    }

    public void setResult(NoteToEditInfo result) {
        this.result = result;
    }

    public static class NoteToEditInfo {

        //笔记 id
        private String id;

        /**
         * Id of the resource the note is attached to.
         */
        private String resId;

        private String content;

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
