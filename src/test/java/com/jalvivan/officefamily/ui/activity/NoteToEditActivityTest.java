/*
 * Tests the note editor against the stub backend. One test opens it from a lesson's video page, so
 * the extras come from VideoDetailsActivity itself, and saves twice; the other opens it directly
 * and tries to save blank text. Success is checked by the activity finishing with result code 10
 * and by reading the lesson's note back from the server through noteOf.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Writing a note on a lesson, opened from its video page: a new one, an update of the one there, never an empty one. */
@RunWith(RobolectricTestRunner.class)
public class NoteToEditActivityTest {
    private ActivityController<NoteToEditActivity> controller;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    /**
     * Destroys any editor left from an earlier open, so only one is alive and tearDown has only
     * the last to destroy; settling until loaded means an existing note is already in the field.
     */
    private NoteToEditActivity open(Intent intent) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(NoteToEditActivity.class, intent).setup();
        StubBackend.settle(StubBackend::loaded);
        return controller.get();
    }

    private static JSONObject noteOf(String resId) throws IOException {
        // Returns null when the lesson has no note, which emptyContentIsRefused relies on.
        return TestUsers.call("GET", "userNote/resource/" + resId, null).getJSONObject("result");
    }

    private static void save(NoteToEditActivity a, String content) {
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
        a.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void savesANewNoteThenUpdatesIt() throws Exception {
        TestUsers.login();
        ActivityController<VideoDetailsActivity> video = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("resId", "word01-1-1")).setup();
        StubBackend.settle(StubBackend::loaded);
        // tv_bj is the video page's note button; the intent it starts is handed straight to open.
        video.get().findViewById(R.id.tv_bj).performClick();
        NoteToEditActivity a = open(shadowOf(video.get()).getNextStartedActivity());
        assertEquals("字体设置", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        save(a, "纸张方向在布局里改");
        assertTrue(StubBackend.settle(a::isFinishing));
        assertEquals(10, shadowOf(a).getResultCode());
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The note's server id is kept so the second save can be shown to update that note instead
        // of adding one.
        String id = noteOf("word01-1-1").getString("id");

        video.get().findViewById(R.id.tv_bj).performClick();
        NoteToEditActivity again = open(shadowOf(video.get()).getNextStartedActivity());
        // The second editor starts filled with the saved text, so it loaded the existing note.
        assertEquals("纸张方向在布局里改", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        save(again, "纸张方向和页边距都在布局里");
        assertTrue(StubBackend.settle(again::isFinishing));
        assertEquals(10, shadowOf(again).getResultCode());
        assertEquals(id, noteOf("word01-1-1").getString("id"));
        assertEquals("纸张方向和页边距都在布局里", noteOf("word01-1-1").getString("content"));
        video.pause().stop().destroy();
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        TestUsers.login();
        NoteToEditActivity a = open(new Intent(RuntimeEnvironment.getApplication(), NoteToEditActivity.class).putExtra("resId", "ppt01-1-1"));
        // Content of only spaces must be refused just like empty content.
        save(a, "   ");
        assertTrue(ShadowToast.showedToast("请输入笔记内容"));
        // settle() runs before the checks, so a request sent by the save would have had its chance
        // to arrive.
        StubBackend.settle();
        assertFalse(a.isFinishing());
        assertNull(noteOf("ppt01-1-1"));
    }
}
