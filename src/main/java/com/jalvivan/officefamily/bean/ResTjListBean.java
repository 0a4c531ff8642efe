/*
 * Request body for recommended courses. ResTjListInfo under param pairs a numeric resType with a
 * type string such as PPT. Both are fixed when the object is built, and there are no paging
 * fields.
 */
package com.jalvivan.officefamily.bean;

/**
 * 推荐课程请求：resType 0 课程，type 为 EXCEL、WORD、PPT
 */
public class ResTjListBean {

    private ResTjListInfo param;

    public ResTjListInfo getParam() {
        return param;
    }

    public void setParam(ResTjListInfo param) {
        this.param = param;
    }

    public static class ResTjListInfo {

        private int resType;

        private String type;

        public ResTjListInfo(int resType, String type) {
            this.resType = resType;
            this.type = type;
        }

        public int getResType() {
            return resType;
        }

        public String getType() {
            return type;
        }
    }
}
