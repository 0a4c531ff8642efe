/*
 * Request body for adding or removing one favorite. EnshrineInfo under param fixes the resource id
 * and starType at construction, so a toggle builds a new instance.
 */
package com.jalvivan.officefamily.bean;

/**
 * 收藏请求：starType 1 收藏，2 取消收藏
 */
public class EnshrineBean {

    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {

        private String resId;

        private int starType;

        public EnshrineInfo(String resId, int starType) {
            this.resId = resId;
            this.starType = starType;
        }

        public String getResId() {
            return resId;
        }

        public int getStarType() {
            return starType;
        }
    }
}
