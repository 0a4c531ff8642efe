/*
 * Wraps a list of picture-and-text articles, each with an id, a title, a cover image address and a
 * creation time.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 精彩图文
 */
public class ResMrtwListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<ResMrtwListResponseInfo> list;

    public List<ResMrtwListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResMrtwListResponseInfo> list) {
        this.list = list;
    }

    public static class ResMrtwListResponseInfo {

        private String id;

        private String name;

        private String coverImgUrl;

        /**
         * Kept as the server's string; not parsed into a date.
         */
        private String createTime;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
