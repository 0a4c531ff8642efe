/*
 * Holds the common status fields of an API reply. All three start false or null until a setter or
 * a deserializer fills them.
 */
package com.jalvivan.officefamily.base;

/**
 * 接口返回的公共字段：success、code（"0"为成功）、msg
 */
public class BaseResponse {

    private boolean success;

    private String code;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
