/*
 * Paged request for the courses under one node. The paging numbers sit at the top level, and
 * NodeListInfo under param holds the parent node id fixed at construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 节点下的课程列表请求（分页）：parentId 为上级节点 id
 */
public class NodeListBean {

    /**
     * Both paging ints stay 0 until their setters are called.
     */
    private int pageNum;

    private int pageSize;

    private NodeListInfo param;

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

    public NodeListInfo getParam() {
        return param;
    }

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    public static class NodeListInfo {

        /**
         * Stored unchecked, so a null id stays null.
         */
        private String parentId;

        public NodeListInfo(String parentId) {
            this.parentId = parentId;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
