/*
 * Finds the app's launcher activity through the package manager and starts it. It then follows
 * each activity started within the app until one starts nothing further, using
 * StubBackend.settle() between starts so that pending requests get their stub answers. The last
 * screen's visible texts are printed and its decor view is drawn to a PNG.
 */
package com.jalvivan.officefamily;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, as Android starts it (README: the start command): the stub
 * server, the launcher activity of the manifest, then each activity it starts, in turn. Prints the
 * screen it ends on with its visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Called before any activity is built, so the base-URL and proxy properties are already
        // set when the app makes requests.
        System.out.println("stub server: " + StubBackend.server().baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Uses the first launcher match; the list is empty, and get(0) throws, if the manifest
        // declares none.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity shown = null;
        // The loop stops when nextInApp returns null, which leaves shown as the last activity that
        // was started.
        for (Intent next = launch; next != null; next = nextInApp(shown)) {
            System.out.println("start: " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            StubBackend.settle();
        }

        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName());
        printTexts(root);
        // Native graphics mode renders real pixels, and the decor view has its size from the
        // layout pass that setup() ran.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** The next activity the screen started within the app; requests to the system are listed. */
    private static Intent nextInApp(Activity activity) {
        // Drains the queue of started intents. Intents without a component or aimed outside the
        // app's package are printed by action and skipped; the first in-package one is returned.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) {
                return i;
            }
            System.out.println("  asks the system: " + i.getAction());
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
