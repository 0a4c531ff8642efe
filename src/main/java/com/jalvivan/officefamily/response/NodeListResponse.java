package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 节点下的课程列表
 */
public class NodeListResponse extends BaseResponse {
}
