/*
 * Shared constant strings: the server base address, the channel name and the network error toast
 * text.
 */
package com.jalvivan.officefamily.utils;

/**
 * 常量
 */
public class Constants {

    // 服务器地址，可用系统属性officefamily.api替换
    public static final String BASE_URL = "http://localhost:8180/";

    // 渠道
    public static final String CHANNEL = "huawei";

    public static final String NET_ERROR = "网络不可用，请检查网络设置";
}
