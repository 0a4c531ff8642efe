package com.jalvivan.officefamily;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.jalvivan.officefamily.huawei.wxapi.WXPayEntryActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub server for the app under Robolectric: started once per JVM, the app's base-URL setting
 * and the JVM's HTTP proxy (for the practice file's absolute URL) pointed at it.
 */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 0));
            System.setProperty("officefamily.api", server.baseUrl());
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper, 100 ms of app time a step, until done holds or 10 s have passed. */
    public static boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets the requests in flight land: runs the looper until it stays idle for a while. */
    public static void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 30 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * MainActivity as SplashActivity starts it, once its Home tab has the server's data (the config
     * and the paid-courses flag stored) and the requests in flight have landed.
     */
    public static ActivityController<MainActivity> startMain() {
        server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shared", Context.MODE_PRIVATE);
        if (!settle(() -> prefs.contains("isOpenMember") && prefs.contains("isYg"))) {
            throw new AssertionError("Home did not load");
        }
        settle();
        return main;
    }

    /**
     * The intent WeChat sends the app's WXPayEntryActivity when a payment ends (errCode 0 paid,
     * -1 failed, -2 cancelled), signed with the open SDK's own message checksum.
     */
    public static Intent wechatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        int sdkVersion = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, "com.tencent.mm"));
    }
}
