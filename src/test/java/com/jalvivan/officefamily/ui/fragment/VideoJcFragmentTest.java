/*
 * Checks the video course tab of MainActivity: three pages chosen through a TabLayout, each with
 * course lists filled from StubBackend. Each row shows a title, a description, a 学习 or 购买 button,
 * and a price only when the course is to be bought. openCourses starts the activity, waits, taps
 * the tab and waits again, and each test destroys its own controller since there is no shared
 * teardown. Rows are located by their visible title, and the button, price and description are
 * read from that row. A "refresh_data" broadcast reloads every page's lists.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab: its three course pages, their rows, the buy area and the refresh_data reload. */
@RunWith(RobolectricTestRunner.class)
public class VideoJcFragmentTest {

    @Test
    public void courseTabsLoadTheirTrees() {
        ActivityController<MainActivity> main = openCourses();
        // A free course shows 学习 with no price; paid ones show 购买 and a ¥ price.
        assertRow(main, "Excel 零基础入门", "从界面到数据录入，轻松上手表格", "学习", null);
        assertRow(main, "数据透视表实战", "用透视表快速汇总与分析数据", "购买", "¥19.9");
        assertRow(main, "图表可视化", "做出清晰好看的数据图表", "购买", "¥29.9");
        // selectTab settles after switching, so the new page's lists have loaded before rows are
        // looked up.
        selectTab(main, 1);
        assertRow(main, "Word 排版基础", "字体、段落与样式的规范用法", "学习", null);
        assertRow(main, "长文档与目录", "论文、报告等长文档的排版方法", "购买", "¥12.9");
        selectTab(main, 2);
        assertRow(main, "PPT 设计入门", "版式、配色与字体的基本原则", "学习", null);
        assertRow(main, "商务汇报模板实战", "从零做一份商务汇报", "购买", "¥24.9");
        main.pause().stop().destroy();
    }

