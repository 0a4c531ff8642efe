/*
 * Request body for saving a note. SaveNoteInfo under param ties the text to its resource id. Both
 * are set only through the constructor, so each save builds a fresh object.
 */
package com.jalvivan.officefamily.bean;

/**
 * 保存笔记请求：resId 为笔记所属资源
 */
public class SaveNoteBean {

    private SaveNoteInfo param;

    public SaveNoteInfo getParam() {
        return param;
    }

    public void setParam(SaveNoteInfo param) {
        this.param = param;
    }

    public static class SaveNoteInfo {

        private String resId;

        private String content;

        public SaveNoteInfo(String resId, String content) {
            this.resId = resId;
            this.content = content;
        }

        public String getResId() {
            return resId;
        }

        public String getContent() {
            return content;
        }
    }
}
