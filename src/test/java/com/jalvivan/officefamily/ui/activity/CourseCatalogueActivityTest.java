/*
 * Drives the course catalogue through Robolectric against the StubBackend. The first test reaches
 * it from MainActivity's l_message tab by clicking a course row, then reuses the Intent that click
 * started. The second test builds that Intent itself, with only a title and a resId.
 * StubBackend.settle() follows each step that loads data, so the list is filled before it is read.
 * The helpers open, clickLesson and rows all work on one ExpandableListView, R.id.listView,
 * addressed by flat position, where chapter headers and lesson rows are counted together.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course row opens its catalogue: chapters with their lessons, a lesson opens its video. */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueActivityTest {

    @Test
    public void courseRowOpensItsChaptersAndLessons() {
        TestUsers.login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        main.get().findViewById(R.id.l_message).performClick();
        StubBackend.settle();
        View title = StubBackend.find(main.get().getWindow().getDecorView(), "Excel 零基础入门");
        // The view found by its text is the title TextView. Two getParent() steps climb to the
        // list row, so the click reaches the ListView with that row's own position.
        View row = (View) title.getParent().getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is torn down before the catalogue opens, so only one activity is alive for
        // the rest of the test.
        main.pause().stop().destroy();

        ActivityController<CourseCatalogueActivity> catalogue = open(opened);
        assertEquals("Excel 零基础入门", ((TextView) catalogue.get().findViewById(R.id.tv_title_middle)).getText().toString());
        // The flat rows mix chapter headers and lessons in display order, so this list holds both
        // kinds of row as long as the first two chapters are expanded.
        assertEquals(Arrays.asList("认识 Excel", "界面与工作簿", "单元格与区域", "保存与打开", "数据录入", "快速填充", "数据验证"),
                rows(catalogue));
        ExpandableListView chapters = catalogue.get().findViewById(R.id.listView);
        // Both chapters must start expanded; otherwise the lesson rows counted above and clicked
        // below would not be attached.
        assertTrue(chapters.isGroupExpanded(0) && chapters.isGroupExpanded(1));

        // Flat position 2 is the second lesson of the first chapter: row 0 is the chapter header
        // and rows 1 and 2 are its lessons. The Intent therefore carries the lesson id
        // excel01-1-2, its chapter excel01-1 and the child index 1.
        clickLesson(catalogue, 2);
        Intent video = shadowOf(catalogue.get()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("excel01-1-2", video.getStringExtra("resId"));
        assertEquals("excel01-1", video.getStringExtra("parentId"));
        assertEquals(1, video.getIntExtra("pos", -1));
        catalogue.pause().stop().destroy();
    }

    /** Chapters can't be folded; a lesson asks a signed-out user to sign in. */
    @Test
    public void lessonNeedsLoginAndChaptersStayOpen() {
        // Only the stub server is installed and there is no login step, so the user is signed out
        // when the lesson is clicked.
        StubBackend.server();
        ActivityController<CourseCatalogueActivity> catalogue = open(new Intent()
                .putExtra("title", "长文档与目录").putExtra("resId", "word02"));
        ExpandableListView chapters = catalogue.get().findViewById(R.id.listView);
        // Flat position 0 is the first chapter header; a click there would normally collapse the
        // group, and the next line holds that it stays expanded.
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        assertTrue(chapters.isGroupExpanded(0));
        clickLesson(catalogue, 1);
        assertEquals(NotLoginActivity.class.getName(),
                shadowOf(catalogue.get()).getNextStartedActivity().getComponent().getClassName());
        catalogue.pause().stop().destroy();
    }

    /**
     * Sets the component on the given Intent, so an Intent carrying only extras can be used. It
     * builds the activity through setup() and then lets the backend settle, so the chapter list
     * has loaded before callers read it.
     */
    private static ActivityController<CourseCatalogueActivity> open(Intent intent) {
        ActivityController<CourseCatalogueActivity> c = Robolectric.buildActivity(CourseCatalogueActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CourseCatalogueActivity.class)).setup();
        StubBackend.settle();
        return c;
    }

    /**
     * performItemClick needs both the child view and its flat position. getChildAt only returns
     * attached rows, so the position must be one that is laid out.
     */
    private static void clickLesson(ActivityController<CourseCatalogueActivity> c, int flatPosition) {
        ExpandableListView chapters = c.get().findViewById(R.id.listView);
        chapters.performItemClick(chapters.getChildAt(flatPosition), flatPosition, 0);
    }

    /**
     * Collects tv_name from every attached child, chapter and lesson rows alike, in display order;
     * rows that are not laid out are not counted.
     */
    private static List<String> rows(ActivityController<CourseCatalogueActivity> c) {
        ExpandableListView chapters = c.get().findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chapters.getChildCount(); i++) {
            names.add(((TextView) chapters.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
