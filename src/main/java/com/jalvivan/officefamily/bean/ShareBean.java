/*
 * Request body that records a share. ShareInfo under param holds the shared resource id, set only
 * in its constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * 分享记录请求
 */
public class ShareBean {

    private ShareInfo param;

    public ShareInfo getParam() {
        return param;
    }

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    public static class ShareInfo {

        private String resId;

        public ShareInfo(String resId) {
            this.resId = resId;
        }

        public String getResId() {
            return resId;
        }
    }
}
