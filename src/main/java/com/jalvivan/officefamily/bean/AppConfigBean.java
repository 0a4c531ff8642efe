/*
 * Carries the payment switch as a string, so callers compare it with "1" rather than testing a
 * boolean.
 */
package com.jalvivan.officefamily.bean;

/**
 * 系统参数（版本检查返回的 appConfig 解析而来）：ifPay 为 "1" 时开启会员与购买
 */
public class AppConfigBean {

    private String ifPay;

    public String getIfPay() {
        return ifPay;
    }

    public void setIfPay(String ifPay) {
        this.ifPay = ifPay;
    }
}
