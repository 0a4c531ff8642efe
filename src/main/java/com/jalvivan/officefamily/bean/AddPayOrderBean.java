/*
 * Request body for creating a payment order. Every order field sits in one object under param, so
 * the JSON nests them there. AddPayOrderInfo carries the description, channel, currency, receiving
 * account and total. GoodsListInfo gives each item with its own price. Both amount and price are
 * ints in fen, so 19.90 yuan is sent as 1990.
 */
package com.jalvivan.officefamily.bean;

import java.util.List;

/**
 * 创建支付订单请求：金额单位为分，recAccount 为收款账户 id（支付宝或微信）
 */
public class AddPayOrderBean {

    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    /**
     * Mutable holder, filled through setters before the request is built. Unset strings stay null
     * and amount stays 0.
     */
    public static class AddPayOrderInfo {

        private String subject;

        private String body;

        private String channel;

        /**
         * Stores the list reference as given. Nothing here checks that the item prices add up to
         * amount.
         */
        private List<GoodsListInfo> goodsList;

        private String currencyType;

        private String recAccount;

        private int amount;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public static class GoodsListInfo {

        private String goodsId;

        private int price;

        /**
         * Has no setters, so changing an item's id or price means building a new entry.
         */
        public GoodsListInfo(String goodsId, int price) {
            this.goodsId = goodsId;
            this.price = price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getPrice() {
            return price;
        }
    }
}
