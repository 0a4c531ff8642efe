/*
 * Event object whose single flag reports the outcome of a WeChat payment.
 */
package com.jalvivan.officefamily.bean;

/**
 * 微信支付结果事件
 */
public class WxPayMessageBean {

    private boolean wxPay;

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }
}
