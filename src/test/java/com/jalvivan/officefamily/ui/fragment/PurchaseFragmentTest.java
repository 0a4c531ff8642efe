/*
 * Checks the purchases tab of MainActivity against StubBackend: the membership card shown for a
 * member level, the list of paid courses, and the empty view's buy button with the reload after a
 * purchase. Each test sets the user and paid orders first, then calls startOnPurchases. That call
 * starts the activity, waits for its loads, taps the tab, waits for the tab's own requests and
 * drains intents already started. tearDown idles the looper and destroys the shared controller.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jalvivan.officefamily.*;
import com.jalvivan.officefamily.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The purchases tab: the membership card, the paid courses, the way to buy. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        main.pause().stop().destroy();
    }

    private View startOnPurchases() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first settle covers start-up, the second the requests the tab makes once shown.
        StubBackend.settle(StubBackend::loaded);
        main.get().findViewById(R.id.l_yg).performClick();
        StubBackend.settle(StubBackend::loaded);
        // Each getNextStartedActivity call removes one intent, so this empties the queue before
        // the tab is used.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // Home's own requests at start (its permissions) are not this tab's.
        }
        return main.get().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembershipCardAndThePaidCourses() throws Exception {
        TestUsers.loginAsMember("4");
        // One paid order for goods-excel03 at 1990 gives exactly one course row. It shows 学习, and
        // tapping it passes the course's resId excel03, not the order's goods id.
        StubBackend.server().markOrderPaid(TestUsers.order("goods-excel03", 1990));
        View tab = startOnPurchases();
        // Member level "4" shows the annual card, with 365 days in both the summary and tv_text1.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_zk).getVisibility());
        assertEquals("年度畅学卡", text(tab, R.id.tv_hylx));
        assertEquals("365天", text(tab, R.id.tv_yk_sum));
        assertEquals("365", text(tab, R.id.tv_text1));
        ListView courses = tab.findViewById(R.id.listView);
        assertEquals(1, courses.getCount());
        assertEquals("数据透视表实战", text(courses.getChildAt(0), R.id.tv_title));
        assertEquals("学习", text(courses.getChildAt(0), R.id.tv_gm));

        courses.performItemClick(courses.getChildAt(0), 0, 0);
        Intent catalogue = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CourseCatalogueActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("excel03", catalogue.getStringExtra("resId"));
        assertEquals("数据透视表实战", catalogue.getStringExtra("title"));
    }

    @Test
    public void theEmptyViewLeadsToTheVipPageAndABuyReloadsTheCard() throws Exception {
        View tab = startOnPurchases();
        View empty = tab.findViewById(R.id.custom_null_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("去购买", text(empty, R.id.tv_dl));
        // Logged out, the empty view's button asks for a login. It is read through
        // getNextStartedActivityForResult, so the launch expects a result.
        empty.findViewById(R.id.tv_dl).performClick();
        // Lets work posted by the click run before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(NotLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestUsers.loginAsMember("9");
        empty.findViewById(R.id.tv_dl).performClick();
        ShadowLooper.idleMainLooper();
        Intent vip = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("spxq", false));
        // A result with code 10 on the VIP intent makes the tab reload. The empty view then goes,
        // and member level "9" shows the permanent card with tv_text1 invisible.
        shadowOf(main.get()).receiveResult(vip, 10, null);
        StubBackend.settle(StubBackend::loaded);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("永久畅学卡", text(tab, R.id.tv_hylx));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_text1).getVisibility());

        // isOpenMember "0" turns the buy button into a toast.
        TestUsers.prefs().putValue("isOpenMember", "0");
        empty.findViewById(R.id.tv_dl).performClick();
        assertTrue(ShadowToast.showedToast("暂不支持购买"));
    }

    /** Shown again, the tab empties its list at once and the reload fills it. */
    @Test
    public void aReshownTabEmptiesItsListTillTheReloadAnswers() throws Exception {
        TestUsers.loginAsMember("4");
        StubBackend.server().markOrderPaid(TestUsers.order("goods-excel03", 1990));
        ListView courses = startOnPurchases().findViewById(R.id.listView);
        assertEquals(1, courses.getCount());
        StubBackend.click(main.get().findViewById(R.id.l_home));
        main.get().findViewById(R.id.l_yg).performClick();
        // Runs the show now, so the count is read before the stub answers: the list is already
        // empty, and refills to one row once settled.
        main.get().getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, courses.getCount());
        StubBackend.settle(StubBackend::loaded);
        assertEquals(1, courses.getCount());
    }
}
