/*
 * Request body for a resource list, with no paging. ResListInfo under param carries the resType,
 * fixed at construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 资源列表请求：resType 0 课程，1 文章
 */
public class ResListBean {

    private ResListInfo param;

    public ResListInfo getParam() {
        return param;
    }

    public void setParam(ResListInfo param) {
        this.param = param;
    }

    public static class ResListInfo {

        private int resType;

        public ResListInfo(int resType) {
            this.resType = resType;
        }

        public int getResType() {
            return resType;
        }
    }
}
