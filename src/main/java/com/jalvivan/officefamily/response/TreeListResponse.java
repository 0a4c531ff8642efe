/*
 * Returns the course tree flattened into one list: every node carries its id, parentId and level,
 * so the caller rebuilds the hierarchy by grouping nodes under their parent and ordering siblings
 * by orderNo. Each node also carries what is needed to decide whether it can be opened or must be
 * bought (resStatus, goodsId, goodsPrice), plus a local selcet flag.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 课程树：level 1 课程，2 章节，3 课件；resStatus FREE 免费，MEMB 会员，PAID 已购买，其他需购买
 */
public class TreeListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<TreeListResponseInfo> list;

    public List<TreeListResponseInfo> getList() {
        return list;
    }

    public void setList(List<TreeListResponseInfo> list) {
        this.list = list;
    }

    public static class TreeListResponseInfo {

        /**
         * The value children refer to in their parentId.
         */
        private String id;

        /**
         * Links this node to the node one level up when the tree is rebuilt.
         */
        private String parentId;

        private String name;

        /**
         * An int, so a missing field reads as 0, which matches none of the listed levels.
         */
        private int level;

        /**
         * Orders siblings that share a parentId.
         */
        private int orderNo;

        //关联课程 id
        private String refCourseId;

        /**
         * Identifies what is bought when this node has to be paid for.
         */
        private String goodsId;

        //价格，单位分
        private String goodsPrice;

        /**
         * Compared as exact upper-case text; any other value, including null, falls into the
         * must-buy case, so a missing field locks the node.
         */
        private String resStatus;

        private String stDesc;

        private String coverImgUrl;

        private String createTime;

        //本地状态：true 为需购买
        private boolean selcet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getRefCourseId() {
            return refCourseId;
        }

        public void setRefCourseId(String refCourseId) {
            this.refCourseId = refCourseId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * Price in fen as text, e.g. "990" gives Integer.parseInt 990, and 990 / 100.0 = 9.90; a
         * null or empty value makes the parse throw NumberFormatException.
         */
        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getResStatus() {
            return resStatus;
        }

        public void setResStatus(String resStatus) {
            this.resStatus = resStatus;
        }

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isSelcet() {
            return selcet;
        }

        /**
         * Local state spelled selcet; the converter would also fill it if the reply had a field
         * with that name.
         */
        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}
