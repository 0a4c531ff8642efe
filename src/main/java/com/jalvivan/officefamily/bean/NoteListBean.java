/*
 * Paged request shared by the notes, favorites, shares and history lists. Its NoteListInfo carries
 * an optional resType filter.
 */
package com.jalvivan.officefamily.bean;

/**
 * 我的笔记、收藏、分享、历史列表请求（分页）：resType 0 课程，1 文章，不传为全部
 */
public class NoteListBean {

    private int pageNum;

    private int pageSize;

    private NoteListInfo param;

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

    public NoteListInfo getParam() {
        return param;
    }

    public void setParam(NoteListInfo param) {
        this.param = param;
    }

    public static class NoteListInfo {

        /**
         * Boxed Integer so it can stay null when setResType is never called, which leaves the
         * filter unset. The setter boxes the int it receives.
         */
        private Integer resType;

        public Integer getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
