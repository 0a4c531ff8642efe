package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 收藏 / 取消收藏：code 为 "0" 时成功
 */
public class EnshrineResponse extends BaseResponse {
}
