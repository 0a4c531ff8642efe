/*
 * Turns a request failure into a user-facing Chinese message by checking the exception type, with
 * a fallback for anything not matched.
 */
package com.jalvivan.officefamily.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求异常转成给用户看的提示
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        String errorMsg;
        if (e instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时，请检查您的网络状态，稍后重试";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络连接异常，请检查您的网络状态，稍后重试";
        } else if (e instanceof UnknownHostException) {
            errorMsg = "网络异常，请检查您的网络状态，稍后重试";
        } else if (e instanceof HttpException) {
            // Retrofit raises HttpException for non-2xx replies; code() is the HTTP status, so a
            // 500 reply yields "服务器异常（500），请稍后重试".
            errorMsg = "服务器异常（" + ((HttpException) e).code() + "），请稍后重试";
        } else if (e instanceof JSONException) {
            errorMsg = "数据解析错误";
        } else {
            // A null argument also lands here, because instanceof is false for null.
            errorMsg = "未知错误";
        }
        return errorMsg;
    }
}
