/*
 * Event object that carries the catalogue type to switch to as a plain, settable string.
 */
package com.jalvivan.officefamily.bean;

/**
 * 切换目录事件：kcmlType 为 excel、word、ppt
 */
public class KcmlTypeBean {

    private String kcmlType;

    public String getKcmlType() {
        return kcmlType;
    }

    public void setKcmlType(String kcmlType) {
        this.kcmlType = kcmlType;
    }
}
