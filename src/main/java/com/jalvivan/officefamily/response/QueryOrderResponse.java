/*
 * Wraps an order status lookup, which carries only the status code.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 查询订单：orderStatus "1" 待支付，"2"、"3" 已支付
 */
public class QueryOrderResponse extends BaseResponse {

    private QueryOrderInfo result;

    public QueryOrderInfo getResult() {
        return result;
    }

    public void setResult(QueryOrderInfo result) {
        this.result = result;
    }

    public static class QueryOrderInfo {

        /**
         * Kept as text, so compare with strings such as "1"; a missing field stays null.
         */
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
