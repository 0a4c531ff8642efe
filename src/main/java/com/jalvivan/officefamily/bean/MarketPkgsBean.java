/*
 * Holds the package name of one installed app store, set after construction.
 */
package com.jalvivan.officefamily.bean;

/**
 * 已安装的应用商店
 */
public class MarketPkgsBean {

    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
