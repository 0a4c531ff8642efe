package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 学习时长统计
 */
public class StatisticalLearningRecordResponse extends BaseResponse {
}
