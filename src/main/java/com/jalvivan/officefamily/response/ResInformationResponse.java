/*
 * Describes one course resource: its name, description, content address, favourite state and
 * count, and duration. The numeric fields are ints, so a field missing from the reply reads as 0.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 课程资源信息：resContent 为视频或文章地址，starType 1 已收藏，2 未收藏，resTime 时长（秒），starTimes 收藏数
 */
public class ResInformationResponse extends BaseResponse {

    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    public void setResult(ResInformationInfo result) {
        this.result = result;
    }

    public static class ResInformationInfo {

        private String id;

        private String name;

        private String detail;

        /**
         * The same field holds either a video or an article address; nothing in this class says
         * which.
         */
        private String resContent;

        /**
         * A missing field gives 0, which is neither of the two listed states.
         */
        private int starType;

        /**
         * In seconds; e.g. 125 shows as 2 min 5 s (125 / 60 = 2, 125 % 60 = 5).
         */
        private int resTime;

        /**
         * A missing field gives 0.
         */
        private int starTimes;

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

        public String getResContent() {
            return resContent;
        }

        public void setResContent(String resContent) {
            this.resContent = resContent;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public int getResTime() {
            return resTime;
        }

        public void setResTime(int resTime) {
            this.resTime = resTime;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }
    }
}
