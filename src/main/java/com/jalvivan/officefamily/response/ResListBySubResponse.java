package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 课程列表
 */
public class ResListBySubResponse extends BaseResponse {
}
