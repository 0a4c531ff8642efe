/*
 * Request body for removing several favorites at once. DeleteScInfo under param is fixed at
 * construction and holds starType with the resource ids.
 */
package com.jalvivan.officefamily.bean;

import java.util.List;

/**
 * 批量取消收藏请求：starType 2 取消收藏，resIds 为资源 id
 */
public class DeleteScBean {

    private DeleteScInfo param;

    public DeleteScInfo getParam() {
        return param;
    }

    public void setParam(DeleteScInfo param) {
        this.param = param;
    }

    public static class DeleteScInfo {

        private int starType;

        private List<String> resIds;

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list still show
         * when the bean is read.
         */
        public DeleteScInfo(int starType, List<String> resIds) {
            this.starType = starType;
            this.resIds = resIds;
        }

        public int getStarType() {
            return starType;
        }

        public List<String> getResIds() {
            return resIds;
        }
    }
}
