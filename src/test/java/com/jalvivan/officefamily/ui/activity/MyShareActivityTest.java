/*
 * Drives the share-and-history screen through Robolectric against the stub backend. The test posts
 * shares or history entries for the logged-in user, opens the screen with a "type" extra ("fx" or
 * "ls"), and asserts each settle call, so it goes on only once the expected list change has
 * happened. A pull with false loads the next page and a pull with true refreshes from page one, so
 * counts move from 10 to 16, then to the no-more-data toast, then back to 10. Taps are checked
 * through the intents the activity starts or the broadcasts it sends.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;

import static com.jalvivan.officefamily.StubBackend.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My shares and my history: the courses and articles tabs, paging, the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {
    private ActivityController<MyShareActivity> controller;

    /**
     * Runs the main looper's queued tasks before teardown, so work still posted by the last step
     * runs against a live activity.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private MyShareActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShareActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume, so its first request is
        // already sent when the test gets it.
        controller = Robolectric.buildActivity(MyShareActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesTheSharedCoursesAndArticlesAndOpensThem() throws Exception {
        TestUsers.login();
        // Eight courses with two lessons each give 16 shared lessons, six more than the first page
        // of ten; the single article goes only to the articles tab.
        for (String course : new String[]{"excel01", "excel02", "excel03", "word01", "word02", "word03", "ppt01", "ppt02"}) {
            TestUsers.post("share/", "resId", course + "-1-1");
            TestUsers.post("share/", "resId", course + "-1-2");
        }
        TestUsers.post("share/", "resId", "art01");
        MyShareActivity a = open("fx");
        ListView list = a.findViewById(R.id.listView);
        assertTrue(StubBackend.settle(() -> list.getCount() == 10));
        assertEquals("我的分享", text(a.getWindow().getDecorView(), R.id.tv_title_middle));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), false);
        assertTrue(StubBackend.settle(() -> list.getCount() == 16));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), false);
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("暂无更多数据")));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), true);
        assertEquals(0, list.getCount());                               // the list is told its rows are gone
        assertTrue(StubBackend.settle(() -> list.getCount() == 10));

        // The first row is ppt02-1-2, the last lesson posted, so the list comes newest first; its
        // expected parentId is the resId without its last segment.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent lesson = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("ppt02-1-2", lesson.getStringExtra("resId"));
        assertEquals("ppt02-1", lesson.getStringExtra("parentId"));
        assertEquals(1, lesson.getIntExtra("pos", -1));

        // fl_wz switches to the articles tab, which holds only art01.
        click(a.findViewById(R.id.fl_wz));
        assertTrue(StubBackend.settle(() -> list.getCount() == 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("tw", article.getStringExtra("url"));
        assertEquals("art01", article.getStringExtra("resId"));
    }

    @Test
    public void historyShowsItsEmptyViewAndKeepsTheLoginAndVipRules() throws Exception {
        TestUsers.login();
        // The one history entry is an article, so the default lessons tab has nothing and shows
        // its empty view.
        TestUsers.post("history/", "resId", "art02", "duration", 60);
        MyShareActivity a = open("ls");
        View empty = a.findViewById(R.id.custom_null_layout);
        assertTrue(StubBackend.settle(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("我的历史", text(a.getWindow().getDecorView(), R.id.tv_title_middle));
        assertEquals("我的历史为空，赶快去学习吧！", text(empty, R.id.tv_context));

        click(a.findViewById(R.id.fl_wz));
        ListView list = a.findViewById(R.id.listView);
        assertTrue(StubBackend.settle(() -> list.getCount() == 1));
        // With membership switched on and a non-member login, a tap leads to VipActivity; clearing
        // loginType then makes the same tap lead to NotLoginActivity instead.
        TestUsers.prefs().putValue("isOpenMember", "1");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestUsers.prefs().putValue("loginType", null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(NotLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back on the lessons tab, the empty view is visible at once with no settle; its tv_dl
        // button broadcasts switch_directory with type spjc and closes the screen.
        click(a.findViewById(R.id.fl_sp));
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(empty.findViewById(R.id.tv_dl));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("switch_directory", sent.get(sent.size() - 1).getAction());
        assertEquals("spjc", sent.get(sent.size() - 1).getStringExtra("type"));
        assertTrue(a.isFinishing());
    }
}
