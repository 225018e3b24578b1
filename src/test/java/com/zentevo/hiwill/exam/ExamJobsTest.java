/*
 * Robolectric tests of the exam module, plus the UI helpers that CalendarTest and CourseJobsTest
 * import. Before each test a fresh StubServer is started and signed in, and listeners left on the
 * HWExamTimer singleton are removed and its timer ended, since earlier tests' screens are never
 * destroyed. Screens are reached as a user reaches them: fromTile opens the main screen and clicks
 * a home tile, and next builds the activity the previous screen started, synchronized on the
 * object StubServer.startForTests returns. find matches a visible TextView by exact text, inRow
 * and clickRow climb from it to its RecyclerView row, and click idles the looper 400 ms on each
 * side. Results are checked both on screen and in server state read through ExamState.
 */
package com.zentevo.hiwill.exam;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.home.exam.ExamActivity;
import com.zentevo.hiwill.ui.home.exam.exercise.ExerciseActivity;
import com.zentevo.hiwill.ui.home.exam.mistake.MistakeGroupActivity;
import com.zentevo.hiwill.util.HWExamTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.ExamState;
import stubserver.StubServer;

/**
 * Exams, results, self-built exercises and the mistake book, from their first screens, against the
 * stand-in server as the seeded student u1001.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
    private StubServer server;

    @Before
    public void login() {
        server = server();
        signIn(server);
        // screens of earlier tests are never destroyed; their timer listeners go
        HWExamTimer.getInstance().removeExamTimerListener(true).removeExamTimerListener(false).endTimer();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // An explicit intent for the class gives the screen a non-null getIntent; setup takes it
        // through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The module screen that a home tile opens, as a user reaches it from the main screen. */
    public static Activity fromTile(String title) {
        com.zentevo.hiwill.ui.MainActivity main = start(com.zentevo.hiwill.ui.MainActivity.class);
        waitUntil(() -> shown(main).contains(title));
        View tile = find(main.getWindow().getDecorView(), title);
        while (!(tile instanceof com.zentevo.hiwill.view.HomeButtonView)) tile = (View) tile.getParent();
        click(tile);
        return next(main);
    }

    /** The screen the activity opened last, created and resumed. */
    public static Activity next(Activity from) {
        // peek waits without consuming; the get below consumes the intent, so the next call sees
        // the screen started after it.
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // replies wait until the screen is on the window, as they always do on a device
            synchronized (StubServer.startForTests()) {
                // The screen is built and set up while holding the monitor of the object that
                // StubServer.startForTests returns.
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test rather than being thrown as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    public static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The text of the latest toast; the app's toasts are a custom view. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // null means no toast has been shown yet; callers compare with equals on a constant, which
        // then gives false.
        if (t == null) return null;
        // A toast without a view falls back to the shadow's text; otherwise the text comes from
        // the custom view's R.id.tv.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.tv)).getText().toString();
    }

    public static List<String> shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** Clicks as a user does: after the screen's short delays (animations, debounce) have passed. */
    public static void click(View v) {
        // Idling 400 ms first lets an earlier click's debounce window and animations expire;
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails; the second idle runs what the click posted.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    public static View find(View root, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        // findViewsWithText also returns views whose text merely contains the query, ignoring
        // case; the loop keeps only a visible exact match, so a search for "病例讨论" skips "病例讨论准备".
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        }
        // Reached when no shown TextView matches exactly, including when matches are all hidden.
        throw new AssertionError("no view shows " + text);
    }

    /** The view with the id inside the list row that shows the text. */
    public static View inRow(View root, String text, int id) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns null if that row holds no view with the id.
        return v.findViewById(id);
    }

    private static void choose(Activity a, String optionId) {
        // Options are drawn after the question loads, so this waits until the tagged option both
        // exists and is visible.
        waitUntil(() -> a.getWindow().getDecorView().findViewWithTag(optionId) != null
                && a.getWindow().getDecorView().findViewWithTag(optionId).isShown());
        click(a.getWindow().getDecorView().findViewWithTag(optionId));
    }

    private Activity startExam(String name) {
        // Opens the exam list from its tile, checks that the intro shows a timed 30-minute exam,
        // and returns the question screen that the start button opens.
        Activity list = fromTile("考试");
        waitUntil(() -> shown(list).contains(name));
        clickRow(list.findViewById(R.id.vp), name);
        Activity intro = next(list);
        assertTrue(shown(intro).contains("限时考"));
        assertTrue(shown(intro).contains("30分钟"));
        click(intro.findViewById(R.id.btn_start));
        return next(intro);
    }

    @Test
    public void timedExamIsAnsweredThroughTheCardAndScored() {
        Activity q = startExam("内科学期中考试");
        waitUntil(() -> shown(q).contains("1、成人正常静息心率的范围是"));
        // One second of looper time ticks the 30-minute countdown from 30:00 to 29:59.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shown(q).contains("倒计时 29:59"));
        choose(q, "q1b");
        click(q.findViewById(R.id.btn_next));
        choose(q, "q2b");
        click(q.findViewById(R.id.btn_next));
        choose(q, "q3a");
        choose(q, "q3b");
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> shown(q).contains("试题完成"));
        choose(q, "q4b");
        click(q.findViewById(R.id.btn_next));
        // The answer card shows all four questions answered before submission.
        Activity card = next(q);
        assertTrue(shown(card).contains("4/4"));
        click(card.findViewById(R.id.btn_submit));
        Activity end = next(card);
        // The end screen is ready once a line starts with its timing notice.
        waitUntil(() -> shown(end).stream().anyMatch(t -> t.startsWith("本次考试将于")));
        JsonObject exam = ExamState.exam(server, "e1");
        // q3 misses an option: 3 of 4 right
        assertEquals(75, exam.get("score").getAsInt());
        // examResult is 2 for this score.
        assertEquals(2, exam.get("examResult").getAsInt());
    }

    @Test
    public void overtimeSubmitsTheAnswersGivenAndShowsItsHint() {
        Activity q = startExam("内科学期中考试");
        choose(q, "q1b");
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> shown(q).contains("2、图中所示的心电图波形为"));
        // 31 minutes passes the 30-minute limit; only q1 was answered, so the score is one of four
        // questions at 25 each, 25.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.MINUTES);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Consumes the screen opened by the forced submission before the score is read.
        next(q);
        assertEquals(25, ExamState.exam(server, "e1").get("score").getAsInt());
    }

    @Test
    public void overtimeReachedWhileAwaySubmitsOnReturn() {
        Activity q = startExam("内科学期中考试");
        choose(q, "q1b");
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> shown(q).contains("2、图中所示的心电图波形为"));
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pausing through Instrumentation lets the limit pass while the screen is not resumed; the
        // overtime dialog must then appear on resume.
        phone.callActivityOnPause(q);
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.MINUTES);
        phone.callActivityOnResume(q);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        next(q);
        assertEquals(25, ExamState.exam(server, "e1").get("score").getAsInt());
    }

    @Test
    public void aTypeCannotBeLeftUnansweredWhenTheExamForbidsIt() {
        Activity q = startExam("内科学期中考试");
        waitUntil(() -> shown(q).contains("1、成人正常静息心率的范围是"));
        // Leaving q1 blank still moves on to question 2; the following press is refused with a
        // toast and the screen stays on question 2.
        click(q.findViewById(R.id.btn_next));
        waitUntil(() -> shown(q).contains("2、图中所示的心电图波形为"));
        click(q.findViewById(R.id.btn_next));
        assertEquals("当前题型未全部作答！", toast());
        assertTrue(shown(q).contains("2、图中所示的心电图波形为"));
    }

    @Test
    public void resultsShowScoreRankAndMistakesThatGoToAMistakeGroup() {
        ExamActivity list = start(ExamActivity.class);
        // Page 1 of the ViewPager holds results, where the graded exam is listed.
        list.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp).setCurrentItem(1);
        waitUntil(() -> shown(list).contains("诊断学单元测验"));
        clickRow(list.findViewById(R.id.vp), "诊断学单元测验");
        Activity grade = next(list);
        waitUntil(() -> shown(grade).contains("不合格"));
        // The grade screen shows score 50 and rank 3 out of 4.
        assertTrue(shown(grade).containsAll(List.of("50", "第3名", "/共4名")));
        click(grade.findViewById(R.id.btn_exam));
        Activity browse = next(grade);
        waitUntil(() -> shown(browse).contains("X型题 共1题 每题25分 共25分"));
        // next consumes started screens in order, so browse and mistakes are each taken from the
        // grade screen after their own click.
        click(grade.findViewById(R.id.btn_mistake));
        Activity mistakes = next(grade);
        // The mistakes screen reports 1 wrong out of 2.
        waitUntil(() -> shown(mistakes).contains("错1题/共2题"));
        clickRow(mistakes.findViewById(R.id.rv), "X型题");
        Activity question = next(mistakes);
        waitUntil(() -> shown(question).contains("1、属于心肺复苏基本步骤的有"));
        assertTrue(shown(question).contains("正确答案：A,B,C"));
        click(question.findViewById(R.id.btn_collect));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> shown(dialog).contains("易错题"));
        clickRow(dialog.findViewById(R.id.rv), "易错题");
        click(dialog.findViewById(R.id.btn_complete));
        // Group g1 starts with one seeded follow, the one the mistake-group test unfollows, so the
        // new follow on q3 is the second entry.
        waitUntil(() -> ExamState.follows(server, "g1").size() == 2);
        assertEquals("q3", ExamState.follows(server, "g1").get(1).get("questionId").getAsString());
    }

    @Test
    public void exerciseIsBuiltFromTheLibraryAnsweredAndCounted() {
        ExerciseActivity list = start(ExerciseActivity.class);
        waitUntil(() -> shown(list).contains("呼吸系统练习"));
        click(list.findViewById(R.id.btn_create));
        Activity create = next(list);
        waitUntil(() -> shown(create).contains("内科学"));
        click(inRow(create.getWindow().getDecorView(), "内科学", R.id.rl_name));
        waitUntil(() -> shown(create).contains("循环系统"));
        // the level below is covered, not drawn under the new one
        assertFalse(shown(create).contains("外科学"));
        click(inRow(create.getWindow().getDecorView(), "循环系统", R.id.iv_select));
        click(create.findViewById(R.id.btn_confirm));
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint dialog's text includes "2" before the name is asked for.
        assertTrue(shown(hint).contains("2"));
        click(hint.findViewById(R.id.btn_confirm));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("循环练习");
        click(name.findViewById(R.id.btn_confirm));
        Activity q = next(create);
        waitUntil(() -> shown(q).contains("[A1题型]成人正常静息心率的范围是"));
        choose(q, "q1a");
        // A wrong answer raises the mistake counter to 1 as soon as it is chosen.
        waitUntil(() -> "1".contentEquals(q.<TextView>findViewById(R.id.tv_mistake).getText()));
        click(q.findViewById(R.id.btn_next));
        choose(q, "q2b");
        // On the last question the next button reads "完成" and is only pressed once enabled.
        waitUntil(() -> "完成".contentEquals(q.<TextView>findViewById(R.id.btn_next).getText())
                && q.findViewById(R.id.btn_next).isEnabled());
        click(q.findViewById(R.id.btn_next));
        Activity stats = next(q);
        // One right out of two gives 50%, and the server stores both answers under the exercise's
        // name.
        assertTrue(shown(stats).contains("50%"));
        JsonObject ex = ExamState.exercise(server, "循环练习");
        assertEquals(2, ex.getAsJsonObject("answers").size());
        // the wrong one can be followed into a group
        click(stats.findViewById(R.id.btn_mistake_question));
        Activity wrong = next(stats);
        click(wrong.findViewById(R.id.btn_collect));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> shown(dialog).contains("默认分组"));
        clickRow(dialog.findViewById(R.id.rv), "默认分组");
        click(dialog.findViewById(R.id.btn_complete));
        // The wrong question is the only follow in the default group.
        waitUntil(() -> ExamState.follows(server, "default").size() == 1);
    }

    @Test
    public void exerciseIsRenamedAndDeleted() {
        ExerciseActivity list = start(ExerciseActivity.class);
        waitUntil(() -> shown(list).contains("呼吸系统练习"));
        click(inRow(list.getWindow().getDecorView(), "呼吸系统练习", R.id.btn_rename));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("");
        // An empty name keeps confirm disabled.
        assertFalse(name.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) name.findViewById(R.id.et_name)).setText("呼吸急救练习");
        click(name.findViewById(R.id.btn_confirm));
        waitUntil(() -> shown(list).contains("呼吸急救练习"));
        assertEquals("呼吸急救练习", ExamState.exercise(server, "呼吸急救练习").get("name").getAsString());
        click(inRow(list.getWindow().getDecorView(), "呼吸急救练习", R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // ExamState.exercise returns null once no exercise has that name.
        waitUntil(() -> ExamState.exercise(server, "呼吸急救练习") == null);
    }

    @Test
    public void mistakeGroupsAreCreatedReviewedAndDeleted() {
        org.robolectric.android.controller.ActivityController<MistakeGroupActivity> c;
        // Like next, the screen is set up while holding a lock, here the test's own server object.
        synchronized (server) {
            c = Robolectric.buildActivity(MistakeGroupActivity.class).setup();
        }
        MistakeGroupActivity groups = c.get();
        waitUntil(() -> shown(groups).contains("易错题"));
        click(groups.findViewById(R.id.btn_new));
        Activity create = next(groups);
        ((EditText) create.findViewById(R.id.et)).setText("易错题");
        click(create.findViewById(R.id.btn_confirm));
        // A duplicate group name is refused with a toast and the create screen stays open for a
        // second try.
        waitUntil(() -> "分组名称已存在".equals(toast()));
        ((EditText) create.findViewById(R.id.et)).setText("心电图");
        click(create.findViewById(R.id.btn_confirm));
        waitUntil(create::isFinishing);
        // Pausing and resuming the groups screen reloads its list, so the new group appears.
        c.pause().resume();
        MistakeGroupActivity again = groups;
        waitUntil(() -> shown(again).contains("心电图"));
        // the seeded follow in 易错题 is reviewed and unfollowed
        click(inRow(again.getWindow().getDecorView(), "易错题", R.id.btn_next));
        Activity review = next(again);
        waitUntil(() -> shown(review).contains("图中所示的心电图波形为"));
        click(review.findViewById(R.id.btn_collect));
        waitUntil(review::isFinishing);
        // Unfollowing from the review screen closes it and leaves g1 with no follows.
        assertTrue(ExamState.follows(server, "g1").isEmpty());
        click(inRow(again.getWindow().getDecorView(), "心电图", R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // the screen's reply is waited for, so that it does not reach the next test
        waitUntil(() -> "删除成功".equals(toast()) && !shown(again).contains("心电图"));
        // The server no longer lists the deleted group's name.
        assertFalse(ExamState.groupNames(server).contains("心电图"));
    }
}
