/*
 * Paged request for the templates of one type. The paging numbers sit at the top level, and
 * MbListInfo under param holds the type string, such as WORD, fixed when built.
 */
package com.jalvivan.officefamily.bean;

/**
 * 模板列表请求（分页），type 为 EXCEL、WORD、PPT
 */
public class MbItemListBean {

    /**
     * pageNum and pageSize stay 0 until set, and nothing here checks their range.
     */
    private int pageNum;

    private int pageSize;

    private MbListInfo param;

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

    public MbListInfo getParam() {
        return param;
    }

    public void setParam(MbListInfo param) {
        this.param = param;
    }

    public static class MbListInfo {

        private String type;

        public MbListInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
