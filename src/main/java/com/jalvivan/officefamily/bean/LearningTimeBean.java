/*
 * Request body that records time spent on a resource. LearningTimeInfo under param fixes the
 * resource id, duration and record type at construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 学习时长记录请求：duration 秒数，type 记录类型（1 学习）
 */
public class LearningTimeBean {

    private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {

        private String resId;

        /**
         * Whole seconds as an int, so a 90-second session is sent as 90.
         */
        private int duration;

        private int type;

        public LearningTimeInfo(String resId, int duration, int type) {
            this.resId = resId;
            this.duration = duration;
            this.type = type;
        }

        public String getResId() {
            return resId;
        }

        public int getDuration() {
            return duration;
        }

        public int getType() {
            return type;
        }
    }
}
