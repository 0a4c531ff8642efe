/*
 * Paged request for tip lists. pageNum and pageSize sit at the top level beside param. JqListInfo
 * holds the level and resType filter, fixed at construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 技巧列表请求（分页）：level 资源层级，resType 0 课程，1 文章
 */
public class JqListBean {

    /**
     * Both paging ints stay 0 until their setters are called.
     */
    private int pageNum;

    private int pageSize;

    private JqListInfo param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public JqListInfo getParam() {
        return param;
    }

    public void setParam(JqListInfo param) {
        this.param = param;
    }

    public static class JqListInfo {

        private int level;

        private int resType;

        /**
         * Neither value is checked, so anything other than resType 0 or 1 is passed through as
         * given.
         */
        public JqListInfo(int level, int resType) {
            this.level = level;
            this.resType = resType;
        }

        public int getLevel() {
            return level;
        }

        public int getResType() {
            return resType;
        }
    }
}
