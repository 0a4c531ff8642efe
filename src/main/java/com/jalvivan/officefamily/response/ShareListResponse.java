/*
 * One entry shape serves three lists: shared, favourited and viewed resources. Each entry combines
 * server fields with a select flag that is local state, which the UI sets and reads through
 * setSelect and isSelect.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 我的分享、收藏、历史记录
 */
public class ShareListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<ShareListInfo> list;

    public List<ShareListInfo> getList() {
        return list;
    }

    public void setList(List<ShareListInfo> list) {
        this.list = list;
    }

    public static class ShareListInfo {

        //资源 id
        private String id;

        /**
         * Together with orderNo, places the resource within its chapter, as in the courseware
         * list.
         */
        private String parentId;

        /**
         * An int, so a missing field reads as 0.
         */
        private int orderNo;

        private String name;

        private String coverImgUrl;

        /**
         * Kept as the server's string; not parsed into a date.
         */
        private String createTime;

        private String stDesc;

        //收藏数
        private int starTimes;

        //本地状态：是否选中
        private boolean select;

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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        /**
         * A boolean getter named isSelect, so the bean property is select.
         */
        public boolean isSelect() {
            return select;
        }

        /**
         * Parsed entries start as false unless the reply itself has a select field, since the
         * converter uses this same setter; a reload replaces the list and drops all selections.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
