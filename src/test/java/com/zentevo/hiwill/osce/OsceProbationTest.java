/*
 * Robolectric tests that drive the OSCE exam screens and the trial-lecture timeline screens
 * against the StubServer, signed in before each test. Each test builds a screen and polls until
 * the server's data shows in the pages of its ViewPager. Rows are then clicked through open(),
 * which takes the intent the click recorded and builds the screen it names. The last test grows
 * the server's exam list before the screen is built, then checks paging after a recreate.
 */
package com.zentevo.hiwill.osce;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.home.osce.OSCEActivity;
import com.zentevo.hiwill.ui.home.osce.detail.OSCEDetailActivity;
import com.zentevo.hiwill.ui.home.osce.detail.OSCEScoreActivity;
import com.zentevo.hiwill.ui.home.osce.detail.score.OSCEScoreDetailActivity;
import com.zentevo.hiwill.ui.home.probation.ProbationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/**
 * OSCE exams and trial lectures against the stand-in server, logged in as the seeded student u1001.
 */
@RunWith(RobolectricTestRunner.class)
public class OsceProbationTest {

    @Before
    public void login() {
        // Runs before each test builds its activity, so every request the screen makes carries the
        // signed-in session.
        signIn(server());
    }

    static List<String> shown(Activity a) {
        // Reads every text under the window's root view, so an assertion sees all of the screen's
        // views at once rather than one page.
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks row i of the list and opens the screen it started. */
    static Activity open(Activity from, RecyclerView rv, int i) {
        // The row must already be bound and laid out; otherwise the lookup gives null and the
        // click throws.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Robolectric records started intents instead of launching them; this takes the oldest
        // unread one, so each click's intent is read once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent itself, so callers can check afterwards which screen a
        // row led to; setup() runs create, start and resume.
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name is turned back into a class; a name that cannot be loaded
            // fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void osceExamsDetailAndStationScores() {
        OSCEActivity a = Robolectric.buildActivity(OSCEActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp);
        // Page 0 holds the exams still to do; polling lets the server's reply arrive and bind
        // before anything is asserted.
        waitUntil(() -> texts(vp.getChildAt(0)).contains("外科OSCE考核"));
        assertTrue(texts(vp.getChildAt(0)).contains("内科OSCE考核"));
        // A finished exam must not leak into the to-do page.
        assertFalse(texts(vp.getChildAt(0)).contains("急救技能OSCE"));
        RecyclerView pending = vp.getChildAt(0).findViewById(R.id.rv);
        Activity detail = open(a, pending, 0);
        waitUntil(() -> shown(detail).contains("第 2 场"));
        assertTrue(shown(detail).contains("请携带听诊器，提前15分钟到场。"));

        // Page 1 holds finished exams, which load on their own, hence a second wait.
        waitUntil(() -> texts(vp.getChildAt(1)).containsAll(List.of("急救技能OSCE", "妇产科OSCE")));
        RecyclerView finished = ((RecyclerView) vp.getChildAt(1).findViewById(R.id.rv));
        Activity score = open(a, finished, 0);
        assertTrue(score instanceof OSCEScoreActivity);
        // stations 62 + 43, the missed one counts 0
        waitUntil(() -> shown(score).contains("105.0"));
        assertTrue(shown(score).contains("缺考"));

        // The first station row on the score screen opens that station's item-by-item scores.
        Activity station = open(score, score.findViewById(R.id.rv), 0);
        assertTrue(station instanceof OSCEScoreDetailActivity);
        assertTrue(shown(station).containsAll(List.of("心肺复苏", "62.0", "胸外按压", "36.0", "40.0")));

        // a finished exam without scores opens the detail screen
        Activity waiting = open(a, finished, 1);
        // Only a finished exam that has scores opens the score screen, so the second finished row
        // lands on the plain detail screen.
        assertTrue(waiting instanceof OSCEDetailActivity);
    }

    @Test
    public void trialLecturesInThreeTimelines() {
        ProbationActivity a = Robolectric.buildActivity(ProbationActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp);
        // Waits on the first timeline; the later asserts then check teacher, placeholder teacher
        // and department text from the same reply.
        waitUntil(() -> shown(a).contains("高血压的诊断"));
        assertTrue(shown(a).containsAll(List.of("教师:周明", "教师暂定", "阑尾炎", "内科教研室")));

        RecyclerView rv = vp.getChildAt(0).findViewById(R.id.rv);
        ImageView point = rv.getChildAt(0).findViewById(R.id.point_left_0);
        // The first row's left-hand marker must have an image set.
        assertNotNull(point.getDrawable());
        TextView time = rv.getChildAt(1).findViewById(R.id.tv_time_right);
        // The time text starts with the week label and a line break, with more text after it.
        assertTrue(time.getText().toString().startsWith("第4周\n"));

        // Moving to each page makes it load its own timeline, which is awaited by a text only that
        // page shows.
        vp.setCurrentItem(1);
        waitUntil(() -> shown(a).contains("心力衰竭"));
        vp.setCurrentItem(2);
        waitUntil(() -> shown(a).contains("小儿腹泻"));
        // After paging to the last item all three timeline pages are still children of the
        // ViewPager.
        assertEquals(3, vp.getChildCount());
    }

    @Test
    public void osceListPagesOnAndIsBuiltAgainAfterRotation() {
        // 22 exams to do: a page of 20, then 2
        JsonArray exams = StubServer.startForTests().list("osce", "exams");
        for (int i = 0; i < 20; i++) {
            // deepCopy keeps the new id and name off the seeded exam, which is still row 0 of the
            // first page.
            JsonObject exam = exams.get(0).getAsJsonObject().deepCopy();
            exam.addProperty("id", "added" + i);
            exam.addProperty("name", "补考" + i);
            exams.add(exam);
        }
        ActivityController<OSCEActivity> c = Robolectric.buildActivity(OSCEActivity.class).setup();
        // Rebuilding the screen before the first reply is awaited checks that the pages and their
        // lists are made again from scratch.
        c.recreate();
        ViewPager vp = c.get().findViewById(R.id.vp);
        RecyclerView rv = vp.getChildAt(0).findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 20 of the 22 exams.
        waitUntil(() -> list.getData().size() == 20);
        // the list's end shown: the next page is asked for and added below the first
        rv.measure(0, 0);
        // A 100000-pixel-high layout lets every loaded row get a view, the last one included.
        rv.layout(0, 0, 1080, 100000);
        waitUntil(() -> list.getData().size() == 22);
        // Laid out again so the two rows just added get views before their texts are read.
        rv.layout(0, 0, 1080, 100000);
        // One text from the first page and the last added copy prove both pages are in the list.
        assertTrue(texts(rv).containsAll(List.of("内科OSCE考核", "补考19")));
    }
}
