/*
 * Login request body that nests a settable UserInfo under param.
 */
package com.jalvivan.officefamily.bean;

/**
 * 登录请求：param 为登录方式与唯一标识
 */
public class User {

    private UserInfo param;

    public UserInfo getParam() {
        return param;
    }

    public void setParam(UserInfo param) {
        this.param = param;
    }
}
