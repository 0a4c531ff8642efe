/*
 * The version-check reply bundles three things: app settings as JSON text, one payment receiving
 * account per channel, and update information. The update's package address sits in the
 * UpdateVInfo object, while its remark and type sit beside it on VersionUpdataInfo, not inside it.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

import java.util.List;

/**
 * 版本检查：系统参数、收款账户，有新版本时 updateV 不为空
 */
public class VersionUpdataResponse extends BaseResponse {

    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    public void setResult(VersionUpdataInfo result) {
        this.result = result;
    }

    public static class VersionUpdataInfo {

        //系统参数，JSON 字符串
        private String appConfig;

        /**
         * Find the account for a channel by matching payerType, e.g. the entry whose payerType is
         * "WX"; stays null if the reply has no list.
         */
        private List<RecAccountList> recAccountList;

        /**
         * Null when there is nothing to update, so check it before reading url.
         */
        private UpdateVInfo updateV;

        //更新说明
        private String vRemark;

        //1：强制更新
        private String vType;

        /**
         * Raw JSON text that must be parsed separately before use; null if absent.
         */
        public String getAppConfig() {
            return appConfig;
        }

        public void setAppConfig(String appConfig) {
            this.appConfig = appConfig;
        }

        public List<RecAccountList> getRecAccountList() {
            return recAccountList;
        }

        public void setRecAccountList(List<RecAccountList> recAccountList) {
            this.recAccountList = recAccountList;
        }

        public UpdateVInfo getUpdateV() {
            return updateV;
        }

        public void setUpdateV(UpdateVInfo updateV) {
            this.updateV = updateV;
        }

        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        /**
         * Kept as text; only "1" means a forced update, and any other value, including null,
         * leaves it optional.
         */
        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }
    }

    /**
     * One receiving account for a payment channel; id names the account to use for that channel.
     */
    public static class RecAccountList {

        //ALI 支付宝，WX 微信
        private String payerType;

        private String id;

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class UpdateVInfo {

        //安装包地址
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
