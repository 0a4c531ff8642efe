/*
 * Wraps recommended courseware items; each one is placed inside a chapter by parentId and orderNo.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 推荐课程（课件列表）
 */
public class ResVideoListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<ResListResponseInfo> list;

    public List<ResListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListResponseInfo> list) {
        this.list = list;
    }

    /**
     * Items with the same parentId can be ordered by orderNo; since numbering starts at 1, an
     * orderNo of 0 means the field was missing.
     */
    public static class ResListResponseInfo {

        /**
         * Id of the courseware item itself, not of its chapter.
         */
        private String id;

        //所属章节 id
        private String parentId;

        //章节内序号，从 1 开始
        private int orderNo;

        private String name;

        private String coverImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}
