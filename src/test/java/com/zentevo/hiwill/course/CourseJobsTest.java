/*
 * Robolectric tests of the online course module, driven through ExamJobsTest's shared helpers
 * after signing in to a fresh StubServer. openCourse opens the course list from its home tile,
 * checks the finished and total filters, and opens the seeded course's detail, which each test
 * starts from. One test narrows the contents by chapter and section, then checks that the audio
 * viewer reports study time and can fetch its file. Another checks that practice content offers a
 * download when no app handles its scheme and opens the app once one does. The last answers and
 * hands in a unit test, then checks its status, pass mark and score record.
 */
package com.zentevo.hiwill.course;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static com.zentevo.hiwill.exam.ExamJobsTest.click;
import static com.zentevo.hiwill.exam.ExamJobsTest.clickRow;
import static com.zentevo.hiwill.exam.ExamJobsTest.fromTile;
import static com.zentevo.hiwill.exam.ExamJobsTest.inRow;
import static com.zentevo.hiwill.exam.ExamJobsTest.next;
import static com.zentevo.hiwill.exam.ExamJobsTest.shown;
import static com.zentevo.hiwill.exam.ExamJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.home.course.detail.test.CourseTestListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ExamState;
import stubserver.StubServer;

/**
 * Online-training course arrangements and their unit tests, from the course list, against the
 * stand-in server as the seeded student u1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CourseJobsTest {
    private StubServer server;

    @Before
    public void login() {
        server = server();
        signIn(server);
    }

    private Activity openCourse() {
        Activity list = fromTile("在线课程");
        waitUntil(() -> shown(list).contains("临床基础技能培训"));
        assertTrue(shown(list).contains("急救技能规范"));
        // Under the finished filter the seeded course is hidden, which shows it is unfinished; the
        // total filter brings it back before its row is clicked.
        list.findViewById(R.id.rb_finish).performClick();
        waitUntil(() -> !shown(list).contains("临床基础技能培训"));
        list.findViewById(R.id.rb_total).performClick();
        waitUntil(() -> shown(list).contains("临床基础技能培训"));
        clickRow(list.findViewById(R.id.rv), "临床基础技能培训");
        Activity detail = next(list);
        // The detail screen is loaded once both its content count of 5 and the first content item
        // are shown.
        waitUntil(() -> shown(detail).contains("内容数：5") && shown(detail).contains("生命体征图解"));
        return detail;
    }

    @Test
    public void arrangementIsFollowedByChapterAndContentsOpenWithStudyTime() throws Exception {
        Activity detail = openCourse();
        click(detail.findViewById(R.id.btn_chapter));
        Dialog chapters = ShadowDialog.getLatestDialog();
        waitUntil(() -> shown(chapters).contains("第一章 基础理论"));
        // inRow finds the button in the same list row as the label; expanding the first chapter
        // reveals its sections.
        click(inRow(chapters.getWindow().getDecorView(), "第一章 基础理论", R.id.btn_expend));
        waitUntil(() -> shown(chapters).contains("第二节 心肺复苏"));
        click(inRow(chapters.getWindow().getDecorView(), "第二节 心肺复苏", R.id.btn_select_second));
        click(chapters.findViewById(R.id.btn_confirm));
        // After confirming, the list shows only the chosen section's contents, so the first
        // chapter's first item disappears.
        waitUntil(() -> !shown(detail).contains("生命体征图解") && shown(detail).contains("心肺复苏演示视频"));
        assertTrue(shown(detail).contains("心音听诊音频"));
        // the audio opens in its viewer, which reports the study time
        click(inRow(detail.findViewById(R.id.rv_list), "心音听诊音频", R.id.btn_start));
        Activity viewer = next(detail);
        // Polls the server's record of content c3 until its status is 1; the viewer is still open,
        // so the report was sent while it was showing, not on close.
        waitUntil(() -> ExamState.content(server, "c3").get("status").getAsInt() == 1);
        assertFalse(viewer.isFinishing());
        // its sound is a file the stand-in serves
        try (java.io.InputStream in = new java.net.URL(viewer.getIntent().getStringExtra("audio_url")).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void practiceContentLeadsToTheAppOrItsDownload() {
        Activity detail = openCourse();
        // With nothing installed to handle the content's scheme, the start button shows a download
        // prompt instead.
        click(inRow(detail.findViewById(R.id.rv_list), "心肺复苏虚拟仿真", R.id.btn_start));
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(shown(download).contains("需要安装虚拟仿真客户端APP，是否开始下载？"));
        click(download.findViewById(R.id.btn_cancel));
        // with the app installed its scheme opens it, with the content's ids
        android.content.ComponentName vs = new android.content.ComponentName("com.example.vs", "com.example.vs.Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("hiwill-vs");
        Shadows.shadowOf(detail.getPackageManager()).addActivityIfNotPresent(vs);
        Shadows.shadowOf(detail.getPackageManager()).addIntentFilterForActivity(vs, filter);
        // Earlier started activities are cleared, so getNextStartedActivity returns the one this
        // click starts.
        Shadows.shadowOf(detail).clearNextStartedActivities();
        click(inRow(detail.findViewById(R.id.rv_list), "心肺复苏虚拟仿真", R.id.btn_start));
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        // The intent's data URI carries the content id c5 and a back scheme for returning to the
        // course detail.
        assertTrue(opened.getDataString().contains("contentId=c5"));
        assertTrue(opened.getDataString().contains("backScheme=hiwill_course_detail_activity"));
    }

    @Test
    public void unitTestIsAnsweredHandedInScoredAndRecorded() {
        Activity detail = openCourse();
        click(inRow(detail.findViewById(R.id.rv_list), "第一章单元测验", R.id.btn_start));
        Activity tests = next(detail);
        waitUntil(() -> shown(tests).contains("基础理论测验"));
        click(inRow(tests.findViewById(R.id.rv), "基础理论测验", R.id.btn_start));
        Activity q = next(tests);
        // Options are tagged with question id plus letter; this waits until the first question's
        // options are drawn.
        waitUntil(() -> q.getWindow().getDecorView().findViewWithTag("q1b") != null);
        click(q.getWindow().getDecorView().findViewWithTag("q1b"));
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> shown(q).contains("试题完成"));
        waitUntil(() -> q.getWindow().getDecorView().findViewWithTag("q3c") != null);
        // The third question takes several answers, so three options are chosen before moving on.
        for (String o : new String[]{"q3a", "q3b", "q3c"}) click(q.getWindow().getDecorView().findViewWithTag(o));
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hand = ShadowDialog.getLatestDialog();
        // The hand-in dialog's text includes " / 2".
        assertTrue(shown(hand).contains(" / 2"));
        click(hand.findViewById(R.id.btn_confirm));
        // Confirming the hand-in finishes the question screen at once, and the server marks test
        // t1 with status 2.
        assertTrue(q.isFinishing());
        assertEquals(2, ExamState.test(server, "t1").get("status").getAsInt());
        // A new list screen is built from the first one's intent, so it loads the updated pass
        // status rather than reusing the old screen.
        Activity again = org.robolectric.Robolectric.buildActivity(CourseTestListActivity.class, tests.getIntent()).setup().get();
        waitUntil(() -> shown(again).contains("已达标"));
        click(inRow(again.findViewById(R.id.rv), "基础理论测验", R.id.btn_name));
        Activity records = next(again);
        // The score record shows 100.00, with two decimals.
        waitUntil(() -> shown(records).contains("100.00"));
    }
}
