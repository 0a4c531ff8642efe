/*
 * Static helpers used by the screens: a login check, the device id, the version name, network
 * state, app store lookup and launch, and translucent status bar padding. isLogin reads the same
 * "Shared" preferences file the fragments use. getInstalledMarketPkgs checks a fixed list of store
 * package names in order, so its first entry is the earliest listed store that is installed.
 */
package com.jalvivan.officefamily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jalvivan.officefamily.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 公共方法
 */
public class CommUtils {

    // 常见应用商店包名
    private static final String[] MARKET_PKGS = {
            "com.huawei.appmarket",
            "com.xiaomi.market",
            "com.oppo.market",
            "com.heytap.market",
            "com.bbk.appstore",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.wandoujia.phoenix2",
            "com.meizu.mstore",
            "com.android.vending"
    };

    /**
     * 是否登录：微信或QQ登录后保存了loginType
     */
    public static boolean isLogin(Context context) {
        // Logged in means a non-empty loginType string; a new preferences wrapper is made on each
        // call.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context, "Shared");
        return !TextUtils.isEmpty((String) mySharedPreferences.getValue("loginType", ""));
    }

    /**
     * 设备唯一标识，取ANDROID_ID，取不到时用随机UUID
     */
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // The random UUID is new on every call, so callers get a different id each time
            // ANDROID_ID is empty or null.
            return UUID.randomUUID().toString();
        }
        return androidId;
    }

    /**
     * 版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 手机上已安装的应用商店
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> list = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String pkg : MARKET_PKGS) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed;
                // that store is skipped and the loop moves on.
                packageManager.getPackageInfo(pkg, 0);
                MarketPkgsBean bean = new MarketPkgsBean();
                bean.setPkgName(pkg);
                list.add(bean);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }
        return list;
    }

    /**
     * 本应用包名
     */
    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * 打开应用商店中本应用的详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用商店包名
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage makes the chosen store handle the market link; NEW_TASK lets a non-activity
        // context start it.
        intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 沉浸式状态栏：状态栏透明，view顶部留出状态栏高度
     */
    public static void setImmerseLayout(View view, Activity activity) {
        // Below KitKat nothing changes. Otherwise the top padding is replaced, not added to, with
        // the status bar height, and left, right and bottom padding are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(activity);
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension; returns 0 when the id is not found,
        // which leaves no top padding.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
