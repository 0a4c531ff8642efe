/*
 * Request body for a course catalogue. The type string, such as EXCEL, nests under param and is
 * set once in KcmlInfo's constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * 课程目录请求：type 为 EXCEL、WORD、PPT
 */
public class KcmlBean {

    private KcmlInfo param;

    public KcmlInfo getParam() {
        return param;
    }

    public void setParam(KcmlInfo param) {
        this.param = param;
    }

    public static class KcmlInfo {

        private String type;

        public KcmlInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
