/*
 * Mutable login parameters. type picks the login method and unionInfo holds the matching
 * identifier, for example the device number when type is 2. All fields stay 0 or null until set.
 */
package com.jalvivan.officefamily.bean;

/**
 * 登录参数：type 2 设备号，3 微信，4 QQ；unionInfo 对应的唯一标识
 */
public class UserInfo {

    private int type;

    private String unionInfo;

    private String appId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
