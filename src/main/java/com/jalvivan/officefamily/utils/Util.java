/*
 * Shared helpers used across screens. They check membership from the "Shared" preferences, load
 * images with Glide and format byte sizes. They also check free storage and installed apps, copy
 * an asset to a cache file for sharing, look up an order with a blocking request, and count days
 * to a due date. The OkHttpClient is the only state the methods share.
 */
package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.officefamily.http.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 工具方法
 */
public class Util {

    /**
     * One client serves every requestGet call, so OkHttp can reuse its connections and threads
     * instead of building them per request.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 能否进入内容：未开启会员，或者已是会员
     */
    public static boolean pageTo(Context context) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context, "Shared");
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        String level = (String) mySharedPreferences.getValue("level", "");
        // With isOpenMember "1" and level "", the result is false. With isOpenMember "0" or
        // missing, it is true whatever the level is. With "1" and any non-empty level, it is true.
        return !"1".equals(isOpenMember) || !TextUtils.isEmpty(level);
    }

    /**
     * 是否会员
     */
    public static boolean page2To(Context context) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context, "Shared");
        String level = (String) mySharedPreferences.getValue("level", "");
        return !TextUtils.isEmpty(level);
    }

    /**
     * 圆角图片
     */
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholder) {
        // The image is center-cropped first, so the rounded corners (5dp in pixels) cut the
        // cropped image. The placeholder also stands in when loading fails.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(dp2px(context, 5)))
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 普通图片
     */
    public static void displayBlendImgView(Context context, ImageView imageView, String url, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, which gives 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 字节数转成B、KB、MB、GB
     */
    public static String bytes2kb(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Thresholds are tested from the largest down, using long arithmetic. For example, 1536
        // bytes is at least 1024, so 1536/1024.0 = 1.5 formats as "1.50KB". Below 1024 the raw
        // count is returned with no decimals, as "512B".
        if (bytes >= 1024L * 1024 * 1024) {
            return format.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
        } else if (bytes >= 1024L * 1024) {
            return format.format(bytes / (1024.0 * 1024)) + "MB";
        } else if (bytes >= 1024L) {
            return format.format(bytes / 1024.0) + "KB";
        }
        return bytes + "B";
    }

    /**
     * 外部存储可用空间（字节）
     */
    public static long getAvailableStorage() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * 渠道
     */
    public static String getChannel(Context context) {
        return Constants.CHANNEL;
    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Scans the whole installed-package list for an exact name match, so the cost grows with
        // the number of installed apps.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把assets里的图片复制到缓存目录，返回文件路径（分享用）；没有该文件时用defaultRes图片
     */
    public static String getAssetsResource(Context context, String fileName, int defaultRes) {
        // Prefers the external cache directory and falls back to the internal one when it is
        // unavailable. Because the file name is reused, a file that already exists is returned
        // without copying.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                InputStream in = context.getAssets().open(fileName);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                // When the asset cannot be opened or copied, the defaultRes drawable is decoded
                // and written as a PNG under the same name. Null is returned if decoding gives no
                // bitmap or the write fails.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defaultRes);
                if (bitmap == null) {
                    return null;
                }
                try {
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 随机秒数（0-59）
     */
    public static int randomNum() {
        // nextInt(60) yields 0 to 59 inclusive, from a new Random on each call.
        return new Random().nextInt(60);
    }

    /**
     * 同步GET查询订单，返回响应内容，失败返回null
     *
     * @param orderId 订单号
     * @param isToken 是否带token
     */
    public static String requestGet(String orderId, boolean isToken) {
        // The order id is appended right after "order/" on the Retrofit base URL. The token header
        // is added only when isToken is true.
        Request.Builder builder = new Request.Builder().url(RetrofitUtils.getBaseUrl() + "order/" + orderId);
        if (isToken) {
            builder.header("token", RetrofitUtils.getToken());
        }
        try {
            // Blocks the calling thread until the response arrives, so this must not be called on
            // the main thread.
            Response response = client.newCall(builder.build()).execute();
            // The body is read in full before closing. A non-2xx status still reads the body, then
            // returns null.
            String body = response.body().string();
            response.close();
            return response.isSuccessful() ? body : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从今天到到期日（格式yyyy-MM-dd HH:mm:ss）的天数，到期日无法解析时为0
     */
    public static long timeCompare(String dueTime) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting and then reparsing with the date-only pattern drops the time of day, so
            // both dates become local midnight. A due time late on tomorrow's date therefore
            // counts as 1, not 1.9.
            Date dueDate = dateFormat.parse(dateFormat.format(dateTimeFormat.parse(dueTime)));
            Date today = dateFormat.parse(dateFormat.format(new Date()));
            // Rounding rather than truncating absorbs a 23- or 25-hour day across a
            // daylight-saving change. A past due date gives a negative count.
            return Math.round((dueDate.getTime() - today.getTime()) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            return 0;
        }
    }
}
