/*
 * Tests MyCollectionActivity's favourites list against the stub backend. Favourites are created
 * with a starType 1 post to star/ and removed with starType 2, and starred() counts what the
 * server still holds. The list loads in pages: after twelve course favourites only ten show until
 * a pull with false loads the rest, and fl_wz switches to the article tab. Manage mode is toggled
 * by tv_title_right and shows rl_gl, with select-all on ll_qx and delete on tv_del. Coming back
 * from a detail screen with result code 10 reloads the list.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.IOException;

import static com.jalvivan.officefamily.StubBackend.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My favourites: both tabs, paging, the manage mode and its deletes, the reload on result 10. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private ActivityController<MyCollectionActivity> controller;

    @After
    public void tearDown() {
        // Runs the queued main-thread tasks before the activity is paused and destroyed.
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private MyCollectionActivity open() {
        controller = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup();
        return controller.get();
    }

    /**
     * starType 1 adds a favourite and 2 removes it, as the reload checks below show.
     */
    private static void star(String resId, int starType) throws IOException {
        TestUsers.post("star/", "resId", resId, "starType", starType);
    }

    /**
     * Asks the server directly how many favourites of the given resType remain; the tests pass 0
     * for the course tab.
     */
    private static int starred(int resType) throws IOException {
        return TestUsers.post("star/list", "resType", resType).getJSONArray("list").size();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView binds view holders only after layout, so settle waits until the row at
        // this position exists before clicking it.
        StubBackend.settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void pagesTheFavouritesAndDeletesAllInManageMode() throws Exception {
        TestUsers.login();
        // Six courses with two lessons each give twelve course favourites, two more than the first
        // page of ten shows.
        for (String course : new String[]{"excel01", "excel02", "word01", "word04", "ppt01", "ppt02"}) {
            star(course + "-1-1", 1);
            star(course + "-1-2", 1);
        }
        // These two favourites belong to the other tab, opened by fl_wz.
        star("art03", 1);
        star("art04", 1);
        MyCollectionActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 10));
        TextView manage = a.findViewById(R.id.tv_title_right);
        assertEquals("管理", manage.getText().toString());
        // A pull with false loads the next page, bringing the count to all twelve.
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), false);
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 12));

        click(manage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_gl).getVisibility());
        // Delete with nothing selected only toasts.
        click(a.findViewById(R.id.tv_del));
        assertTrue(ShadowToast.showedToast("请选择需要删除的内容"));
        // ll_qx selects every row, so the delete clears the list and the server's course
        // favourites.
        click(a.findViewById(R.id.ll_qx));
        click(a.findViewById(R.id.tv_del));
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("删除收藏成功")));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.custom_null_layout).getVisibility());
        assertEquals(0, starred(0));

        click(a.findViewById(R.id.fl_wz));
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 2));
        click(manage);
        StubBackend.settle();
        // Back while in manage mode leaves it, so the rows' img_xz markers are hidden afterwards.
        a.onBackPressed();
        StubBackend.settle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_xz).getVisibility());
        tapRow(list, 0);
        // The row is opened for a result, which receiveResult answers below.
        Intent article = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        // The article is removed on the server first, so the reload triggered by result 10 finds
        // one of the two left.
        star(article.getStringExtra("resId"), 2);
        shadowOf(a).receiveResult(article, 10, null);
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 1));
        // A second settle makes sure no late load changes the count: it must stay at one.
        StubBackend.settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void backLeavesManageModeAndAChangeOnADetailScreenReloads() throws Exception {
        TestUsers.login();
        star("excel01-1-1", 1);
        star("excel01-1-2", 1);
        MyCollectionActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 2));
        // The current base is saved so finally can restore it for later refreshes and tests.
        String api = StubBackend.server().baseUrl();
        System.setProperty("officefamily.api", api + "gone/");       // a refresh that fails
        try {
            StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), true);
            assertTrue(StubBackend.settle(() -> ShadowToast.showedToast(a.getString(R.string.erro))));
        } finally {
            System.setProperty("officefamily.api", api);
        }
        StubBackend.settle();
        assertEquals(0, list.getChildCount());                          // no stale rows left
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), true);
        // Another refresh against the restored base brings the two rows back.
        assertTrue(StubBackend.settle(() -> list.getChildCount() == 2));

        ImageView all = a.findViewById(R.id.img_qx);
        click(a.findViewById(R.id.tv_title_right));
        click(a.findViewById(R.id.ll_qx));
        tapRow(list, 0);                                                // one dropped: no longer all
        assertEquals(R.mipmap.select_no, shadowOf(all.getDrawable()).getCreatedFromResId());
        click(a.findViewById(R.id.ll_qx));
        // Back in manage mode leaves manage mode instead of finishing, and the select-all icon
        // stays cleared.
        a.onBackPressed();
        assertEquals(R.mipmap.select_no, shadowOf(all.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.rl_gl).getVisibility());
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.tv_title_right));
        click(a.findViewById(R.id.tv_del));
        assertTrue(ShadowToast.showedToast("请选择需要删除的内容"));
        // Only position 1 is selected, so exactly one of the two favourites is deleted, both in
        // the list and on the server.
        tapRow(list, 1);
        click(a.findViewById(R.id.tv_del));
        assertTrue(StubBackend.settle(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, starred(0));
        // Manage mode is left again, so the next tap opens the row instead of selecting it.
        click(a.findViewById(R.id.tv_title_right));

        tapRow(list, 0);
        ShadowActivity.IntentForResult details = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VideoDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        // The row left is excel01-1-2, so the deleted one was excel01-1-1; the detail Intent also
        // carries isScJr set to true.
        assertEquals("excel01-1-2", details.intent.getStringExtra("resId"));
        assertTrue(details.intent.getBooleanExtra("isScJr", false));
        star("excel01-1-2", 2);
        shadowOf(a).receiveResult(details.intent, 10, null);
        // The favourite is removed on the server and then result 10 arrives, so the reload finds
        // nothing and the empty layout shows.
        assertTrue(StubBackend.settle(() -> a.findViewById(R.id.custom_null_layout).getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
