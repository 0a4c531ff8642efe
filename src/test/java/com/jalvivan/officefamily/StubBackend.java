/*
 * Test helpers built around one stub server. server() starts it lazily and points the app's base
 * URL and the JVM HTTP proxy at it, so it must run before the app sends requests. The settle
 * methods advance the Robolectric main looper while real time passes, letting replies from
 * background threads post back. The remaining helpers start Main, fake WeChat's payment reply,
 * click, spot loading dialogs, find views by text and simulate pulls.
 */
package com.jalvivan.officefamily;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalvivan.officefamily.huawei.wxapi.WXPayEntryActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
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
    /**
     * Lives for the whole JVM; nothing here stops or resets it between tests.
     */
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            // The port comes from the stub.port property; 0 lets the system pick a free one.
            server = StubServer.start(Integer.getInteger("stub.port", 0));
            System.setProperty("officefamily.api", server.baseUrl());
            System.setProperty("http.proxyHost", "localhost");
            // Plain-HTTP requests with absolute URLs go through the stub, so the stub answers for
            // other hosts too.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper, 100 ms of app time a step, until done holds or 10 s have passed. */
    public static boolean settle(BooleanSupplier done) {
        // The deadline is wall-clock time, not looper time. Network replies arrive on other
        // threads in real time, and the short sleep lets them come in between looper steps.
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
        // quiet counts consecutive checks that found no queued work. Thirty such checks at about
        // 30 ms each means roughly a second of silence, capped at 10 s in total. busy is read
        // before idling, so any queued work resets the count.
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
        // Waits for both keys; if either is still missing after 10 s, this throws rather than
        // returning a half-loaded screen.
        if (!settle(() -> prefs.contains("isOpenMember") && prefs.contains("isYg"))) {
            throw new AssertionError("Home did not load");
        }
        // A second wait lets the remaining requests land after the flags appear.
        settle();
        return main;
    }

    /**
     * How many WeChat APIs the app has set up so far (the open SDK logs each one). A payment screen
     * sets one up to ask WeChat to pay only once its order's answer is handled and the order is its own.
     */
    public static long weChatApis() {
        return ShadowLog.getLogs().stream().filter(l -> "MicroMsg.SDK.WXApiImplV10".equals(l.tag)).count();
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
        // The same sdkVersion goes into the extra and into the checksum below, which is computed
        // by the SDK's own routine over this version and the sending package.
        int sdkVersion = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, "com.tencent.mm"));
    }

    /** A click, then the main looper runs (ButterKnife's bound clicks take one a turn). */
    public static void click(View v) {
        v.performClick();
        // Runs the queued main-looper tasks, so a click handler the click posted has executed
        // before this returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Whether the screens' requests have landed: none of their loading dialogs (DefaultObserver's,
     * the only support AlertDialog) is showing. For settle(StubBackend::loaded).
     */
    public static boolean loaded() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a support AlertDialog that is currently showing counts; other dialog types are
            // ignored.
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The first TextView under v (v included) that shows text; null when none does. */
    public static View find(View v, String text) {
        // contentEquals compares characters, so a styled text matches a String with the same
        // characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches depth-first with children in index order, so the first match in that order is
        // returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger pull of 100dp on a refresh layout through dispatchTouchEvent, as a user does it: the
     * list scrolled to its top, then down (refresh); or to its end, then up (load more).
     */
    public static void pull(ViewGroup refresh, boolean down) {
        // Assumes the scrolling list is the refresh layout's first child.
        View list = refresh.getChildAt(0);
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(down ? 0 : ((AbsListView) list).getCount() - 1);
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(down ? 0 : ((RecyclerView) list).getAdapter().getItemCount() - 1);
        }
        // Waits until the list can no longer scroll in the pull's direction: at the top (-1) for a
        // pull down, at the end (+1) for a pull up.
        settle(() -> !list.canScrollVertically(down ? -1 : 1));
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        // 100dp converted to pixels: at density 3 that is 300 px, covered from the center in four
        // moves of 75 px.
        float dy = (down ? 100 : -100) * refresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // MOVE events fire at 10 ms steps, at 1/4, 2/4, 3/4 and the full distance, then UP fires
        // at 50 ms on the end point.
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
