/*
 * Request body for carousel images. XgKcListInfo under param holds the display position type,
 * fixed at construction, where 0 asks for the home page.
 */
package com.jalvivan.officefamily.bean;

/**
 * 轮播图请求：type 为展示位置，0 首页
 */
public class XgKcListBean {

    private XgKcListInfo param;

    public XgKcListInfo getParam() {
        return param;
    }

    public void setParam(XgKcListInfo param) {
        this.param = param;
    }

    public static class XgKcListInfo {

        private int type;

        public XgKcListInfo(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
