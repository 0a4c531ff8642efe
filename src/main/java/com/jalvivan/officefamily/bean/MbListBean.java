/*
 * Paging-only request with no param object, so the body carries just pageNum and pageSize. Both
 * are 0 until set.
 */
package com.jalvivan.officefamily.bean;

/**
 * 分页请求（我的模板等）
 */
public class MbListBean {

    private int pageNum;

    private int pageSize;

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
}
