/*
 * Request body for feedback. The text sits in FeedBackInfo under param and cannot change after the
 * object is built.
 */
package com.jalvivan.officefamily.bean;

/**
 * 意见反馈请求
 */
public class FeedBackBean {

    private FeedBackInfo param;

    public FeedBackInfo getParam() {
        return param;
    }

    public void setParam(FeedBackInfo param) {
        this.param = param;
    }

    public static class FeedBackInfo {

        private String content;

        public FeedBackInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
