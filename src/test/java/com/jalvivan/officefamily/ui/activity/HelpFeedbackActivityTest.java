/*
 * Checks HelpFeedbackActivity's send button. With et_content empty, it only toasts a prompt and
 * keeps the page open. With text entered, it submits to the stub backend, and the page finishes
 * with a thank-you toast. The controller field is shared with the @After method, which destroys
 * the activity.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Help and feedback: nothing is sent empty; sent feedback is acknowledged and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackActivityTest {
    private ActivityController<HelpFeedbackActivity> controller;

    @After
    public void tearDown() {
        // Runs after every test, so each test must assign controller first, or this line throws a
        // NullPointerException.
        controller.pause().stop().destroy();
    }

    @Test
    public void sendsTheFeedbackButNeverAnEmptyOne() {
        TestUsers.login();
        controller = Robolectric.buildActivity(HelpFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpFeedbackActivity.class)).setup();
        HelpFeedbackActivity a = controller.get();
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        // The empty send neither submits nor closes the page.
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_content)).setText("视频能否加倍速播放？");
        a.findViewById(R.id.tv_send).performClick();
        // Submission is asynchronous, so settle runs until the activity finishes, which happens
        // only after the server replies.
        assertTrue(StubBackend.settle(a::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功，感谢您的反馈"));
    }
}
