/*
 * Holds the fields of a WeChat prepay reply. The names keep underscores to match the reply's keys,
 * such as return_code and prepay_id, so a parser that matches names can fill them. Every field
 * stays null when its key is absent.
 */
package com.jalvivan.officefamily.bean;

/**
 * 微信下单返回的签名信息（订单的 signOrder 字段解析而来）
 */
public class SignOrderBean {

    private String return_code;

    private String return_msg;

    private String prepay_id;

    private String nonce_str;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}
