/*
 * Opens three static screens directly, checks the texts they display, and checks that the title
 * bar's img_title_left button finishes each one. text() insists that the view is shown and not
 * merely filled. backCloses() tears down the controller it is given, so each screen is destroyed
 * by its last check.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 job 7: the small screens show their texts, and the title bar's back closes them. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutUs() {
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertEquals("关于我们", text(about.get(), R.id.tv_title_middle));
        backCloses(about);
    }

    @Test
    public void notLoginOffersLogin() {
        ActivityController<NotLoginActivity> notLogin = Robolectric.buildActivity(NotLoginActivity.class).setup();
        assertEquals("未登录请先登录", text(notLogin.get(), R.id.tv_context));
        assertEquals("登录", text(notLogin.get(), R.id.tv_dl));
        // The login button starts LoginActivity and finishes this screen at once, so back is
        // checked on a fresh instance.
        notLogin.get().findViewById(R.id.tv_dl).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(notLogin.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notLogin.get().isFinishing());
        backCloses(Robolectric.buildActivity(NotLoginActivity.class).setup());
    }

    @Test
    public void serverDownShowsTheNotice() {
        ActivityController<ServerDownActivity> down = Robolectric.buildActivity(ServerDownActivity.class).setup();
        assertEquals("系统正在升级维护，请稍后再试！", text(down.get(), R.id.tv_context));
        // Uses the same tv_context and tv_dl ids as the not-login screen, but here the button must
        // be hidden.
        assertEquals(View.GONE, down.get().findViewById(R.id.tv_dl).getVisibility());
        backCloses(down);
    }

    /** Shown on the screen (not only set), read from the view. */
    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // isShown() is false when the view or any of its ancestors is not visible, so hidden text
        // fails here.
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /**
     * Clicks the title bar's back icon, expects the activity to be finishing, and then destroys it
     * through its controller.
     */
    private static void backCloses(ActivityController<? extends Activity> screen) {
        screen.get().findViewById(R.id.img_title_left).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }
}
