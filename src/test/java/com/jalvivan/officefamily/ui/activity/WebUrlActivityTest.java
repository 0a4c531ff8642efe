/*
 * Opens WebUrlActivity in the two modes chosen by the url extra. "tw" with a resId loads an
 * article from the stub server and shows float_menu with its favourite and share buttons. Any
 * other url is loaded as given, under the title extra, with the menu hidden. open binds a bare
 * intent to the activity and settles the server, and list reads a server list back as JSON text so
 * a test can search it for a quoted id.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles ("tw" with resId) and plain pages in WebUrlActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebUrlActivityTest {

    @Test
    public void articleLoadsWithItsTitleAndRecordsLearning() throws Exception {
        TestUsers.login();
        // The article intent carries no title, so the title asserted here can only come from the
        // server's record for art01.
        ActivityController<WebUrlActivity> page = open(article(false));
        assertEquals("Excel 里最实用的 10 个快捷键", title(page));
        // The article file is fetched from the stub server's base url.
        assertEquals(StubBackend.server().baseUrl() + "files/art01.html", loaded(page));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.float_menu).getVisibility());
        // The id is matched with its quotes so a longer id that merely contains art01 would not
        // count.
        assertTrue(list("history/me/list").contains("\"art01\""));
        page.pause().stop().destroy();
    }

    /** Opened from the favourites list: a favourite is stored with result 10; a WeChat share is recorded. */
    @Test
    public void articleFavouriteAndShareReachTheServer() throws Exception {
        TestUsers.login();
        // isScJr true is what makes the favourite also set result 10.
        ActivityController<WebUrlActivity> page = open(article(true));
        page.get().findViewById(R.id.btn_sc).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("收藏成功！"));
        assertEquals(10, shadowOf(page.get()).getResultCode());
        assertTrue(list("star/list").contains("\"art01\""));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        page.get().findViewById(R.id.btn_fx).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // ll_pyq shares to WeChat Moments; it only goes ahead because WeChat was installed just
        // before.
        panel.findViewById(R.id.ll_pyq).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(list("share/list").contains("\"art01\""));
        page.pause().stop().destroy();
    }

    @Test
    public void articleButtonsWaitForTheArticle() {
        // The stub server is in place, but there is no sign-in and no resId, so no article ever
        // loads.
        StubBackend.server();
        ActivityController<WebUrlActivity> page = open(new Intent().putExtra("url", "tw"));
        // Neither button may open a dialog: assertSame checks that the latest dialog is still the
        // one from before the taps.
        Dialog before = ShadowDialog.getLatestDialog();
        StubBackend.click(page.get().findViewById(R.id.btn_sc));
        StubBackend.click(page.get().findViewById(R.id.btn_fx));
        assertSame(before, ShadowDialog.getLatestDialog());
        page.pause().stop().destroy();
    }

    @Test
    public void otherUrlLoadsWithTheGivenTitle() {
        StubBackend.server();
        ActivityController<WebUrlActivity> page = open(new Intent()
                .putExtra("title", "购买须知").putExtra("url", "file:///android_asset/PurchaseNotes.html"));
        assertEquals("购买须知", title(page));
        assertEquals("file:///android_asset/PurchaseNotes.html", loaded(page));
        // The check passes whether the menu is GONE or INVISIBLE.
        assertTrue(page.get().findViewById(R.id.float_menu).getVisibility() != View.VISIBLE);
        page.pause().stop().destroy();
    }

    private static Intent article(boolean fromFavourites) {
        // isScJr is always put, as false or true.
        return new Intent().putExtra("url", "tw").putExtra("resId", "art01").putExtra("isScJr", fromFavourites);
    }

    private static ActivityController<WebUrlActivity> open(Intent intent) {
        ActivityController<WebUrlActivity> c = Robolectric.buildActivity(WebUrlActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), WebUrlActivity.class)).setup();
        StubBackend.settle();
        return c;
    }

    private static String title(ActivityController<WebUrlActivity> page) {
        return ((TextView) page.get().findViewById(R.id.tv_title_middle)).getText().toString();
    }

    private static String loaded(ActivityController<WebUrlActivity> page) {
        return shadowOf((WebView) page.get().findViewById(R.id.urlView)).getLastLoadedUrl();
    }

    /** The signed-in user's list on the server, as text. */
    private static String list(String path) throws Exception {
        // Only pageSize 100 and an empty param are sent; the page number is left to the server's
        // default.
        JSONObject body = new JSONObject();
        body.put("pageSize", 100);
        body.put("param", new JSONObject());
        return TestUsers.call("POST", path, body).getJSONArray("list").toJSONString();
    }
}
