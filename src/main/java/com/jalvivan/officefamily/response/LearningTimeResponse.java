package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 学习时长记录
 */
public class LearningTimeResponse extends BaseResponse {
}
