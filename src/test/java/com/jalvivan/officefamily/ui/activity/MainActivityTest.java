/*
 * Exercises MainActivity's five-tab bar, Home's shortcuts into a page of another tab's ViewPager,
 * and the back key. Back sends the user to the launcher, and from the third app start on it first
 * asks for a rating. shown() finds the single visible fragment in fragment_container, so the tab
 * checks rely on tabs being hidden rather than removed. start() runs SplashActivity to completion
 * and opens the MainActivity it launched. The openComment preference decides whether the rating
 * dialog is still offered; the last test shows that a MainActivity built without the splash asks
 * too while openComment is true.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 jobs 3 and 4: the five tabs, Home's shortcuts to a tab page, back on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchFragmentsAndIcons() {
        ActivityController<MainActivity> main = StubBackend.startMain();
        MainActivity a = main.get();
        Fragment home = shown(a);
        // Each tab() call clicks one tab and checks that its fragment shows, that its label turns
        // text_57 and that its icon is the _on drawable, while the other four labels stay text_B0.
        tab(a, R.id.l_message, VideoJcFragment.class, a.navMessage, a.imgMessage, R.mipmap.icon_tabbar02_on);
        tab(a, R.id.l_zh, TemplateFragment.class, a.navConference, a.imgConference, R.mipmap.icon_tabbar03_on);
        tab(a, R.id.l_yg, PurchaseFragment.class, a.ygConference, a.ygImgConference, R.mipmap.icon_tabbar05_on);
        tab(a, R.id.l_mine, MineFragment.class, a.navMine, a.imgMine, R.mipmap.icon_tabbar04_on);
        tab(a, R.id.l_home, HomeFragment.class, a.navHome, a.imgHome, R.mipmap.icon_tabbar01_on);
        assertSame(home, shown(a));                   // shown again, not rebuilt
        main.pause().stop().destroy();
    }

    @Test
    public void homeShortcutsLandOnTheTabPage() {
        ActivityController<MainActivity> main = StubBackend.startMain();
        MainActivity a = main.get();
        shortcut(a, R.id.sy_word01);                  // first time: the arguments
        // The shortcut selects a page inside the tab as well as the tab itself: page 1 of
        // VideoJcFragment's ViewPager for sy_word01, and page 2 for sy_ppt01 below.
        assertPage(a, VideoJcFragment.class, 1);
        // The tab bar's highlight follows the switch made by the shortcut, not only the fragment.
        assertEquals(a.getResources().getColor(R.color.text_57), a.navMessage.getCurrentTextColor());
        shortcut(a, R.id.sy_ppt01);                   // then the event
        assertPage(a, VideoJcFragment.class, 2);
        shortcut(a, R.id.ll_word_mb);
        assertPage(a, TemplateFragment.class, 1);
        shortcut(a, R.id.ll_exel_mb);
        assertPage(a, TemplateFragment.class, 0);
        main.pause().stop().destroy();
    }

    @Test
    public void backGoesHomeButAtTheThirdStartAsksForARating() {
        // First start: back shows no dialog and goes straight to the launcher.
        ActivityController<MainActivity> main = start();
        main.get().onBackPressed();
        assertHome(main);
        // The second start's controller is not kept; the third start's is the one used for the
        // rating.
        start();
        main = start();
        // A store app is installed before back, so the rating button has a package to target.
        install("com.huawei.appmarket");
        Dialog rating = back(main);
        rating.findViewById(R.id.tv_h).performClick();
        Intent store = shadowOf(main.get()).getNextStartedActivity();
        // The store Intent opens this app's own details page and is pinned to the installed store;
        // choosing to rate also stores openComment as false.
        assertEquals("market://details?id=" + main.get().getPackageName(), store.getDataString());
        assertEquals("com.huawei.appmarket", store.getPackage());
        assertEquals(false, TestUsers.prefs().getValue("openComment", true));
        // With openComment false, back no longer asks and goes straight home.
        main.get().onBackPressed();
        assertHome(main);
    }

    @Test
    public void ratingDialogCloseRefuseAndNoStore() {
        start();
        start();
        ActivityController<MainActivity> main = start();
        Dialog rating = back(main);
        // Closing the dialog keeps the screen open; the next back shows the dialog again, and
        // tv_crjj then goes home without changing openComment.
        rating.findViewById(R.id.img_close).performClick();
        assertFalse(rating.isShowing());
        assertFalse(main.get().isFinishing());
        back(main).findViewById(R.id.tv_crjj).performClick();
        assertHome(main);
        assertEquals(true, TestUsers.prefs().getValue("openComment", true));

        // This MainActivity is built directly, without the splash, and still gets the dialog
        // because openComment is still true. With no store installed, rating only toasts, yet it
        // still stores false.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        back(main).findViewById(R.id.tv_h).performClick();
        assertEquals("暂无应用商店", ShadowToast.getTextOfLatestToast());
        assertEquals(false, TestUsers.prefs().getValue("openComment", true));
        main.pause().stop().destroy();
    }

    private static void tab(MainActivity a, int id, Class<?> fragment, TextView nav, ImageView icon, int onIcon) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the fragment transaction posted by the click before the
        // visible fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment, shown(a).getClass());
        assertEquals(a.getResources().getColor(R.color.text_57), nav.getCurrentTextColor());
        // getCreatedFromResId reports which mipmap resource the drawable was loaded from.
        assertEquals(onIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        for (TextView other : new TextView[]{a.navHome, a.navMessage, a.navConference, a.navMine, a.ygConference}) {
            if (other != nav) {
                assertEquals(a.getResources().getColor(R.color.text_B0), other.getCurrentTextColor());
            }
        }
    }

    /** The one fragment of the container that shows. */
    private static Fragment shown(MainActivity a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments outside the container, or hidden ones, are skipped. A second visible
            // fragment fails the assertion below, so at most one may show; null is returned if
            // none does.
            if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    /** Back to Home, then a tap on one of its shortcuts. */
    private static void shortcut(MainActivity a, int id) {
        // Going back to Home first makes the shortcut view reachable, and it means every shortcut
        // starts from the same tab.
        a.findViewById(R.id.l_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPage(MainActivity a, Class<?> tab, int page) {
        Fragment f = shown(a);
        assertEquals(tab, f.getClass());
        // view_pager is looked up inside the fragment's own view, so the page checked belongs to
        // the tab that is shown.
        assertEquals(page, ((ViewPager) f.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** One start of the app: the launcher screen, then the MainActivity it opens. */
    private static ActivityController<MainActivity> start() {
        StubBackend.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes on its own once its startup work is done; settle waits for that, and
        // the next Intent then carries whatever the splash passes to MainActivity.
        assertTrue(StubBackend.settle(() -> splash.get().isFinishing()));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        StubBackend.settle();
        return main;
    }

    /** Back on the main screen with the rating dialog expected. */
    private static Dialog back(ActivityController<MainActivity> main) {
        // Comparing with the dialog seen before back proves that a new dialog opened, and that
        // this is not an older one ShadowDialog still remembers.
        Dialog before = ShadowDialog.getLatestDialog();
        main.get().onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotSame(before, rating);
        assertTrue(rating.isShowing());
        return rating;
    }

    private static void assertHome(ActivityController<MainActivity> main) {
        // Going home means starting the launcher with ACTION_MAIN and CATEGORY_HOME, and finishing
        // this activity.
        Intent home = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
    }

    private static void install(String pkg) {
        // Registers a bare package with the shadow PackageManager, so the package can be found by
        // name.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
