package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 子课程列表
 */
public class ResListResponse extends BaseResponse {
}