    /** 学习/购买 follow the status, and MEMB courses follow the member rule. */
    @Test
    public void studyOrBuyFollowsStatusAndMembership() throws Exception {
        TestUsers.login();
        ActivityController<MainActivity> main = openCourses();
        button(main, "Excel 零基础入门").performClick();
        assertCatalogue(main, "Excel 零基础入门", "excel01");
        // A logged-in non-member buying a course gets a dialog whose price reads "¥ 29.9", spaced,
        // unlike the row's "¥29.9".
        button(main, "图表可视化").performClick();
        assertEquals("¥ 29.9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        main.pause().stop().destroy();

        // The first controller is destroyed before a new one starts. Member level "2" turns 图表可视化
        // into 学习, opening its catalogue with resId excel04.
        TestUsers.loginAsMember("2");
        main = openCourses();
        assertRow(main, "图表可视化", "做出清晰好看的数据图表", "学习", null);
        button(main, "图表可视化").performClick();
        assertCatalogue(main, "图表可视化", "excel04");
        main.pause().stop().destroy();
    }

    @Test
    public void buyAreaHiddenUnlessMembershipIsOn() {
        StubBackend.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        // as Home stores it from a server whose app config has ifPay "0"
        TestUsers.prefs().putValue("isOpenMember", "0");
        main.get().findViewById(R.id.l_message).performClick();
        StubBackend.settle();
        // The button's parent is hidden for both a paid and a free course.
        assertEquals(View.GONE, ((View) button(main, "数据透视表实战").getParent()).getVisibility());
        assertEquals(View.GONE, ((View) button(main, "Excel 零基础入门").getParent()).getVisibility());
        main.pause().stop().destroy();
    }

    @Test
    public void refreshDataBroadcastReloadsTheList() throws Exception {
        TestUsers.login();
        ActivityController<MainActivity> main = openCourses();
        // The order is marked paid only after the list loaded, so the row still shows 购买 until the
        // broadcast makes the tab ask again.
        StubBackend.server().markOrderPaid(TestUsers.order("goods-excel03", 1990));
        assertEquals("购买", button(main, "数据透视表实战").getText().toString());
        main.get().sendBroadcast(new Intent("refresh_data"));
        assertTrue(StubBackend.settle(() -> "学习".contentEquals(button(main, "数据透视表实战").getText())));
        main.pause().stop().destroy();
    }

    static ActivityController<MainActivity> openCourses() {
        StubBackend.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        main.get().findViewById(R.id.l_message).performClick();
        StubBackend.settle();
        return main;
    }

    static void selectTab(ActivityController<MainActivity> main, int i) {
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(i).select();
        StubBackend.settle();
    }

    private static void assertRow(ActivityController<MainActivity> main, String title, String desc, String gm, String price) {
        TextView tvGm = button(main, title);
        // The row is the title's grandparent, the same climb button uses, so title and tv_gm must
        // both sit two levels below it.
        View row = (View) tvGm.getParent().getParent();
        assertEquals(desc, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(gm, tvGm.getText().toString());
        assertTrue(tvGm.isShown());
        TextView tvPrice = row.findViewById(R.id.tv_price);
        // The price view must be visible exactly when a price is expected.
        assertEquals(price != null, tvPrice.isShown());
        if (price != null) {
            assertEquals(price, tvPrice.getText().toString());
        }
    }

    private static void assertCatalogue(ActivityController<MainActivity> main, String title, String resId) {
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CourseCatalogueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(resId, next.getStringExtra("resId"));
    }

    /** The 学习/购买 button of the course row with this title. */
    static TextView button(ActivityController<MainActivity> main, String title) {
        View tvTitle = StubBackend.find(main.get().getWindow().getDecorView(), title);
        // The title is the message, so a missing course is named in the failure.
        assertNotNull(title, tvTitle);
        return ((View) tvTitle.getParent().getParent()).findViewById(R.id.tv_gm);
    }

    /** refresh_data empties every page's lists at once, till the reload answers. */
    @Test
    public void refreshDataEmptiesTheListsTillTheReloadAnswers() {
        ActivityController<MainActivity> main = openCourses();
        // Visiting page 2 and back to 1 gives every page a view, so five lists with adapters are
        // found, counted 2, 3, 1, 4, 4.
        selectTab(main, 2);
        selectTab(main, 1);
        List<ListView> lists = lists(main);
        assertArrayEquals(new int[]{2, 3, 1, 4, 4}, counts(lists));
        Intent refresh = new Intent("refresh_data");
        // Each receiver for the action gets onReceive directly instead of through sendBroadcast,
        // so the counts read next must already all be zero.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh)) {
            r.onReceive(main.get(), refresh);
        }
        assertArrayEquals(new int[5], counts(lists));
        StubBackend.settle();
        assertArrayEquals(new int[]{2, 3, 1, 4, 4}, counts(lists));
        main.pause().stop().destroy();
    }

    /** The tab's view built again on the same fragment (detached, then attached) keeps three pages, each reloaded once by refresh_data. */
    @Test
    public void aRebuiltViewKeepsThreePagesEachReloadedOnce() {
        ActivityController<MainActivity> main = openCourses();
        FragmentManager fm = main.get().getSupportFragmentManager();
        Fragment tab = fm.findFragmentByTag(VideoJcFragment.class.getName());
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        assertEquals(3, ((ViewPager) main.get().findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabCount());
        main.get().sendBroadcast(new Intent("refresh_data"));
        StubBackend.settle();
        // Only four lists are found after the rebuild, and their counts match a single load, so no
        // list received its rows twice.
        assertArrayEquals(new int[]{2, 3, 1, 4}, counts(lists(main)));
        main.pause().stop().destroy();
    }

    /** The course lists (those with an adapter) of the pages that have a view. */
    private static List<ListView> lists(ActivityController<MainActivity> main) {
        List<ListView> lists = new ArrayList<>();
        Fragment tab = main.get().getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName());
        // Walks the tab's child fragments and keeps, from each, those of the three list ids whose
        // ListView has an adapter.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            for (int id : new int[]{R.id.listView, R.id.listView1, R.id.listView2}) {
                ListView list = page.getView().findViewById(id);
                if (list.getAdapter() != null) {
                    lists.add(list);
                }
            }
        }
        return lists;
    }

    private static int[] counts(List<ListView> lists) {
        return lists.stream().mapToInt(ListView::getCount).toArray();
    }
}
