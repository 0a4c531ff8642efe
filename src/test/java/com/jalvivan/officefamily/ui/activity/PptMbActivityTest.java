/*
 * Tests the downloads grid against the stub backend: downloads are posted for the user, the grid
 * pages ten at a time on pull-to-load and refreshes back to ten, a failed page request is shown
 * not to lose a page, and a cell opens the template. With no downloads the refresh layout is
 * hidden, and the empty view's button broadcasts a tab switch and closes the screen.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My downloads: the user's downloaded templates, paged; the empty view's way to the template tab. */
@RunWith(RobolectricTestRunner.class)
public class PptMbActivityTest {
    private ActivityController<PptMbActivity> controller;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private PptMbActivity open() {
        controller = Robolectric.buildActivity(PptMbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PptMbActivity.class)).setup();
        return controller.get();
    }

    @Test
    public void pagesTheDownloadsAndOpensOne() throws Exception {
        TestUsers.login();
        for (int i = 1; i <= 12; i++) {
            // Twelve downloads: ten on the first page, two on the second.
            TestUsers.post("tmpres/me/", "resId", String.format("tpl-excel-%02d", i));
        }
        PptMbActivity a = open();
        GridView grid = a.findViewById(R.id.mb_grid_view);
        assertTrue(StubBackend.settle(() -> grid.getCount() == 10));
        assertEquals("我的下载", ((TextView) a.findViewById(R.id.tv_title_middle)).getText().toString());
        ViewGroup refresh = a.findViewById(R.id.smoothRefreshLayout);
        // The base URL is kept so finally can put the property back whatever the pull does;
        // without that, later requests in this and other tests would keep failing.
        String api = StubBackend.server().baseUrl();
        System.setProperty("officefamily.api", api + "gone/");       // the next page's request fails
        try {
            StubBackend.pull(refresh, false);
            assertTrue(StubBackend.settle(StubBackend::loaded));
        } finally {
            System.setProperty("officefamily.api", api);
        }
        // The failed request did not advance the page, so this pull still fetches the second page
        // and the grid reaches 12.
        StubBackend.pull(refresh, false);
        assertTrue(StubBackend.settle(() -> grid.getCount() == 12));
        StubBackend.pull(refresh, false);
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("暂无更多数据")));
        StubBackend.pull(refresh, true);
        assertEquals(0, grid.getCount());                               // the grid is told its rows are gone
        assertTrue(StubBackend.settle(() -> grid.getCount() == 10));

        // The first cell is tpl-excel-12, the last posted, so downloads are listed newest first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PPTTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tpl-excel-12", next.getStringExtra("resId"));
    }

    @Test
    public void withNoDownloadsTheEmptyViewLeadsToTheTemplateTab() {
        TestUsers.login();
        PptMbActivity a = open();
        View empty = a.findViewById(R.id.null_layout);
        assertTrue(StubBackend.settle(() -> empty.getVisibility() == View.VISIBLE));
        // With no downloads the refresh layout is hidden, not only empty.
        assertEquals(View.GONE, a.findViewById(R.id.smoothRefreshLayout).getVisibility());
        assertEquals("我的下载为空，赶快去下载吧！", ((TextView) empty.findViewById(R.id.tv_context)).getText().toString());

        // The broadcast's type "mb" names the tab to switch to, and the screen finishes after
        // sending it.
        empty.findViewById(R.id.tv_dl).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("switch_directory", sent.get(sent.size() - 1).getAction());
        assertEquals("mb", sent.get(sent.size() - 1).getStringExtra("type"));
        assertTrue(a.isFinishing());
    }
}
