/*
 * Starts MainActivity through StubBackend.startMain and checks HomeFragment against the stub
 * server: the prefs written at start-up, the banner, the course and article lists, and the entries
 * that open other screens. Expected values are fetched from the server itself through
 * TestUsers.call, with bodies built by param. They are compared with the adapters through the two
 * names helpers. click and item clear the activity's started-intent queue before each tap, so the
 * intent they return belongs to that tap, or is null when nothing started. The last test makes the
 * server refuse logins a set number of times to check how often the app retries.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.ui.activity.CoursePracticeActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.SkillsTweetsActivity;
import com.jalvivan.officefamily.ui.activity.VideoDetailsActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 jobs 2 and 6: Home on start, and its entries with their login and VIP gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeOnStartShowsTheServersData() throws IOException {
        ActivityController<MainActivity> main = StubBackend.startMain();
        HomeFragment home = home(main);
        // Start-up signs in without the test's help, storing a token and MemberUser and leaving
        // loginType empty.
        assertFalse(((String) TestUsers.prefs().getValue("token", "")).isEmpty());
        assertFalse(((String) TestUsers.prefs().getValue("MemberUser", "")).isEmpty());
        assertEquals("", TestUsers.prefs().getValue("loginType", ""));

        // The app-v/check answer for version 1.0 gives the expected values; appConfig is a JSON
        // string inside it, so it is parsed again before ifPay is read.
        JSONObject ask = param("version", "1.0");
        JSONObject config = TestUsers.call("POST", "app-v/check", ask).getJSONObject("result");
        assertEquals(JSON.parseObject(config.getString("appConfig")).getString("ifPay"),
                TestUsers.prefs().getValue("isOpenMember", ""));
        // Entry 0 of recAccountList is stored as ali and entry 1 as wx.
        assertEquals(config.getJSONArray("recAccountList").getJSONObject(0).getString("id"), TestUsers.prefs().getValue("ali", ""));
        assertEquals(config.getJSONArray("recAccountList").getJSONObject(1).getString("id"), TestUsers.prefs().getValue("wx", ""));
        assertEquals(config.getJSONObject("updateV").getString("url"), TestUsers.prefs().getValue("apkUrl", ""));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.l_yg).getVisibility());
        // The default passed is true, so this only passes if start-up actually wrote false.
        assertEquals(false, TestUsers.prefs().getValue("isYg", true));

        int banners = TestUsers.call("POST", "app-ad/list", param("type", 0)).getJSONArray("list").size();
        // The pager is child 0 of the banner, and its page count has to match the number of server
        // banners.
        assertEquals(banners, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(names(TestUsers.call("POST", "course/free/list", param("resType", 1))), names(home.mrtwListView.getAdapter()));
        // Each type tap reloads the grid from course/free/list with resType 0 filtered by that
        // type; the type is the assert message.
        for (String type : new String[]{"WORD", "PPT", "EXCEL"}) {
            click(home, type.equals("WORD") ? R.id.ll_word : type.equals("PPT") ? R.id.ll_ppt : R.id.ll_excel);
            JSONObject courses = param("resType", 0);
            courses.getJSONObject("param").put("type", type);
            assertEquals(type, names(TestUsers.call("POST", "course/free/list", courses)), names(home.grid_view.getAdapter()));
        }

        // The update dialog opened from updateV is still showing, with its cancel button visible.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_update_cancel).getVisibility());

        // the storage permission asked for after the sign-in, refused
        int code = shadowOf(main.get()).getLastRequestedPermission().requestCode;
        // The request code is read from the shadow so the answer matches the app's own request; -1
        // is PERMISSION_DENIED.
        main.get().onRequestPermissionsResult(code, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("权限未授予，部分功能无法使用", ShadowToast.getTextOfLatestToast());
        main.pause().stop().destroy();
    }

    @Test
    public void entriesOpenTheirScreensBehindTheLoginGate() throws IOException {
        ActivityController<MainActivity> main = StubBackend.startMain();
        HomeFragment home = home(main);
        // Before sign-in the gated entries and both lists lead to NotLoginActivity, tv_cxk starts
        // nothing, and practice and more articles open without a login.
        for (int id : new int[]{R.id.ll_kjj, R.id.ll_hssm}) {
            assertEquals(NotLoginActivity.class.getName(), click(home, id).getComponent().getClassName());
        }
        assertEquals(NotLoginActivity.class.getName(), item(home, home.grid_view, 0).getComponent().getClassName());
        assertEquals(NotLoginActivity.class.getName(), item(home, home.mrtwListView, 0).getComponent().getClassName());
        assertNull(click(home, R.id.tv_cxk));
        assertEquals(CoursePracticeActivity.class.getName(), click(home, R.id.ll_kclx).getComponent().getClassName());
        assertEquals(SkillsTweetsActivity.class.getName(), click(home, R.id.ll_mrtw_gd).getComponent().getClassName());

        // After sign-in the same entries open their real screens.
        TestUsers.login();
        Intent web = click(home, R.id.ll_kjj);
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("快捷键", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("https://"));
        assertEquals("excel函数说明", click(home, R.id.ll_hssm).getStringExtra("title"));
        Intent vip = click(home, R.id.tv_cxk);
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("", vip.getStringExtra("level"));

        ResVideoListResponse.ResListResponseInfo course = (ResVideoListResponse.ResListResponseInfo) home.grid_view.getAdapter().getItem(1);
        Intent video = item(home, home.grid_view, 1);
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(course.getId(), video.getStringExtra("resId"));
        assertEquals(course.getParentId(), video.getStringExtra("parentId"));
        // pos is the course's orderNo minus 1, so orderNo 1 gives pos 0.
        assertEquals(course.getOrderNo() - 1, video.getIntExtra("pos", -1));
        ResMrtwListResponse.ResMrtwListResponseInfo article = (ResMrtwListResponse.ResMrtwListResponseInfo) home.mrtwListView.getAdapter().getItem(0);
        Intent tw = item(home, home.mrtwListView, 0);
        assertEquals(WebUrlActivity.class.getName(), tw.getComponent().getClassName());
        assertEquals("tw", tw.getStringExtra("url"));
        assertEquals(article.getId(), tw.getStringExtra("resId"));

        // The adapter items are changed in place, so the next tap sees an empty id: no activity
        // starts, and the w_res toast shows instead.
        course.setId("");                             // an item the server sent without an id
        article.setId("");
        for (AdapterView<?> list : new AdapterView<?>[]{home.grid_view, home.mrtwListView}) {
            // Clears earlier toasts so the latest toast is the one from this tap.
            ShadowToast.reset();
            assertNull(item(home, list, list == home.grid_view ? 1 : 0));
            assertEquals(home.getString(R.string.w_res), ShadowToast.getTextOfLatestToast());
        }
        main.pause().stop().destroy();
    }

    @Test
    public void refusedDeviceLoginIsRetriedTwiceThenToasted() {
        try {
            // Two refusals leave the third try to sign in, so no refusal toast appears.
            StubBackend.server().refuseLogins("设备已被限制", 2);
            ActivityController<MainActivity> main = StubBackend.startMain();   // the third try gets in
            assertNotEquals("设备已被限制", ShadowToast.getTextOfLatestToast());
            main.pause().stop().destroy();

            // Three refusals use up every try: the toast appears and the grid stays empty.
            StubBackend.server().refuseLogins("设备已被限制", 3);
            main = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StubBackend.settle(() -> "设备已被限制".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(0, home(main).grid_view.getAdapter().getCount());
            main.pause().stop().destroy();
        } finally {
            // Clears the refusals in finally so later tests sign in normally even after a failure.
            StubBackend.server().refuseLogins(null, 0);
        }
    }

    private static HomeFragment home(ActivityController<MainActivity> main) {
        // The fragment is looked up by a tag equal to its class name.
        return (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** A tap on a bound view of Home; the activity it started, if any. */
    private static Intent click(HomeFragment home, int id) {
        shadowOf(home.getActivity()).clearNextStartedActivities();
        home.getView().findViewById(id).performClick();
        // Idles the main looper so work posted by the tap runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    private static Intent item(HomeFragment home, AdapterView<?> list, int position) {
        shadowOf(home.getActivity()).clearNextStartedActivities();
        // The item is clicked with a null view and an id equal to its position.
        list.performItemClick(null, position, position);
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    /**
     * Wraps the pair as {"param": {key: value}}, the shape these server calls take.
     */
    private static JSONObject param(String key, Object value) {
        JSONObject p = new JSONObject();
        p.put(key, value);
        JSONObject body = new JSONObject();
        body.put("param", p);
        return body;
    }

    private static List<String> names(JSONObject answer) {
        List<String> names = new ArrayList<>();
        JSONArray list = answer.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            names.add(list.getJSONObject(i).getString("name"));
        }
        return names;
    }

    /**
     * Adapter items are either course or article records; anything else would throw
     * ClassCastException.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            names.add(o instanceof ResVideoListResponse.ResListResponseInfo ? ((ResVideoListResponse.ResListResponseInfo) o).getName()
                    : ((ResMrtwListResponse.ResMrtwListResponseInfo) o).getName());
        }
        return names;
    }
}
