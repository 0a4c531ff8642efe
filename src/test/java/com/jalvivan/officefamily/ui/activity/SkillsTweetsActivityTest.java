/*
 * Tests the skills articles list against the stub backend. open builds the activity with no extras
 * and settles so the first page is in; pulls load more or refresh, and tap clicks the first row
 * and returns the intent it started. A failed page request does not skip a page. A tap is gated
 * first by login, then by the membership switch the app's start stores, and only then opens the
 * article.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The skills articles list (Home's "更多"): paging, refresh, and what a tap needs. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTweetsActivityTest {

    @Test
    public void pagesTenAtATimeWithRefreshAndLoadMore() {
        ActivityController<SkillsTweetsActivity> skills = open();
        ListView list = skills.get().findViewById(R.id.listView);
        // No condition is awaited here, since open already settled.
        assertEquals(10, list.getCount());
        assertEquals("Excel 里最实用的 10 个快捷键", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("发布时间：2020-10-27 09:30:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        ViewGroup refresh = skills.get().findViewById(R.id.smoothRefreshLayout);
        // Kept so finally restores it, keeping the failing base out of later requests.
        String api = StubBackend.server().baseUrl();
        System.setProperty("officefamily.api", api + "gone/");       // the next page's request fails
        try {
            StubBackend.pull(refresh, false);
            StubBackend.settle();
        } finally {
            System.setProperty("officefamily.api", api);
        }
        // The failed pull kept the page count, so this one brings page two: 17 rows, seven more
        // than the first ten.
        StubBackend.pull(refresh, false);
        StubBackend.settle();
        assertEquals(17, list.getCount());
        StubBackend.pull(refresh, false);
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("暂无更多数据"));
        // The last pull left the list unchanged at 17.
        assertEquals(17, list.getCount());
        StubBackend.pull(refresh, true);
        assertEquals(0, list.getCount());                               // the list is told its rows are gone
        StubBackend.settle();
        assertEquals(10, list.getCount());
        skills.pause().stop().destroy();
    }

    /** A tap needs a signed-in user, then the VIP rule (membership on: a member), then opens the article. */
    @Test
    public void tapNeedsLoginThenMembership() throws Exception {
        ActivityController<SkillsTweetsActivity> skills = open();
        // With nobody signed in, the first tap goes to NotLoginActivity.
        assertEquals(NotLoginActivity.class.getName(), tap(skills).getComponent().getClassName());

        TestUsers.login();
        // the app's start stores the server's membership switch (ifPay "1")
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        // Destroyed right away: only its start-up work is needed.
        main.pause().stop().destroy();
        assertEquals("1", TestUsers.prefs().getValue("isOpenMember", ""));
        assertEquals(VipActivity.class.getName(), tap(skills).getComponent().getClassName());

        // Member level "2" passes the VIP rule, so the tap opens art01 in WebUrlActivity with url
        // "tw".
        TestUsers.loginAsMember("2");
        Intent article = tap(skills);
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("tw", article.getStringExtra("url"));
        assertEquals("art01", article.getStringExtra("resId"));
        skills.pause().stop().destroy();
    }

    private static ActivityController<SkillsTweetsActivity> open() {
        // The stub server is obtained before the build and settle runs after it, so the first page
        // is in when the controller is returned.
        StubBackend.server();
        ActivityController<SkillsTweetsActivity> c = Robolectric.buildActivity(SkillsTweetsActivity.class).setup();
        StubBackend.settle();
        return c;
    }

    private static Intent tap(ActivityController<SkillsTweetsActivity> skills) {
        ListView list = skills.get().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap reads its
        // own.
        return shadowOf(skills.get()).getNextStartedActivity();
    }
}
