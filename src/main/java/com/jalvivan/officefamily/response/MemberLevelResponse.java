/*
 * Lists the membership tiers that can be bought, each with its name, current and original price
 * and the goods id used to order it.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 会员等级：level 2 月度，4 年度，9 永久；价格单位为分
 */
public class MemberLevelResponse extends BaseResponse {

    private List<MemberLevelInfo> list;

    public List<MemberLevelInfo> getList() {
        return list;
    }

    public void setList(List<MemberLevelInfo> list) {
        this.list = list;
    }

    public static class MemberLevelInfo {

        /**
         * Kept as text, so compare with strings such as "4", not numbers.
         */
        private String level;

        private String name;

        /**
         * In fen as an int, and originalPrice uses the same unit; for display divide by 100, e.g.
         * 1990 becomes 19.90. A missing field gives 0.
         */
        private int price;

        //原价
        private int originalPrice;

        private String goodsId;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
