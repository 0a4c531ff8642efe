/*
 * Wraps the list of banner images, each entry carrying only an image address.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 轮播图
 */
public class BannerListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no list field, so check before iterating.
     */
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public void setList(List<BannerListInfo> list) {
        this.list = list;
    }

    public static class BannerListInfo {

        //图片地址
        private String bgUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }
    }
}
