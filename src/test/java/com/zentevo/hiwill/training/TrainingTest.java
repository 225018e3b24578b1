/*
 * Robolectric tests that drive the practical-training, open-course, evaluation, lab-booking and
 * materials screens against a StubServer, checking both the texts on screen and what the server's
 * "training" lists now hold. Before each test, login takes a server from server() and signs in on
 * it. Screens are opened with start, and each started intent is followed with next. Rows are
 * tapped by their text with clickRow, and waitUntil polls, because replies arrive after the taps.
 * record and listed read the server back: a course or lab record by id, and whether u1001 is in
 * one of its id arrays.
 */
package com.zentevo.hiwill.training;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.common.res.ResActivity;
import com.zentevo.hiwill.ui.home.lab.LabListMineActivity;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;
import com.zentevo.hiwill.ui.home.training.detail.TrainingDetailActivity;
import com.zentevo.hiwill.ui.home.training.list.TrainingListTotalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

/**
 * Practical training, enrolment, evaluation and lab booking through their screens, logged in as
 * the seeded student u1001 against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TrainingTest {

    /**
     * Set before every test by login; record reads its lists to see what the app's requests
     * changed.
     */
    private StubServer server;

    /**
     * Runs before each test, so every test starts with the server from server() and a signIn on
     * it.
     */
    @Before
    public void login() {
        server = server();
        signIn(server);
    }

    /**
     * Builds the activity from an explicit intent for its own class and runs setup(), which takes
     * it through create, start and resume and makes it visible, then returns the live instance.
     */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The activity the given one started last, created and shown. */
    static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The same intent is passed on, so the new screen reads the extras the previous screen
            // put in.
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            waitUntil(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure that keeps its cause.
            throw new AssertionError(e);
        }
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the row of a visible list that shows the text. */
    static void clickRow(Activity a, String text) {
        // The first visible RecyclerView whose texts include the text, found depth first.
        RecyclerView rv = find(a.getWindow().getDecorView(), text);
        if (rv == null) {
            // The message lists every text shown, so a failing run tells what was on screen
            // instead.
            throw new AssertionError("no row " + text + " in " + shown(a));
        }
        // Only attached children are checked, so the row must be laid out. The first child whose
        // texts include the text is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree. A RecyclerView matches on all
     * texts beneath it and is returned before its children are searched, so the outermost matching
     * list wins over a nested one.
     */
    private static RecyclerView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && texts(v).contains(text)) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * kind names one of the server's training lists, such as "fixed", "open" or "labs", and the
     * record is looked up by its "id" field.
     */
    JsonObject record(String kind, String id) {
        return StubServer.find(server.list("training", kind), "id", id);
    }

    /**
     * Holds only when the key exists and its array contains the string "u1001". A record that has
     * no such array yet counts as not listed.
     */
    boolean listed(JsonObject c, String key) {
        return c.has(key) && c.getAsJsonArray(key).contains(new JsonPrimitive("u1001"));
    }

    @Test
    public void myFixedCoursesAreFilteredCollectedAndSignedOut() {
        TrainingActivity a = start(TrainingActivity.class);
        waitUntil(() -> shown(a).contains("心肺复苏训练"));
        // Both the titles the search will keep and those it will drop are present before any
        // filter is applied.
        assertTrue(shown(a).containsAll(List.of("外科缝合基础", "静脉穿刺实训", "固定实训", "开放实训")));
        assertFalse(shown(a).contains("清创缝合进阶"));

        EditText search = a.findViewById(R.id.et_search);
        // The filter is applied by the IME search action rather than by typing, so each search is
        // followed by a wait for a title to disappear or appear.
        search.setText("缝合");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !shown(a).contains("心肺复苏训练"));
        assertTrue(shown(a).contains("外科缝合基础"));

        search.setText("心肺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shown(a).contains("心肺复苏训练"));
        clickRow(a, "心肺复苏训练");
        Activity detail = next(a);
        waitUntil(() -> shown(detail).contains("快捷签退"));
        assertTrue(shown(detail).containsAll(List.of("开课中...", "李秀梅", "技能中心205")));

        // Collecting adds u1001 to f2's "collectors" on the server, and the wait polls the server
        // rather than the screen.
        detail.findViewById(R.id.btn_collect).performClick();
        waitUntil(() -> listed(record("fixed", "f2"), "collectors"));

        // On this running course btn_cancel is the quick sign-out. It records u1001 under
        // "signedOut" and then opens a result screen, which next picks up.
        detail.findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> listed(record("fixed", "f2"), "signedOut"));
        Activity done = next(detail);
        assertTrue(shown(done).contains("快捷签退成功"));
    }

    @Test
    public void collectTappedBeforeTheCourseArrivesWaitsForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("id", "f2").putExtra("ennm", TrainingActivity.TrainingListEnum.FIXED).putExtra("index", 0);
        Activity detail;
        // the stand-in answers once the tap is made
        synchronized (server) {
            // Setup and the tap both happen while this thread holds the server object's monitor.
            // The assertion below expects that tapping collect before the course has loaded does
            // not collect f2.
            detail = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
            detail.findViewById(R.id.btn_collect).performClick();
        }
        waitUntil(() -> shown(detail).contains("快捷签退"));
        assertFalse(listed(record("fixed", "f2"), "collectors"));
    }

    @Test
    public void openCourseIsAppliedForAndCancelled() {
        TrainingListTotalActivity a = start(TrainingListTotalActivity.class);
        waitUntil(() -> shown(a).contains("气道管理工作坊"));
        // o1 has two places and one taken
        clickRow(a, "腹腔镜模拟操作");
        Activity detail = next(a);
        waitUntil(() -> shown(detail).contains("立即报名"));
        // Whole-entry matches for the taken and total places of o1, as the comment above gives
        // them.
        assertTrue(shown(detail).containsAll(List.of("1", "2")));
        detail.findViewById(R.id.btn_next).performClick();
        // Applying closes the detail screen before the result screen is followed.
        waitUntil(() -> detail.isFinishing());
        // Equality on the full list, so the result screen must show exactly these three texts in
        // this order.
        assertEquals(List.of("关闭", "腹腔镜模拟操作已报名", "查看课程"), shown(next(detail)));
        assertTrue(listed(record("open", "o1"), "applicants"));

        // now full for the others, applied for me, and in my open list
        TrainingActivity mine = start(TrainingActivity.class);
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.vp)).setCurrentItem(1);
        waitUntil(() -> shown(mine).contains("腹腔镜模拟操作"));
        clickRow(mine, "腹腔镜模拟操作");
        Activity again = next(mine);
        waitUntil(() -> shown(again).contains("取消报名"));
        assertTrue(shown(again).contains("已报名"));
        // Cancelling goes through a separate confirm screen. The server drops u1001 from o1's
        // "applicants" only after btn_confirm there.
        again.findViewById(R.id.btn_cancel).performClick();
        Activity cancel = next(again);
        cancel.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> shown(cancel).contains("取消预约成功"));
        assertFalse(listed(record("open", "o1"), "applicants"));
    }

    @Test
    public void openCoursesOfADayShowInCalendarMode() {
        TrainingListTotalActivity a = start(TrainingListTotalActivity.class);
        waitUntil(() -> shown(a).contains("气道管理工作坊"));
        a.findViewById(R.id.btn_calendar).performClick();
        // rv_day is looked up once, after the switch to calendar mode. It must show 今日开放示教 and not
        // the list-mode title 气道管理工作坊.
        View day = a.findViewById(R.id.rv_day);
        waitUntil(() -> texts(day).contains("今日开放示教"));
        assertFalse(texts(day).contains("气道管理工作坊"));
    }

    @Test
    public void teachersOfAFinishedCourseAreEvaluated() {
        TrainingActivity a = start(TrainingActivity.class);
        waitUntil(() -> shown(a).contains("外科缝合基础"));
        clickRow(a, "外科缝合基础");
        Activity detail = next(a);
        waitUntil(() -> shown(detail).contains("立即评价"));
        detail.findViewById(R.id.btn_next).performClick();
        Activity form = next(detail);
        // The form names both teachers of f1, and the rating pages below go through them in turn.
        waitUntil(() -> shown(form).contains("王建国,李秀梅"));

        // submitting with a teacher unrated is refused with the server's message
        rateAll(form, 4);
        form.findViewById(R.id.btn_next).performClick();
        // Waits for the second teacher's page, where btn_submit becomes enabled.
        waitUntil(() -> shown(form).contains("李秀梅") && form.findViewById(R.id.btn_submit).isEnabled());
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "请为每位老师的每一项评分".equals(toast()));
        // The refused submit leaves f1 unmarked on the server.
        assertFalse(listed(record("fixed", "f1"), "evaluated"));

        // Rates the second teacher's page, so every item of both teachers now has a rating.
        rateAll(form, 5);
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(form::isFinishing);
        assertTrue(shown(next(form)).contains("评价成功"));
        assertTrue(listed(record("fixed", "f1"), "evaluated"));
        // Exactly one stored evaluation shows that the refused attempt saved nothing.
        assertEquals(1, server.list("training", "evaluationRecords").size());
    }

    /**
     * Waits for exactly three attached rows, one per rated item, then sets each row's RatingBar rb
     * to the given stars.
     */
    private static void rateAll(Activity form, float stars) {
        RecyclerView rv = form.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 3);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ((RatingBar) rv.getChildAt(i).findViewById(R.id.rb)).setRating(stars);
        }
    }

    /**
     * Takes the first text of the latest toast's view, or null when no toast has been shown.
     * Callers poll until it equals the expected message.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : texts(ShadowToast.getLatestToast().getView()).stream().findFirst().orElse(null);
    }

    @Test
    public void labSessionIsBookedCancelledAndSignedOut() {
        LabListMineActivity a = start(LabListMineActivity.class);
        waitUntil(() -> shown(a).contains("护理技能开放实验"));
        // u1001's own list holds only the running lab l3 before booking, not l2.
        assertFalse(shown(a).contains("生理学实验"));

        a.findViewById(R.id.btn_apply).performClick();
        Activity total = next(a);
        waitUntil(() -> shown(total).contains("生理学实验"));
        clickRow(total, "生理学实验");
        Activity detail = next(total);
        waitUntil(() -> shown(detail).contains("立即预约"));
        detail.findViewById(R.id.btn_next).performClick();
        waitUntil(detail::isFinishing);
        assertTrue(shown(next(detail)).contains("生理学实验已预约"));
        // Booking adds u1001 to lab l2's "applicants".
        assertTrue(listed(record("labs", "l2"), "applicants"));

        // A new instance of the my-labs screen, so its list is loaded after the booking.
        LabListMineActivity mine = start(LabListMineActivity.class);
        waitUntil(() -> shown(mine).contains("生理学实验"));
        clickRow(mine, "生理学实验");
        Activity booked = next(mine);
        waitUntil(() -> shown(booked).contains("取消预约"));
        booked.findViewById(R.id.btn_cancel).performClick();
        Activity cancel = next(booked);
        cancel.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> shown(cancel).contains("取消预约成功"));
        assertFalse(listed(record("labs", "l2"), "applicants"));

        // The same my-labs instance is used again to reach the running lab l3 for sign-out.
        clickRow(mine, "护理技能开放实验");
        Activity running = next(mine);
        waitUntil(() -> shown(running).contains("快捷签退"));
        running.findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> listed(record("labs", "l3"), "signedOut"));
        // Signing out adds u1001 to l3's "signedOut", and the result screen offers the way back to
        // the bookings.
        assertTrue(shown(next(running)).containsAll(List.of("快捷签退成功", "查看我的实验预约")));
    }

    @Test
    public void materialsOpenInTheirViewers() {
        TrainingActivity a = start(TrainingActivity.class);
        waitUntil(() -> shown(a).contains("外科缝合基础"));
        clickRow(a, "外科缝合基础");
        Activity detail = next(a);
        waitUntil(() -> shown(detail).contains("查看更多"));
        assertTrue(shown(detail).containsAll(List.of("缝合示教视频", "器械摆放图")));
        // The detail screen shows only some of the materials. The full list comes from btn_more.
        assertFalse(shown(detail).contains("考核评分表"));
        detail.findViewById(R.id.btn_more).performClick();
        Activity all = next(detail);
        assertTrue(all instanceof ResActivity);
        waitUntil(() -> shown(all).containsAll(List.of("缝合示教视频", "考核评分表", "病例资料包")));

        // video: played from the stand-in's file once the player has its source
        clickRow(all, "缝合示教视频");
        // The intent is only peeked so that its video_url can be registered with ShadowMediaPlayer
        // before next creates the player. A duration of 65000 ms is 65 s, shown as 01:05.
        Intent video = shadowOf(all).peekNextStartedActivity();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStringExtra("video_url")), new ShadowMediaPlayer.MediaInfo(65000, 0));
        Activity player = next(all);
        waitUntil(() -> shown(player).contains("01:05"));

        // office file: downloaded, then shown by the reader
        clickRow(all, "考核评分表");
        Activity office = next(all);
        // The file name is searched inside the joined texts, because it sits within a longer text.
        waitUntil(() -> String.join(" ", shown(office)).contains("score-sheet.docx"));

        // pdf: downloaded to the pdf folder for the renderer
        clickRow(all, "缝合操作规范");
        next(all);
        // Polls until the downloaded file exists with some bytes in the pdf folder that ZYFile
        // makes.
        File pdf = new File(ZYFile.getInstance().createLocalDir("pdf"), "suture-standard.pdf");
        waitUntil(() -> pdf.length() > 0);

        // a file without a known type: the viewer's own message
        clickRow(all, "病例资料包");
        next(all);
        // The toast is shown by the opened viewer, which is why next(all) still runs first.
        waitUntil(() -> "文件不存在或已损坏".equals(toast()));
    }

    @Test
    public void myCoursesAndTheirMaterialsAreBuiltAgainAfterRotation() {
        // The controllers are kept so that both screens can be recreated, as on rotation.
        ActivityController<TrainingActivity> mine = Robolectric.buildActivity(TrainingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class)).setup();
        // Recreated straight after setup, before the list has loaded, so the new instance must
        // load it again.
        mine.recreate();
        TrainingActivity a = mine.get();
        waitUntil(() -> shown(a).contains("外科缝合基础"));
        clickRow(a, "外科缝合基础");
        // No wait is needed, because clickRow has already started the detail activity.
        Intent intent = shadowOf(a).getNextStartedActivity();
        ActivityController<TrainingDetailActivity> detail = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup();
        waitUntil(() -> shown(detail.get()).contains("缝合示教视频"));
        // After recreation, get() returns the new instance, which must rebuild both the materials
        // and the more button.
        detail.recreate();
        waitUntil(() -> shown(detail.get()).containsAll(List.of("查看更多", "缝合示教视频")));
    }
}
