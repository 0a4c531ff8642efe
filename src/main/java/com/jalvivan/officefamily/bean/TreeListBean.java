/*
 * Request body for a course tree. TreeListInfo under param holds one resource id, set only in its
 * constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * 课程树请求：resId 为课程或章节 id
 */
public class TreeListBean {

    private TreeListInfo param;

    public TreeListInfo getParam() {
        return param;
    }

    public void setParam(TreeListInfo param) {
        this.param = param;
    }

    public static class TreeListInfo {

        private String resId;

        public TreeListInfo(String resId) {
            this.resId = resId;
        }

        public String getResId() {
            return resId;
        }
    }
}
