/*
 * Carries the result of creating a payment order: the payment channel, the order id and the signed
 * payload needed to start payment.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 创建订单：payerType ALI 或 WX，signOrder 为支付宝订单串或微信下单信息（JSON）
 */
public class AddPayOrderResponse extends BaseResponse {

    private AddPayOrderInfo result;

    public AddPayOrderInfo getResult() {
        return result;
    }

    public void setResult(AddPayOrderInfo result) {
        this.result = result;
    }

    public static class AddPayOrderInfo {

        /**
         * Decides how signOrder must be read: for "ALI" it is used as a ready order string, for
         * "WX" it has to be parsed as JSON first.
         */
        private String payerType;

        private String orderId;

        /**
         * Null if the field is absent, so check before handing it to a payment call.
         */
        private String signOrder;

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}
