/*
 * Robolectric tests for the virtual-simulation screens against a StubServer: case list and filter,
 * project detail with its app download, attempt results, course detail and exams. Login stores a
 * token issued for u1001 straight into HWDataStorage, and report reuses that token to post scores
 * over HTTP the way the simulation app does. Screens are built directly from intents carrying the
 * extras they read, then checked by their shown texts, while exam sittings are read back from the
 * server's "virtual" lists. The local waitUntil idles the main looper 20 ms per check, so delayed
 * work comes due.
 */
package com.zentevo.hiwill.virtual;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.MainActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity;
import com.zentevo.hiwill.util.HWDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity;

import java.util.List;

import stubserver.StubServer;

/**
 * The simulation-training jobs against the stand-in server, logged in as the seeded student u1001.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VirtualTrainingTest {

    private StubServer server;

    @Before
    public void login() {
        server = server();
        // The token is saved directly, with no sign-in screen, and report sends it as its "token"
        // header.
        HWDataStorage.getInstance().saveToken(server.issue("u1001").token());
    }

    /** Runs the main looper, its clock moving, until the condition holds. */
    private static void waitUntil(java.util.function.BooleanSupplier condition) {
        // Each check first idles the main looper for 20 ms of clock time and then evaluates the
        // condition. A post due 1 s later therefore runs after about 50 checks.
        com.zentevo.hiwill.TestSupport.waitUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key, value pairs, so their count must be even. For example, start(X,
        // "examId", "vs1") puts the string "vs1" under "examId".
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void casesAreListedSearchedAndFiltered() {
        MainActivity a = start(MainActivity.class);
        waitUntil(() -> shown(a).contains("骨折固定"));
        assertTrue(shown(a).contains("心肺复苏"));
        EditText search = a.findViewById(R.id.et_search);
        search.setText("缝合");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !shown(a).contains("骨折固定"));
        assertTrue(shown(a).contains("清创缝合"));
        // btn_delete clears the search, bringing back the full list.
        a.findViewById(R.id.btn_delete).performClick();
        waitUntil(() -> shown(a).contains("骨折固定"));
        // the filter screen: subject 外科, classify 骨科
        a.findViewById(R.id.btn_filter).performClick();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(a).getNextStartedActivityForResult();
        TrainingFilterActivity f = Robolectric.buildActivity(TrainingFilterActivity.class, asked.intent).setup().get();
        waitUntil(() -> shown(f).contains("外科"));
        // The third subject chip, which per the comment above is 外科. The classify list then
        // reloads with 骨科 and without 呼吸.
        f.<RecyclerView>findViewById(R.id.rv_subject).getChildAt(2).findViewById(R.id.fl).performClick();
        waitUntil(() -> shown(f).contains("骨科") && !shown(f).contains("呼吸"));
        // The third classify chip, 骨科.
        f.<RecyclerView>findViewById(R.id.rv_subject_classify).getChildAt(2).findViewById(R.id.fl).performClick();
        f.findViewById(R.id.btn_confirm).performClick();
        // Delivers the filter's result code and data to the main screen as the system would, and
        // the list then keeps only matching cases.
        Shadows.shadowOf(a).receiveResult(asked.intent, Shadows.shadowOf(f).getResultCode(), Shadows.shadowOf(f).getResultIntent());
        waitUntil(() -> !shown(a).contains("心肺复苏"));
        assertTrue(shown(a).contains("骨折固定"));
    }

    @Test
    public void projectShowsRecordsAndOffersTheSimulationAppDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("trainingId", "vp1").putExtra("trainingModule", 1);
        TrainingDetailActivity a = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        waitUntil(() -> shown(a).contains("VS-001"));
        a.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tl).getTabAt(1).select();
        // On the second tab, the records list must show exactly two 查看 buttons.
        waitUntil(() -> shown(a).stream().filter("查看"::equals).count() == 2);
        assertTrue(shown(a).contains("80分"));
        // no app answers the scheme, so the download dialog opens
        waitUntil(() -> {
            // The tap is repeated on every check, so an early tap that opens no dialog is retried.
            a.findViewById(R.id.btn_learn).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 是: the app is downloaded from the stand-in and handed to the installer
        org.robolectric.shadows.ShadowStatFs.registerStats(com.zentevo.base.util.ZYFile.getLocalDir(), 1000, 1000, 1000);
        // Drops intents started earlier, so the intent read below is one started after the confirm
        // tap.
        Shadows.shadowOf(a).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(a).getNextStartedActivity();
        // The installer intent must carry the APK MIME type and point at the downloaded
        // HIWILL-VS.apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("HIWILL-VS.apk"));
    }

    @Test
    public void attemptResultShowsItemScoresAndTests() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingResultActivity.class)
                .putExtra("recordId", "va2").putExtra("trainingModule", 1);
        TrainingResultActivity a = Robolectric.buildActivity(TrainingResultActivity.class, intent).setup().get();
        waitUntil(() -> shown(a).contains("判断意识"));
        assertTrue(shown(a).contains("80"));
        RecyclerView rv = a.findViewById(R.id.rv);
        // RecyclerView lays out only visible rows, so the list is scrolled to its last item before
        // waiting for 课后测试.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> shown(a).contains("课后测试"));
    }

    @Test
    public void courseDetailListsProjectsWithTheirBestScore() {
        CourseDetailActivity a = start(CourseDetailActivity.class, "courseId", "vc1");
        waitUntil(() -> shown(a).contains("哮喘急性发作处理"));
        assertTrue(shown(a).contains("90"));
    }

    @Test
    public void examStartsAndReportedAttemptsFinishIt() {
        ExamDetailActivity a = start(ExamDetailActivity.class, "examId", "vs1");
        waitUntil(() -> shown(a).contains("心肺复苏"));
        // The sitting is looked up once and read again after the reports below. Opening the exam
        // must have set its status to 1.
        JsonObject sitting = StubServer.find(server.list("virtual", "sittings"), "id", "vs1");
        assertEquals(1, sitting.get("status").getAsInt());
        assertNotNull(a.<android.widget.TextView>findViewById(R.id.tv_countdown).getText());
        // the simulation app reports both projects; the sitting is then finished and scored
        report("vp1", "vsp1", "{\"vp1i1a\":10,\"vp1i1b\":10,\"vp1i2a\":20,\"vp1i2b\":20,\"vp1i3a\":20}");
        report("vp2", "vsp2", "{\"vp2i1a\":30,\"vp2i1b\":30,\"vp2i2a\":20}");
        // After both projects are reported, the sitting's status is expected to be 2.
        assertEquals(2, sitting.get("status").getAsInt());
        ExamResultActivity r = start(ExamResultActivity.class, "examId", "vs1");
        // 80 x 60% + 80 x 40%
        waitUntil(() -> shown(r).contains("80.0"));
    }

    @Test
    public void finishedExamShowsAverageScore() {
        ExamResultActivity a = start(ExamResultActivity.class, "examId", "vs2");
        waitUntil(() -> shown(a).contains("外科操作考试"));
        assertTrue(shown(a).contains("81.0"));
    }

    @Test
    public void doneExamProjectCannotStartAgain() {
        ExamDetailActivity a = start(ExamDetailActivity.class, "examId", "vs1");
        waitUntil(() -> shown(a).contains("心肺复苏"));
        // An empty score object is enough to report vp1 as done.
        report("vp1", "vsp1", "{}");
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.btn_start).performClick();
        // The first row is vp1, whose start must be refused with this toast.
        waitUntil(() -> "该项目已完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Posts JSON of projectId, examProjectId and scores, with scores inserted verbatim as a JSON
     * object. The host comes from the hiwill.api.host property, falling back to the default.
     */
    private void report(String projectId, String examProjectId, String scores) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("hiwill.api.host", "http://127.0.0.1:18089/upg/api/app/") + "v1/simulation/training").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", HWDataStorage.getInstance().getToken());
            c.getOutputStream().write(("{\"projectId\":\"" + projectId + "\",\"examProjectId\":\"" + examProjectId
                    + "\",\"scores\":" + scores + "}").getBytes("UTF-8"));
            // The substring test fails for any code starting with 4. For example, a reply of
            // {"code":401} contains "code":4 and fails the test. An HTTP error status makes
            // getInputStream throw, and that becomes an AssertionError below.
            assertFalse(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":4"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listsThatFailToLoadStopSpinning() {
        // a broken record: the case, task and exam lists each fail on the stand-in
        for (String list : List.of("projects", "courses", "sittings")) {
            // A JsonNull appended to each list makes the case, task and exam list requests fail,
            // as the comment above says.
            server.list("virtual", list).add(com.google.gson.JsonNull.INSTANCE);
        }
        MainActivity a = start(MainActivity.class);
        // For each bottom tab, the visible refresh layouts are collected after the switch. Every
        // one of them must stop refreshing once its failed load returns.
        for (int tab : new int[] {R.id.rb_home, R.id.rb_course, R.id.rb_exam}) {
            a.findViewById(tab).performClick();
            // One check's 20 ms idle lets the tab switch settle before its views are searched.
            waitUntil(() -> true);
            List<com.drake.brv.PageRefreshLayout> pulled = new java.util.ArrayList<>();
            collect(a.getWindow().getDecorView(), pulled);
            // A tab with no visible refresh layout would pass the wait below trivially, so at
            // least one is required.
            assertFalse(pulled.isEmpty());
            pulled.forEach(com.drake.brv.PageRefreshLayout::autoRefresh);
            waitUntil(() -> pulled.stream().noneMatch(com.drake.brv.PageRefreshLayout::isRefreshing));
        }
    }

    /** The pull-to-refresh lists on screen. */
    private static void collect(android.view.View v, List<com.drake.brv.PageRefreshLayout> out) {
        // isShown is false when this view or any ancestor is hidden or detached, so lists on other
        // tabs are skipped. The search does not descend into a matched layout.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof com.drake.brv.PageRefreshLayout) {
            out.add((com.drake.brv.PageRefreshLayout) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
