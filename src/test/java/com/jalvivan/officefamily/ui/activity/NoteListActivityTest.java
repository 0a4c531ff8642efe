/*
 * Exercises the note list against the stub backend: notes are posted for the logged-in user, the
 * activity is opened, and the rows are checked after settle, while deletes are checked both in the
 * list and on the server through notes(). Paging follows the other lists: ten rows first, the rest
 * on the next pull, then the no-more-data toast, and a refresh returns to ten. An edit is opened
 * for a result, and result code 10 makes the list reload.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My notes: the list, paged; deleting a note; a tap opens the note to edit. */
@RunWith(RobolectricTestRunner.class)
public class NoteListActivityTest {
    private ActivityController<NoteListActivity> controller;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private NoteListActivity open() {
        controller = Robolectric.buildActivity(NoteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteListActivity.class)).setup();
        return controller.get();
    }

    private static void note(String resId, String content) throws IOException {
        TestUsers.post("userNote/", "resId", resId, "content", content);
    }

    /**
     * Counts the user's notes straight from the server, apart from what the list shows.
     */
    private static int notes() throws IOException {
        return TestUsers.post("userNote/list").getJSONArray("list").size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheNotesDeletesOneAndOpensOne() throws Exception {
        TestUsers.login();
        note("excel01-1-1", "先选中区域");
        note("art01", "Ctrl+E 快速填充");
        NoteListActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        // getChildCount counts the row views laid out, so both notes must be drawn, not only held
        // by the adapter.
        assertTrue(StubBackend.settle(() -> list.getChildCount() == 2));
        assertEquals("我的笔记", ((TextView) a.findViewById(R.id.tv_title_middle)).getText().toString());
        // art01 was posted last and fills the first row, so notes come newest first; the row shows
        // the resource's title, not its resId.
        assertEquals("Excel 里最实用的 10 个快捷键", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("Ctrl+E 快速填充", text(list.getChildAt(0), R.id.tv_content));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertTrue(StubBackend.settle(() -> list.getCount() == 1));
        assertEquals(1, notes());

        // After art01 is deleted the only row left is the lesson note, so the editor opens for
        // excel01-1-1 with its lesson name as resName.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NoteToEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("excel01-1-1", edit.intent.getStringExtra("resId"));
        assertEquals("界面与工作簿", edit.intent.getStringExtra("resName"));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        View empty = a.findViewById(R.id.custom_null_layout);
        assertTrue(StubBackend.settle(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("我的笔记为空，赶快去学习吧！", text(empty, R.id.tv_context));
        // Unlike the other screens' empty views, this one hides its tv_dl button.
        assertEquals(View.GONE, empty.findViewById(R.id.tv_dl).getVisibility());
        assertEquals(0, notes());
    }

    @Test
    public void pagesRefreshesAndReloadsAfterAnEdit() throws Exception {
        TestUsers.login();
        for (int i = 1; i <= 12; i++) {
            // %02d pads the number, giving art01 to art12: twelve notes, ten on the first page and
            // two on the second.
            note(String.format("art%02d", i), "笔记" + i);
        }
        NoteListActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        assertTrue(StubBackend.settle(() -> list.getCount() == 10));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), false);
        assertTrue(StubBackend.settle(() -> list.getCount() == 12));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), false);
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("暂无更多数据")));
        StubBackend.pull(a.findViewById(R.id.smoothRefreshLayout), true);
        assertTrue(StubBackend.settle(() -> list.getCount() == 10));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        // The note is changed on the server directly, then result code 10 is delivered as if the
        // editor had closed after saving.
        note(edit.getStringExtra("resId"), "改过的笔记");
        shadowOf(a).receiveResult(edit, 10, null);
        // The row is built through the adapter's getView, so the check reads the reloaded data;
        // the count staying at 10 shows the reload replaced the rows instead of appending.
        assertTrue(StubBackend.settle(() -> "改过的笔记".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_content))));
        assertEquals(10, list.getCount());
    }
}
