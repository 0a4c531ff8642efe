/*
 * Creates the app-wide AppComponent once per process and, in onCreate, starts the downloader,
 * sharing and login, app update and Umeng statistics libraries. The static instance field lets
 * getAppComponent give that component to BaseMvpActivity and BaseMvpFragment without a Context. It
 * stays null until onCreate runs.
 */
package com.jalvivan.officefamily;

import android.app.Application;

import com.downloader.PRDownloader;
import com.jalvivan.officefamily.dragger.component.AppComponent;
import com.jalvivan.officefamily.dragger.component.DaggerAppComponent;
import com.jalvivan.officefamily.dragger.module.AppModule;
import com.jalvivan.officefamily.utils.Util;
import com.umeng.commonsdk.UMConfigure;

import cn.sharesdk.framework.ShareSDK;
import update.UpdateAppUtils;

/**
 * 应用入口：创建AppComponent，初始化下载、分享、更新和友盟统计
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built, so static lookups made later in this method already
        // see the application.
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // 下载
        PRDownloader.initialize(this);
        // 分享、第三方登录
        ShareSDK.initSDK(this);
        // 版本更新
        UpdateAppUtils.init(this);
        // 友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", Util.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    // BaseMvpActivity、BaseMvpFragment创建组件时使用
    public static AppComponent getAppComponent() {
        // Throws NullPointerException if called before onCreate has set instance. It returns null
        // between that assignment and the end of the builder call.
        return instance.appComponent;
    }
}
