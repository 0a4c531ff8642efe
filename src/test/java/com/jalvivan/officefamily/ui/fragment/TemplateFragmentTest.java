/*
 * Checks the template tab of MainActivity: a ViewPager of three pages, each holding a grid inside
 * a pull-to-refresh parent, loaded from StubBackend. A "switch_directory" broadcast with type "mb"
 * picks the page by selectType. StubBackend.pull drives the grid's parent: true reloads from page
 * one, false loads more. The grid helper returns null until a page has a view, so tests poll with
 * settle until the grid exists and holds its expected count.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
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

/** The template tab: its three pages, selectType, the grids' paging and taps. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        main.pause().stop().destroy();
    }

    private MainActivity start() {
        StubBackend.server();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle(StubBackend::loaded);
        return main.get();
    }

    private static ViewPager pager(MainActivity a) {
        return a.findViewById(R.id.view_pager);
    }

    private static GridView grid(MainActivity a, int page) {
        ViewPager pager = pager(a);
        // Null while the pager is missing or the page's fragment has no view yet, so callers can
        // poll.
        if (pager == null || ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() == null) {
            return null;
        }
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.mb_grid_view);
    }

    private static String title(GridView grid, int position) {
        // Builds a fresh item view from the adapter, so a title can be read even for a row the
        // grid never laid out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void switchTo(MainActivity a, String selectType) {
        a.sendBroadcast(new Intent("switch_directory").putExtra("type", "mb").putExtra("selectType", selectType));
    }

    @Test
    public void tabOpensOnThePageOfSelectTypeAndFollowsLaterEvents() {
        MainActivity a = start();
        switchTo(a, "word");
        // "word" selects page 1 and its 7 templates; a later "ppt" moves the shown tab to page 2
        // with 8.
        assertTrue(StubBackend.settle(() -> grid(a, 1) != null && grid(a, 1).getCount() == 7));
        assertEquals(1, pager(a).getCurrentItem());
        assertEquals("个人简历", title(grid(a, 1), 0));

        switchTo(a, "ppt");
        assertTrue(StubBackend.settle(() -> grid(a, 2) != null && grid(a, 2).getCount() == 8));
        assertEquals(2, pager(a).getCurrentItem());
        assertEquals("年终总结汇报", title(grid(a, 2), 0));
    }

    @Test
    public void gridPagesTenAtATimeAndOpensTheTemplate() throws Exception {
        TestUsers.loginAsMember("2");
        MainActivity a = start();
        a.findViewById(R.id.l_zh).performClick();
        assertTrue(StubBackend.settle(() -> grid(a, 0) != null && grid(a, 0).getCount() == 10));
        GridView grid = grid(a, 0);
        ViewGroup refresh = (ViewGroup) grid.getParent();

        // A pull up appends 3 rows, 13 in all. The next pull up finds none, toasts, and the count
        // stays 13. A pull down brings back the first 10.
        StubBackend.pull(refresh, false);
        assertTrue(StubBackend.settle(() -> grid.getCount() == 13));
        assertEquals("值班安排表", title(grid, 12));
        StubBackend.pull(refresh, false);
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("暂无更多数据")));
        assertEquals(13, grid.getCount());
        StubBackend.pull(refresh, true);
        assertTrue(StubBackend.settle(() -> grid.getCount() == 10));
        assertEquals("员工考勤表", title(grid, 0));

        // Position 1 opens PPTTemplateActivity with that row's resId.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PPTTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tpl-excel-02", next.getStringExtra("resId"));
    }

    @Test
    public void aTapNeedsALoginThenTheVipRule() {
        MainActivity a = start();
        a.findViewById(R.id.l_zh).performClick();
        assertTrue(StubBackend.settle(() -> grid(a, 0) != null && grid(a, 0).getCount() == 10));
        GridView grid = grid(a, 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(NotLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestUsers.login();
        // A plain login leaves isOpenMember "1", so a tap opens VipActivity; with "0" the template
        // opens anyway.
        assertEquals("1", TestUsers.prefs().getValue("isOpenMember", ""));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestUsers.prefs().putValue("isOpenMember", "0");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(PPTTemplateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull down empties each page's grid at once, till the first page answers again. */
    @Test
    public void aPullDownEmptiesTheGridTillPageOneAnswers() {
        MainActivity a = start();
        a.findViewById(R.id.l_zh).performClick();
        StubBackend.settle(StubBackend::loaded);
        // Rows each page loads: 10, 7, 8. p copies the index because the lambdas need an
        // effectively final value.
        int[] rows = {10, 7, 8};
        for (int page = 0; page < 3; page++) {
            int p = page;
            pager(a).setCurrentItem(p);
            assertTrue(StubBackend.settle(() -> grid(a, p) != null && grid(a, p).getCount() == rows[p]));
            StubBackend.pull((ViewGroup) grid(a, p).getParent(), true);
            // Read straight after the pull, before settle, so the grid must already be empty.
            assertEquals(0, grid(a, p).getCount());
            assertTrue(StubBackend.settle(() -> grid(a, p).getCount() == rows[p]));
        }
    }

    /** A load-more that failed is asked for again by the next pull up. */
    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        MainActivity a = start();
        a.findViewById(R.id.l_zh).performClick();
        assertTrue(StubBackend.settle(() -> grid(a, 0) != null && grid(a, 0).getCount() == 10));
        GridView grid = grid(a, 0);
        String api = StubBackend.server().baseUrl();
        // Pointing officefamily.api under "gone/" makes the load-more fail; finally restores it
        // even if settle throws.
        System.setProperty("officefamily.api", api + "gone/");
        try {
            StubBackend.pull((ViewGroup) grid.getParent(), false);
            StubBackend.settle(StubBackend::loaded);
        } finally {
            System.setProperty("officefamily.api", api);
        }
        // After the failure, the next pull up still ends at 13 rows and the same last title, like
        // a first load-more would.
        StubBackend.pull((ViewGroup) grid.getParent(), false);
        assertTrue(StubBackend.settle(() -> grid.getCount() == 13));
        assertEquals("值班安排表", title(grid, 12));
    }

    /** The tab's view built again on the same fragment (detached, then attached) keeps three pages. */
    @Test
    public void aRebuiltViewKeepsThreePages() {
        MainActivity a = start();
        a.findViewById(R.id.l_zh).performClick();
        StubBackend.settle(StubBackend::loaded);
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment tab = fm.findFragmentByTag(TemplateFragment.class.getName());
        // Detach then attach with commitNow rebuilds the view on the same fragment. Three pages
        // and three tabs must remain, not a second set added.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        assertEquals(3, pager(a).getAdapter().getCount());
        assertEquals(3, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
    }
}
