/*
 * Event object that carries one visibility flag for the home page login hint.
 */
package com.jalvivan.officefamily.bean;

/**
 * 首页登录提示事件：ts 为 true 时隐藏提示，false 时显示
 */
public class CloseTsMessage {

    private boolean ts;

    public boolean isTs() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }
}
