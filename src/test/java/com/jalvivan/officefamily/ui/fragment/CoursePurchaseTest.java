/*
 * Buys courses from their rows in MainActivity's course list, using openCourses, selectTab and
 * button from VideoJcFragmentTest. sheet taps a row's buy button (which must still read 购买) and
 * returns the payment dialog that opened. From there a test picks Alipay or WeChat, confirms with
 * tv_gm, and newOrder reads the order the app created by comparing lastOrderId before and after.
 * WeChat outcomes come from building WXPayEntryActivity with a stub answer, and an order only
 * counts as paid after StubBackend.server().markOrderPaid.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;
import com.jalvivan.officefamily.huawei.wxapi.WXPayEntryActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.jalvivan.officefamily.ui.fragment.VideoJcFragmentTest.button;
import static com.jalvivan.officefamily.ui.fragment.VideoJcFragmentTest.openCourses;
import static com.jalvivan.officefamily.ui.fragment.VideoJcFragmentTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course from its row: the payment sheet, the order, Alipay or WeChat, the outcome. */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseTest {

    @Test
    public void alipayPurchaseCreatesTheOrderAndShowsItsAnswer() throws Exception {
        TestUsers.login();
        ActivityController<MainActivity> main = openCourses();
        String before = StubBackend.server().lastOrderId();
        Dialog sheet = sheet(main, "数据透视表实战");
        assertEquals("¥ 19.9", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        // WeChat is the default choice, so its tick is visible until rl_zfb moves it to Alipay.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.img_wx_zf).getVisibility());
        sheet.findViewById(R.id.rl_zfb).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.img_zfb_zf).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.img_wx_zf).getVisibility());
        sheet.findViewById(R.id.tv_gm).performClick();
        // Confirming closes the sheet before the payment result arrives.
        assertFalse(sheet.isShowing());
        // the Alipay SDK, with no Alipay app or Alipay server here, answers a failure code (4000, or
        // 5000 when another payment ran just before in this JVM): the code's own toast for it
        String[] failures = {"订单支付失败", "重复请求", "已取消支付", "网络连接出错", "支付失败", "正在处理中"};
        // showedToast looks at every toast shown, so any one of the failure texts passes.
        assertTrue(StubBackend.settle(() -> Arrays.stream(failures).anyMatch(ShadowToast::showedToast)));
        assertFalse(ShadowToast.showedToast("支付成功"));
        // Nothing paid the Alipay order, so it stays at status "1" and the row still offers 购买.
        JSONObject order = newOrder(before);
        assertEquals("ALI", order.getString("payerType"));
        assertEquals(1990, order.getIntValue("amount"));
        assertEquals("1", order.getString("orderStatus"));
        assertEquals("购买", button(main, "数据透视表实战").getText().toString());
        main.pause().stop().destroy();
    }

    /** Only the test's own call pays an order; then WeChat's answer makes the page re-check it and reload. */
    @Test
    public void paidWeChatOrderShowsSuccessAndUnlocksTheCourse() throws Exception {
        TestUsers.login();
        // WeChat is installed before the list opens, so confirming goes straight to the WeChat
        // order.
        installWeChat();
        ActivityController<MainActivity> main = openCourses();
        selectTab(main, 1);
        String before = StubBackend.server().lastOrderId();
        long apis = StubBackend.weChatApis();
        sheet(main, "长文档与目录").findViewById(R.id.tv_gm).performClick();
        // Waits for a new WeChat API call, which only follows creation of the order.
        assertTrue(StubBackend.settle(() -> StubBackend.weChatApis() > apis));
        JSONObject order = newOrder(before);
        assertEquals("WX", order.getString("payerType"));
        // The order is paid before WeChat's answer arrives, so the app's re-check finds it paid.
        StubBackend.server().markOrderPaid(order.getString("orderId"));

        ActivityController<WXPayEntryActivity> answer = wechatAnswers();
        assertTrue(ShadowToast.showedToast("支付成功"));
        // The row's button becomes 学习 only after the list reloads, which is why the test waits for
        // it.
        assertTrue(StubBackend.settle(() -> "学习".contentEquals(button(main, "长文档与目录").getText())));
        answer.destroy();
        main.pause().stop().destroy();
    }

    /** Purchase notes; no WeChat app; WeChat's "paid" for an unpaid order; a course bought meanwhile. */
    @Test
    public void purchaseRefusalsAndNotes() throws Exception {
        TestUsers.login();
        ActivityController<MainActivity> main = openCourses();
        selectTab(main, 2);
        // tv_gmxz on the sheet starts WebUrlActivity with the notes title and the bundled asset
        // url.
        sheet(main, "动画与切换").findViewById(R.id.tv_gmxz).performClick();
        Intent notes = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("购买须知", notes.getStringExtra("title"));
        assertEquals("file:///android_asset/PurchaseNotes.html", notes.getStringExtra("url"));

        String before = StubBackend.server().lastOrderId();
        // Without WeChat the app refuses before any order exists, so lastOrderId is unchanged.
        sheet(main, "动画与切换").findViewById(R.id.tv_gm).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));
        assertEquals(before, StubBackend.server().lastOrderId());

        installWeChat();
        long apis = StubBackend.weChatApis();
        sheet(main, "动画与切换").findViewById(R.id.tv_gm).performClick();
        assertTrue(StubBackend.settle(() -> StubBackend.weChatApis() > apis));
        assertNotEquals(before, StubBackend.server().lastOrderId());
        // Answer code 0 for an order that is still unpaid: no success toast, and the row still
        // reads 购买.
        ActivityController<WXPayEntryActivity> answer = wechatAnswers();
        StubBackend.settle();
        assertFalse(ShadowToast.showedToast("支付成功"));
        assertEquals("购买", button(main, "动画与切换").getText().toString());
        answer.destroy();

        // The sheet is opened first and the course is paid on the server behind it (goods-ppt04,
        // 990); confirming with Alipay then gets the already-bought toast.
        Dialog sheet = sheet(main, "图表与数据展示");
        StubBackend.server().markOrderPaid(TestUsers.order("goods-ppt04", 990));
        sheet.findViewById(R.id.rl_zfb).performClick();
        sheet.findViewById(R.id.tv_gm).performClick();
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("您已购买该课程")));
        main.pause().stop().destroy();
    }

    /**
     * Asserts the row is still unbought; the latest dialog is the sheet this tap opened.
     */
    private static Dialog sheet(ActivityController<MainActivity> main, String course) {
        TextView buy = button(main, course);
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Answer code 0; the controller is returned so the caller destroys it.
     */
    private static ActivityController<WXPayEntryActivity> wechatAnswers() {
        return Robolectric.buildActivity(WXPayEntryActivity.class, StubBackend.wechatPayAnswer(0)).setup();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The order the app made since before, as the server holds it. */
    private static JSONObject newOrder(String before) throws Exception {
        String id = StubBackend.server().lastOrderId();
        assertNotEquals(before, id);
        return TestUsers.call("GET", "order/" + id, null).getJSONObject("result");
    }
}
