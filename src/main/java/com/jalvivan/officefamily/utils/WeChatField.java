/*
 * Builds the payment signature. Each map entry is joined as key=value&, then key= and the merchant
 * key are appended, and the MD5 hex digest is upper-cased.
 */
package com.jalvivan.officefamily.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付签名
 */
public class WeChatField {

    // 商户平台设置的API密钥
    private static final String API_KEY = "YOUR_WX_API_KEY";

    /**
     * 参数按key排序拼成 k=v&...&key=API密钥，MD5后转大写
     */
    public static String getSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // A SortedMap iterates in ascending key order, which makes the signed string
        // deterministic. Values are appended as they are, so empty or null values are still
        // included.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Each byte is masked to 0..255 and padded to two hex digits, so the 16-byte
                // digest becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
