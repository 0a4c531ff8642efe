/*
 * Drives MainActivity under Robolectric against StubBackend, opens the Mine tab and checks the
 * texts it shows and the screen, toast or dialog each entry leads to. Every test calls startOnMine
 * first. It starts the stub server and the activity, waits for the first loads, taps the tab and
 * drains intents already started. It then returns the fragment's root view, which the helpers read
 * and click. The controller it stores is the shared state that tearDown idles and destroys after
 * each test.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.*;
import com.jalvivan.officefamily.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static com.jalvivan.officefamily.StubBackend.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: the user, membership and version it shows, and where its entries go. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Set only by startOnMine, so every test must call it before tearDown runs.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // Runs work still queued on the main looper while the activity is alive, before it is
        // paused, stopped and destroyed.
        ShadowLooper.idleMainLooper();
        main.pause().stop().destroy();
    }

    private View startOnMine() {
        StubBackend.server();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle(StubBackend::loaded);
        click(main.get().findViewById(R.id.l_mine));
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue and later reads see only intents this tab starts.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // Home's own requests at start (its permissions) are not this tab's.
        }
        // The tab fragment is found by its class name used as a tag, and its root view is what
        // every check below searches.
        return main.get().getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    private static String text(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and asserts that the next started intent targets the given class; the intent
     * is returned so callers can check its extras.
     */
    private Intent opens(View mine, int id, Class<?> screen) {
        click(mine.findViewById(id));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap on 版本更新: the update dialog the server's answer brings up. */
    private static Dialog updateDialog(View mine) {
        click(mine.findViewById(R.id.rl_bbgx));
        // The dialog appears only after the server answers, so settle polls for a showing dialog
        // holding tv_update_title. ShadowDialog keeps every dialog ever shown, which is why
        // isShowing is checked too.
        assertTrue(StubBackend.settle(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_update_title) != null)));
        return ShadowDialog.getLatestDialog();
    }

    /** 立即更新: once the apk is downloaded the system's installer is asked for it, as a content URI. */
    private Dialog installs(Dialog update) {
        click(update.findViewById(R.id.btn_update_sure));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-slot array lets the lambda store the intent it polls for, since a captured local
        // must be effectively final.
        Intent[] install = new Intent[1];
        assertTrue(StubBackend.settle(() -> (install[0] = app.getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The authority is the package name plus ".fileprovider", so the apk is handed over as a
        // content URI, not a file path.
        assertEquals(main.get().getPackageName() + ".fileprovider", install[0].getData().getAuthority());
        // The URI's last segment must name a non-empty file in the app's external files dir, which
        // shows the download really finished.
        assertTrue(new java.io.File(main.get().getExternalFilesDir(null), install[0].getData().getLastPathSegment()).length() > 0);
        return update;
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, so the app's lookup of that
     * package finds it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheUserAndMembershipAndRefreshesWhenShownAgain() throws Exception {
        View mine = startOnMine();
        // Logged out, the name and membership lines show their defaults and the version line shows
        // V1.0.
        assertEquals("未登录，点击登录", text(mine, R.id.tv_user_name));
        assertEquals("未开通会员", text(mine, R.id.tv_vip));
        assertEquals("V1.0", text(mine, R.id.tv_vesion));

        // The same view is read after leaving and coming back, so the tab must update its existing
        // text views each time it is shown.
        click(main.get().findViewById(R.id.l_home));
        TestUsers.loginAsMember("4");
        click(main.get().findViewById(R.id.l_mine));
        // Expected texts are built from the MemberUser and dueTime prefs that loginAsMember
        // leaves.
        assertEquals("已登录  ID：" + TestUsers.prefs().getValue("MemberUser", ""), text(mine, R.id.tv_user_name));
        assertEquals("年度畅学卡  到期时间：" + TestUsers.prefs().getValue("dueTime", ""), text(mine, R.id.tv_vip));
    }

    @Test
    public void itsEntriesOpenTheirScreens() {
        TestUsers.login();
        View mine = startOnMine();
        click(mine.findViewById(R.id.ll_login));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        opens(mine, R.id.img_setting, SettingActivity.class);
        // The VIP icon passes an empty level. The share and history rows open the same activity,
        // told apart by type fx or ls.
        assertEquals("", opens(mine, R.id.img_vip, VipActivity.class).getStringExtra("level"));
        assertEquals("fx", opens(mine, R.id.ll_wdfx, MyShareActivity.class).getStringExtra("type"));
        assertEquals("ls", opens(mine, R.id.ll_wdls, MyShareActivity.class).getStringExtra("type"));
        opens(mine, R.id.ll_wdsc, MyCollectionActivity.class);
        opens(mine, R.id.ll_wdbj, NoteListActivity.class);
        opens(mine, R.id.ll_wdxz, PptMbActivity.class);
        opens(mine, R.id.rl_bzfk, HelpFeedbackActivity.class);
        opens(mine, R.id.rl_gywm, AboutUsActivity.class);
        assertEquals("file:///android_asset/PrivacyPolicy.html", opens(mine, R.id.rl_yszc, WebUrlActivity.class).getStringExtra("url"));

        // With isOpenMember "0" the VIP icon only toasts.
        TestUsers.prefs().putValue("isOpenMember", "0");
        click(mine.findViewById(R.id.img_vip));
        assertTrue(ShadowToast.showedToast("暂不支持购买"));

        // The share dialog's ll_wx option reports success only once that package is registered.
        install("com.tencent.mm");
        click(mine.findViewById(R.id.rl_fxhy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        assertTrue(ShadowToast.showedToast("分享成功"));

        click(mine.findViewById(R.id.rl_gwhp));
        assertTrue(ShadowToast.showedToast("暂无应用商店"));
        install("com.xiaomi.market");
        click(mine.findViewById(R.id.rl_gwhp));
        Intent store = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + main.get().getPackageName(), store.getDataString());
        assertEquals("com.xiaomi.market", store.getPackage());
    }

    @Test
    public void entriesThatNeedAUserAskForALogin() {
        View mine = startOnMine();
        opens(mine, R.id.ll_login, LoginActivity.class);
        // Only these entries demand a login; the about, privacy, share, rating and version rows
        // are left out.
        for (int id : new int[]{R.id.img_setting, R.id.img_vip, R.id.ll_wdfx, R.id.ll_wdls, R.id.ll_wdsc, R.id.ll_wdbj, R.id.ll_wdxz, R.id.rl_bzfk}) {
            opens(mine, id, NotLoginActivity.class);
        }
    }

    @Test
    public void versionCheckOffersTheUpdateOrSaysThisIsTheNewest() {
        View mine = startOnMine();
        // Start-up dialogs are dismissed so the update check cannot match one of them.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        // With the default type, confirming downloads the apk, hands it to the installer and
        // closes the dialog.
        assertFalse(installs(updateDialog(mine)).isShowing());
        // Type "1" hides cancel and keeps the dialog open after the hand-off, with confirm enabled
        // again.
        StubBackend.server().setUpdateType("1");
        try {
            Dialog forced = updateDialog(mine);
            assertEquals(View.GONE, forced.findViewById(R.id.btn_update_cancel).getVisibility());
            assertTrue(installs(forced).isShowing());
            assertTrue(forced.findViewById(R.id.btn_update_sure).isEnabled());
        } finally {
            // Restored in finally so a failed assertion does not leave the stub forcing updates.
            StubBackend.server().setUpdateType("0");
        }

        // With a higher installed versionName, the same tap only toasts that this is the newest
        // version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(main.get().getPackageName()).versionName = "9.9.9";
        click(mine.findViewById(R.id.rl_bbgx));
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("已是最新版本")));
    }
}
