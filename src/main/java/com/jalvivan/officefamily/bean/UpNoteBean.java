/*
 * Request body for editing a note. UpNoteInfo under param carries only the new text, with no note
 * or resource id, set once in its constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * 修改笔记请求
 */
public class UpNoteBean {

    private UpNoteInfo param;

    public UpNoteInfo getParam() {
        return param;
    }

    public void setParam(UpNoteInfo param) {
        this.param = param;
    }

    public static class UpNoteInfo {

        private String content;

        public UpNoteInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
