/*
 * Drives VideoDetailsActivity under Robolectric against the stub server, covering lesson playback,
 * the chapter's lesson list, favourites, sharing and the paid-course gate. Each test signs in
 * through TestUsers and opens the screen through open, which passes resId excel01-1-2, parentId
 * excel01-1 and pos 1. After every action that reaches the server it calls StubBackend.settle, so
 * the activity's requests finish before anything is asserted. What the server recorded is then
 * read back through ids, and every controller is taken through pause, stop and destroy before the
 * test ends.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.ContextCompat;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's video page, opened as the catalogue opens it (a screen tall enough for the whole chapter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VideoDetailsActivityTest {

    @Test
    public void lessonPlaysBesideItsChapter() throws Exception {
        TestUsers.login();
        ActivityController<VideoDetailsActivity> video = open(false);
        // The name, the player's address (the stub server's base url plus the lesson's file) and a
        // favourite count of 0 all come from the lesson the intent named.
        assertEquals("单元格与区域", text(video, R.id.tv_name));
        assertEquals(StubBackend.server().baseUrl() + "files/video-excel01-1-2.mp4", url(video));
        assertEquals("0", text(video, R.id.tv_sc_sum));
        // Opening the lesson is enough to put it in the user's history on the server.
        assertTrue(ids("history/me/list").contains("excel01-1-2"));
        ListView lessons = video.get().findViewById(R.id.listView);
        // getChildAt only returns rows that are laid out, and lessonColour depends on rows 0 and 1
        // both being present.
        assertEquals(3, lessons.getAdapter().getCount());
        // pos 1 from the intent highlights row 1 with text_2A, while the other rows keep text_33.
        assertEquals(ContextCompat.getColor(video.get(), R.color.text_2A), lessonColour(lessons, 1));
        assertEquals(ContextCompat.getColor(video.get(), R.color.text_33), lessonColour(lessons, 0));

        // Tapping row 0 switches the lesson in place: the name, the video address and the
        // highlight all move to lesson excel01-1-1 once the request settles.
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        StubBackend.settle();
        assertEquals("界面与工作簿", text(video, R.id.tv_name));
        assertEquals(StubBackend.server().baseUrl() + "files/video-excel01-1-1.mp4", url(video));
        assertEquals(ContextCompat.getColor(video.get(), R.color.text_2A), lessonColour(lessons, 0));
        video.pause().stop().destroy();
    }

    /** Opened from the favourites list: each change is stored (and shows when opened again) and answers result 10. */
    @Test
    public void favouriteTogglesOnTheServer() throws Exception {
        TestUsers.login();
        // open(true) adds isScJr, the extra that makes a favourite change also set result 10.
        ActivityController<VideoDetailsActivity> video = open(true);
        // The first tap adds the favourite, so the count goes from 0 to 1.
        video.get().findViewById(R.id.img_sc).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("收藏成功！"));
        assertEquals("1", text(video, R.id.tv_sc_sum));
        assertEquals(10, shadowOf(video.get()).getResultCode());
        assertTrue(ids("star/list").contains("excel01-1-2"));
        // A second, fresh instance shows the stored icon sp_ysc and a count of 1, so the state
        // comes from the server and not from the first instance's memory.
        ActivityController<VideoDetailsActivity> again = open(false);
        assertEquals(R.mipmap.sp_ysc, shadowOf(((ImageView) again.get().findViewById(R.id.img_sc)).getDrawable()).getCreatedFromResId());
        assertEquals("1", text(again, R.id.tv_sc_sum));
        again.pause().stop().destroy();

        // Tapping again on the first instance removes the favourite, and the count and the server
        // list both drop it.
        video.get().findViewById(R.id.img_sc).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("取消收藏成功!"));
        assertEquals("0", text(video, R.id.tv_sc_sum));
        assertFalse(ids("star/list").contains("excel01-1-2"));
        video.pause().stop().destroy();
    }

    /** The share panel needs WeChat for WeChat; a completed share is recorded; back closes. */
    @Test
    public void completedShareIsRecordedAndBackCloses() throws Exception {
        TestUsers.login();
        ActivityController<VideoDetailsActivity> video = open(false);
        // With no WeChat package installed the share is refused with a toast and nothing reaches
        // share/list.
        share(video);
        assertTrue(ShadowToast.showedToast("请先安装微信应用"));
        assertFalse(ids("share/list").contains("excel01-1-2"));

        // Installing a package named com.tencent.mm through the shadow package manager is what
        // lets the WeChat check pass.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        share(video);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(ids("share/list").contains("excel01-1-2"));

        // Back finishes at once; settle runs after it so pending work drains before the controller
        // is destroyed.
        video.get().findViewById(R.id.img_back).performClick();
        assertTrue(video.get().isFinishing());
        StubBackend.settle();
        video.pause().stop().destroy();
    }

    /** A lesson of a PAY course, opened from its catalogue, plays only once the user has paid for the course. */
    @Test
    public void paidCourseLessonPlaysOnlyOnceBought() throws Exception {
        TestUsers.login();
        Intent course = new Intent(RuntimeEnvironment.getApplication(), CourseCatalogueActivity.class)
                .putExtra("title", "数据透视表实战").putExtra("resId", "excel03");
        ActivityController<CourseCatalogueActivity> catalogue = Robolectric.buildActivity(CourseCatalogueActivity.class, course).setup();
        StubBackend.settle();
        ExpandableListView chapters = catalogue.get().findViewById(R.id.listView);
        // The intent the catalogue starts for child 1 is reused below, so the video screen
        // receives exactly the catalogue's extras.
        chapters.performItemClick(chapters.getChildAt(1), 1, 0);
        Intent lesson = shadowOf(catalogue.get()).getNextStartedActivity();
        ActivityController<VideoDetailsActivity> video = Robolectric.buildActivity(VideoDetailsActivity.class, lesson).setup();
        StubBackend.settle();
        // Before the course is bought the screen toasts and never gives the player a data source.
        assertTrue(ShadowToast.showedToast("请先购买课程或开通会员"));
        assertNull(((JzvdStd) video.get().findViewById(R.id.jzvdStd)).jzDataSource);
        // With no lesson loaded, favourite, share and notes must do nothing, and the check at the
        // next step shows no activity was started.
        for (int id : new int[]{R.id.img_sc, R.id.img_fx, R.id.tv_bj}) {
            StubBackend.click(video.get().findViewById(id));          // no lesson to act on
        }
        assertNull(shadowOf(video.get()).getNextStartedActivity());
        video.pause().stop().destroy();

        // Marking the course's order (goods-excel03, 1990) paid on the server is the only change;
        // rebuilding from the same intent then plays lesson excel03-1-1.
        StubBackend.server().markOrderPaid(TestUsers.order("goods-excel03", 1990));
        video = Robolectric.buildActivity(VideoDetailsActivity.class, lesson).setup();
        StubBackend.settle();
        assertEquals(StubBackend.server().baseUrl() + "files/video-excel03-1-1.mp4", url(video));
        video.pause().stop().destroy();
        catalogue.pause().stop().destroy();
    }

    /**
     * Every call opens the same lesson, so favourite and history state carries between instances
     * within one test.
     */
    private static ActivityController<VideoDetailsActivity> open(boolean fromFavourites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("resId", "excel01-1-2").putExtra("parentId", "excel01-1").putExtra("pos", 1);
        if (fromFavourites) {
            intent.putExtra("isScJr", true);
        }
        ActivityController<VideoDetailsActivity> c = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
        StubBackend.settle();
        return c;
    }

    /**
     * The panel has to close on the WeChat tap whether or not the share goes ahead; settle then
     * lets the share request finish.
     */
    private static void share(ActivityController<VideoDetailsActivity> video) {
        video.get().findViewById(R.id.img_fx).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.ll_wx).performClick();
        assertFalse(panel.isShowing());
        StubBackend.settle();
    }

    private static String text(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    /**
     * Throws NullPointerException when the player has no data source, so it is only called once a
     * lesson is loaded.
     */
    private static Object url(ActivityController<VideoDetailsActivity> video) {
        return ((JzvdStd) video.get().findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl();
    }

    /**
     * Reads the text colour of row i's name; the row has to be laid out, or getChildAt returns
     * null.
     */
    private static int lessonColour(ListView lessons, int i) {
        return ((TextView) lessons.getChildAt(i).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    /** The resource ids of the signed-in user's list on the server (history, favourites, shares). */
    private static List<String> ids(String path) throws Exception {
        // Asks for page 1 with up to 100 entries and an empty filter; entries past 100 would be
        // missed. The ids come back in the server's order.
        JSONObject body = new JSONObject();
        body.put("pageNum", 1);
        body.put("pageSize", 100);
        body.put("param", new JSONObject());
        List<String> ids = new ArrayList<>();
        JSONArray list = TestUsers.call("POST", path, body).getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.getJSONObject(i).getString("id"));
        }
        return ids;
    }
}
