/*
 * Request body that records a downloaded template. UploadMbInfo under param holds the template id,
 * set only in its constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * 记录已下载模板请求
 */
public class UploadMbBean {

    private UploadMbInfo param;

    public UploadMbInfo getParam() {
        return param;
    }

    public void setParam(UploadMbInfo param) {
        this.param = param;
    }

    public static class UploadMbInfo {

        //模板 id
        private String resId;

        public UploadMbInfo(String resId) {
            this.resId = resId;
        }

        public String getResId() {
            return resId;
        }
    }
}
