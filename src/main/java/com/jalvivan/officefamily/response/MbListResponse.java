/*
 * Wraps a list of templates, each with an id, a display name and a cover image address, filled by
 * the JSON converter through the setters.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 模板列表
 */
public class MbListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<MbListResponseInfo> list;

    public List<MbListResponseInfo> getList() {
        return list;
    }

    public void setList(List<MbListResponseInfo> list) {
        this.list = list;
    }

    public static class MbListResponseInfo {

        private String id;

        private String name;

        /**
         * Stored as sent; not checked to be a valid address.
         */
        private String coverImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
