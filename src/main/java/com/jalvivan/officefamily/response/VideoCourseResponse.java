/*
 * Wraps the list of purchased courses, each with an id, a name and description text.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 已购课程
 */
public class VideoCourseResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }

    public void setList(List<VideoCourseBean> list) {
        this.list = list;
    }

    public static class VideoCourseBean {

        private String id;

        private String name;

        /**
         * Description text, stored as sent.
         */
        private String detail;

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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
