/*
 * Request body for learning-time statistics. StatisticalLearningInfo under param carries one
 * resType, fixed at construction, with no paging.
 */
package com.jalvivan.officefamily.bean;

/**
 * 学习时长统计请求：resType 0 课程，1 文章
 */
public class StatisticalLearningBean {

    private StatisticalLearningInfo param;

    public StatisticalLearningInfo getParam() {
        return param;
    }

    public void setParam(StatisticalLearningInfo param) {
        this.param = param;
    }

    public static class StatisticalLearningInfo {

        private int resType;

        public StatisticalLearningInfo(int resType) {
            this.resType = resType;
        }

        public int getResType() {
            return resType;
        }
    }
}
