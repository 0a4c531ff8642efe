/*
 * Exercises VipActivity with MainActivity running behind it. open signs in, starts the main screen
 * so the app's config is loaded, then opens the VIP page with a level extra. Both controllers are
 * held in fields so tearDown can close them after each test. Payment is driven by hand: the test
 * pays the order on the stub server and feeds WXPayEntryActivity a WeChat answer through
 * weChatPaid. It then checks that only a paid order changes the result code, the level pref and
 * dueTime.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.*;
import com.jalvivan.officefamily.huawei.wxapi.WXPayEntryActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.List;

import static com.jalvivan.officefamily.StubBackend.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The VIP page: the tiers, a tier's choice, paying for it; the order stays unpaid until the test pays it. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * Set only by open, so each test has to call open before tearDown runs, or tearDown throws on
     * null.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<VipActivity> controller;

    @After
    public void tearDown() {
        // Idles the main looper first so work the page posted runs before the activities are
        // destroyed.
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Signed in, the app's config loaded by the main screen, then the page as Mine opens it. */
    private VipActivity open(String level) {
        TestUsers.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until StubBackend::loaded holds, so the main screen's config is in place before
        // the VIP page reads it.
        StubBackend.settle(StubBackend::loaded);
        controller = Robolectric.buildActivity(VipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("level", level)).setup();
        StubBackend.settle(StubBackend::loaded);
        return controller.get();
    }

    private static String text(VipActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** WeChat's answer to the payment, as its SDK hands it to the app's result screen. */
    private static void weChatPaid() {
        // Answer code 0 from wechatPayAnswer; the result screen is closed straight after idling,
        // so every call starts a fresh one.
        ActivityController<WXPayEntryActivity> result =
                Robolectric.buildActivity(WXPayEntryActivity.class, StubBackend.wechatPayAnswer(0)).setup();
        ShadowLooper.idleMainLooper();
        result.pause().stop().destroy();
    }

    @Test
    public void showsTheTiersAndPaysForTheChosenOne() throws Exception {
        // With an empty level the permanent tier is preselected, and tapping fl_ydhy switches the
        // selection and price to the monthly 19.9.
        VipActivity a = open("");
        assertEquals("永久畅学卡", text(a, R.id.tv_yjhy_xj));
        assertEquals("¥199.0", text(a, R.id.tv_yjhy_price));
        assertEquals("原价¥399.0", text(a, R.id.tv_yjhy_yj));
        assertEquals("年度畅学卡", text(a, R.id.tv_ndhy_xj));
        assertEquals("永久畅学卡", text(a, R.id.tv_hy_type));
        click(a.findViewById(R.id.fl_ydhy));
        assertEquals("月度畅学卡", text(a, R.id.tv_hy_type));
        assertEquals("¥19.9", text(a, R.id.tv_price));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(a.findViewById(R.id.img_ljgm));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥ 19.9", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        // The last order id and the WeChat API count are taken before paying; the settle below
        // waits for a new WeChat call, which only comes after the order is made.
        String before = StubBackend.server().lastOrderId();
        long apis = StubBackend.weChatApis();
        click(sheet.findViewById(R.id.tv_gm));
        assertTrue(StubBackend.settle(() -> StubBackend.weChatApis() > apis));
        String order = StubBackend.server().lastOrderId();
        assertNotEquals(before, order);
        // The server holds the sheet's ¥ 19.9 as an amount of 1990.
        assertEquals(1990, TestUsers.call("GET", "order/" + order, null).getJSONObject("result").getIntValue("amount"));

        // An answer for an order the server still holds unpaid leaves result 10 unset and the
        // level pref empty.
        weChatPaid();
        assertNotEquals(10, shadowOf(a).getResultCode());
        assertEquals("", TestUsers.prefs().getValue("level", ""));

        // Once the order is paid, the same answer brings the success toast, result 10, level "2"
        // (awaited, since it is set later), a dueTime and a refresh_data broadcast.
        StubBackend.server().markOrderPaid(order);
        weChatPaid();
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(10, shadowOf(a).getResultCode());
        assertTrue(StubBackend.settle(() -> "2".equals(TestUsers.prefs().getValue("level", ""))));
        assertFalse(((String) TestUsers.prefs().getValue("dueTime", "")).isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "refresh_data".equals(i.getAction())));
    }

    @Test
    public void payingNeedsWeChatAlipayStaysUnpaidAndTheLinksWork() {
        // Level "4" preselects the yearly tier. WeChat is not installed yet, so the first purchase
        // is refused with a toast.
        VipActivity a = open("4");
        assertEquals("年度畅学卡", text(a, R.id.tv_hy_type));
        click(a.findViewById(R.id.fl_zf));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gm));
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));

        click(a.findViewById(R.id.fl_zf));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // rl_zfb switches the sheet to Alipay before confirming.
        click(sheet.findViewById(R.id.rl_zfb));
        click(sheet.findViewById(R.id.tv_gm));
        // Alipay's SDK can't pay here; whatever it answers, the page shows the code's own outcome for it.
        List<String> unpaid = Arrays.asList("订单支付失败", "重复请求", "已取消支付", "网络连接出错", "支付失败", "正在处理中");
        assertTrue(StubBackend.settle(() -> unpaid.contains(ShadowToast.getTextOfLatestToast())));
        // Whichever failure Alipay reports, the level pref stays empty.
        assertEquals("", TestUsers.prefs().getValue("level", ""));

        // tv_gmxz opens WebUrlActivity on the bundled purchase-notes asset, and img_back finishes
        // the page.
        click(a.findViewById(R.id.tv_gmxz));
        Intent notes = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("file:///android_asset/PurchaseNotes.html", notes.getStringExtra("url"));
        click(a.findViewById(R.id.img_back));
        assertTrue(a.isFinishing());
    }
}
