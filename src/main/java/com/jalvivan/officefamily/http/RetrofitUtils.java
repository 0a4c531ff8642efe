/*
 * Builds and caches the one Retrofit client used for API calls, and rebuilds it whenever the
 * server address read from the system property changes. getInstance compares the current address
 * with retrofitUrl, the address the cached instance was built with, so the two static fields must
 * always change together. Every request passes through TokenInterceptor, which calls getToken at
 * send time, so a token saved after the client was built is still sent. Replies are parsed by
 * fastjson and returned as RxJava 2 types.
 */
package com.jalvivan.officefamily.http;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jalvivan.officefamily.MyApplication;
import com.jalvivan.officefamily.utils.Constants;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求：一个Retrofit，服务器地址取系统属性officefamily.api，默认Constants.BASE_URL；
 * 每个请求在header里带上保存的token
 */
public class RetrofitUtils {

    /**
     * Null until the first getInstance call, and replaced whenever the address changes.
     */
    private static Retrofit retrofit;

    /**
     * The address the cached retrofit was built with; getInstance compares against it.
     */
    private static String retrofitUrl;

    /**
     * 服务器地址，以"/"结尾
     */
    public static String getBaseUrl() {
        // Read on every call, so changing the property at runtime switches servers on the next
        // getInstance; Retrofit rejects a base URL that does not end in "/".
        return System.getProperty("officefamily.api", Constants.BASE_URL);
    }

    /**
     * 地址改变后重新创建
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = getBaseUrl();
        // Example: first call with address A builds a client; a later call after the property
        // becomes B sees B != A and builds a new one, while anything already holding the old
        // instance keeps talking to A.
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after a successful build, so the next call with the same address
            // reuses the instance.
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * 请求时读取token
     */
    public static String getToken() {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(MyApplication.getInstance(), "Shared");
        // The empty default means no token header is added until a token has been stored.
        return (String) mySharedPreferences.getValue("token", "");
    }

    // 添加token请求头
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = getToken();
            // A null or empty token leaves the request unchanged; header() replaces any existing
            // "token" value rather than adding a second one.
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
