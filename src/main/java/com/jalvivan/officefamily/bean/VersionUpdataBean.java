/*
 * Request body for the version check. VersionUpdataInfo under param sends the app id with the
 * current version as a string, both fixed at construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 版本检查请求
 */
public class VersionUpdataBean {

    private VersionUpdataInfo param;

    public VersionUpdataInfo getParam() {
        return param;
    }

    public void setParam(VersionUpdataInfo param) {
        this.param = param;
    }

    public static class VersionUpdataInfo {

        private String appId;

        //当前版本号
        private String version;

        public VersionUpdataInfo(String appId, String version) {
            this.appId = appId;
            this.version = version;
        }

        public String getAppId() {
            return appId;
        }

        public String getVersion() {
            return version;
        }
    }
}
