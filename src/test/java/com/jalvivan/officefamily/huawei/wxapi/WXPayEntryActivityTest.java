/*
 * Delivers WeChat's payment reply intents to WXPayEntryActivity as the system would, then checks
 * what the screen does. A paid reply posts one WxPayMessageBean with isWxPay true on the default
 * EventBus and closes the screen. A failed or cancelled reply shows a toast and closes without
 * posting.
 */
package com.jalvivan.officefamily.huawei.wxapi;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.bean.WxPayMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's answer to a payment, as WeChat delivers it to WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Records every bean posted while it is registered. Each test unregisters it in finally, so it
     * does not linger on the shared default bus.
     */
    public static class Listener {
        final List<WxPayMessageBean> got = new ArrayList<>();

        @Subscribe
        public void onEvent(WxPayMessageBean bean) {
            got.add(bean);
        }
    }

    @Test
    public void paidAnswerTellsTheCoursePagesAndCloses() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            ActivityController<WXPayEntryActivity> pay = answer(0);
            assertEquals(1, listener.got.size());
            assertTrue(listener.got.get(0).isWxPay());
            assertTrue(pay.get().isFinishing());
            pay.destroy();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void failedOrCancelledAnswerToastsAndCloses() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            ActivityController<WXPayEntryActivity> failed = answer(-1);
            // Only the latest toast can be read, so each toast is checked right after its own
            // reply is delivered.
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertTrue(failed.get().isFinishing());
            ActivityController<WXPayEntryActivity> cancelled = answer(-2);
            assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
            assertTrue(cancelled.get().isFinishing());
            assertEquals(0, listener.got.size());
            failed.destroy();
            cancelled.destroy();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** WeChat's answer, sent to <app package>.wxapi.WXPayEntryActivity and resolved as the system resolves WeChat's start. */
    private static ActivityController<WXPayEntryActivity> answer(int errCode) {
        // Names the package's wxapi path rather than WXPayEntryActivity's own package. Resolving
        // it must land on an exported entry whose target is WXPayEntryActivity; otherwise the
        // asserts below fail.
        Intent intent = StubBackend.wechatPayAnswer(errCode)
                .setClassName("com.jalvivan.officefamily", "com.jalvivan.officefamily.wxapi.WXPayEntryActivity");
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertTrue(target.exported);
        assertEquals(WXPayEntryActivity.class.getName(), target.targetActivity);
        // The screen is started with the intent as delivered, so it reads the same extras WeChat's
        // reply carries.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }
}
