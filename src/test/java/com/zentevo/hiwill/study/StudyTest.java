/*
 * Robolectric tests that run the study screens against the StubServer held in server, signed in
 * before each test. login() registers every lesson file the server serves with ShadowMediaPlayer,
 * then resets the ButterKnife click guard and the four detail-panel singletons, so one test's
 * state does not reach the next. Helpers start a screen from extras, follow the intent a click
 * recorded, click a view by its text and read the latest toast. Assertions go both to the screens
 * and to the server's lists through state(), and to the local database through HWDataStorage. The
 * download tests make lessons fail, pause, resume and delete, checking saved files on disk.
 */
package com.zentevo.hiwill.study;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.laidOutTexts;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.exam.ExamJobsTest;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.ui.study.cache.StudyCacheActivity;
import com.zentevo.hiwill.ui.study.cache.StudyCacheAdapter;
import com.zentevo.hiwill.ui.study.cache.StudyCacheDetailActivity;
import com.zentevo.hiwill.ui.study.cache.StudyCachingActivity;
import com.zentevo.hiwill.ui.study.common.DetailEvaluateFragment;
import com.zentevo.hiwill.ui.study.common.DetailEvaluationFragment;
import com.zentevo.hiwill.ui.study.common.DetailIntroFragment;
import com.zentevo.hiwill.ui.study.common.DetailLessonFragment;
import com.zentevo.hiwill.ui.study.hiwill.HiwillStudiesActivity;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.ui.study.privat.PrivateStudiesActivity;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
import com.zentevo.hiwill.ui.study.search.SearchActivity;
import com.zentevo.hiwill.ui.study.video.StudyVideoActivity;
import com.zentevo.hiwill.util.HWDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import stubserver.StubServer;

/**
 * The study-tab jobs against the stand-in server, logged in as the seeded student u1001 (whose
 * institution has its own courses).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Set in login() and read by state() and the file-removal step, so each test sees the lists
     * its own requests changed.
     */
    private StubServer server;

    @Before
    public void login() throws Exception {
        // The lessons must be registered before any screen asks to play them, so this runs ahead
        // of sign-in.
        server = server();
        // the player's MediaPlayer knows every lesson file the stand-in serves
        for (JsonObject c : StubServer.objects(server.list("study", "courses"))) {
            // Public courses nest lessons inside chapters; each lesson id names a file.
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                ch.getAsJsonObject().getAsJsonArray("lessons").forEach(l -> playable(l.getAsJsonObject().get("id").getAsString()));
            }
        }
        for (JsonObject c : StubServer.objects(server.list("study", "privateCourses"))) {
            // Private courses use the chapter id itself as the playable file's name.
            c.getAsJsonArray("chapters").forEach(ch -> playable(ch.getAsJsonObject().get("id").getAsString()));
        }
        signIn(server);
        // ButterKnife drops clicks until a posted runnable re-enables them; an earlier test's
        // looper may have ended before it ran
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set on the class with a null target.
        enabled.set(null, true);
        // the detail panels are app-wide singletons; each test starts with fresh ones
        for (Class<?> c : new Class<?>[]{DetailLessonFragment.class, DetailIntroFragment.class,
                DetailEvaluateFragment.class, DetailEvaluationFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // The static instance field is cleared so the next getInstance() makes a new fragment
            // with no view left from an earlier test.
            f.set(null, null);
        }
    }

    private static void playable(String lessonId) {
        // The port comes from the hiwill.api.host system property; the URL must match the player's
        // request exactly, since ShadowMediaPlayer looks media up by data source.
        int port = URI.create(System.getProperty("hiwill.api.host")).getPort();
        for (String ext : new String[]{".mp4", ".mp3"}) {
            // Both a video and an audio form are registered, each 600000 ms long (ten minutes,
            // shown as 10′00″) with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + port + "/files/" + lessonId + ext),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
    }

    /**
     * Extras come in key/value pairs, e.g. start(X, "courseId", "c002") puts one string extra; an
     * odd count runs past the array, and a value not Integer, Boolean or String fails its cast.
     */
    private static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                // Unboxing stores the extra as a primitive int, so the screen can read it back
                // with getIntExtra.
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (boolean) (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the last click started, created. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on the class name first, so a click that opened the wrong screen is reported
        // plainly.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast at all this returns null; a toast built with setText has its text here.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A toast with its own view has no plain text, so the texts inside its view are joined.
        return String.join("", texts(t.getView()));
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void search(EditText et, String keyword) {
        et.setText(keyword);
        // Sending the search action runs the field's editor listener as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The view showing this text, clicked where it listens (itself or the row holding it). */
    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View v = ExamJobsTest.find(root, text);
        // Climbs from the text's view until one listens for clicks; if none does, the click lands
        // on the topmost view reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** A click, then the main looper runs (ButterKnife takes clicks again once it has). */
    private static void tap(View v) {
        v.performClick();
        // Running the main looper lets queued replies and the click guard's reset happen before
        // the next step.
        shadowMainLooper().idle();
    }

    /** Picks a subject in the list screen's subject popup (the subjects the stand-in lists). */
    private static void pickSubject(Activity list, String subject) throws Exception {
        tap(list.findViewById(R.id.btn_subject));
        // The popup is held in a private field, read by reflection; the button tap must come first
        // so the popup exists.
        java.lang.reflect.Field popup = list.getClass().getDeclaredField("subjectPopupWindow");
        popup.setAccessible(true);
        View subjects = ((PopupWindow) popup.get(list)).getContentView();
        // Subjects come from the server, so the popup is polled until the wanted one is listed.
        waitUntil(() -> texts(subjects).contains(subject));
        click(subjects, subject);
    }

    private List<JsonObject> state(String key) {
        // Reads one of the server's study lists live, so later changes show on each call.
        return StubServer.objects(server.list("study", key));
    }

    @Test
    public void publicCoursesAreBrowsedAndSearchedWithHistory() throws Exception {
        StudyVideoActivity a = start(StudyVideoActivity.class);
        waitUntil(() -> shown(a).contains("医教无忧"));
        assertTrue(shown(a).contains("院内课程"));
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        waitUntil(() -> shown(a).contains("基础理论"));
        assertTrue(shown(a).contains("10′00″"));
        assertTrue(shown(a).contains("外科无菌技术"));

        tap(a.findViewById(R.id.btn_more_user_course));
        HiwillStudiesActivity list = next(a, HiwillStudiesActivity.class);
        waitUntil(() -> shown(list).contains("静脉穿刺技术"));
        assertTrue(shown(list).contains("体格检查"));
        // The institution's course does not show in the full public list.
        assertFalse(shown(list).contains("外科无菌技术"));
        pickSubject(list, "外科学");
        waitUntil(() -> !shown(list).contains("体格检查"));
        assertTrue(shown(list).contains("静脉穿刺技术"));
        pickSubject(list, "全部");
        waitUntil(() -> shown(list).contains("体格检查"));
        search(list.findViewById(R.id.et_search), "静脉");
        waitUntil(() -> !shown(list).contains("体格检查"));
        assertTrue(shown(list).contains("静脉穿刺技术"));

        tap(a.findViewById(R.id.btn_search));
        SearchActivity s = next(a, SearchActivity.class);
        search(s.findViewById(R.id.et_search), "无菌");
        waitUntil(() -> shown(s).contains("外科无菌技术"));
        // The latest search is the first history entry.
        assertEquals("无菌", HWDataStorage.getInstance().querySearch().get(0).getHistory());
        // A new search screen reads the stored history back, so the keyword shows before any
        // search.
        SearchActivity again = start(SearchActivity.class);
        assertTrue(shown(again).contains("无菌"));
        tap(again.findViewById(R.id.btn_delete));
        assertFalse(shown(again).contains("无菌"));
        // Clearing the history on screen also empties the stored list.
        assertTrue(HWDataStorage.getInstance().querySearch().isEmpty());
    }

    @Test
    public void publicCourseIsJoinedAndEvaluated() {
        // opened at a lesson, which plays at once
        StudyDetailActivity a = start(StudyDetailActivity.class, "courseId", "c002", "lessonId", "c002-c1-l2");
        // Waiting on the count too ensures the evaluation reply has arrived, not just the course
        // info.
        waitUntil(() -> shown(a).contains("外科无菌技术") && shown(a).contains("（1条）"));
        assertTrue(shown(a).contains("滨江临床技能中心 · 吴老师"));
        assertTrue(shown(a).contains("手卫生"));

        click(a, "加入学习");
        waitUntil(() -> shown(a).contains("已加入"));
        // The join is stored against the signed-in user's id.
        assertTrue(state("joined").stream().anyMatch(j -> j.get("courseId").getAsString().equals("c002")
                && j.get("userId").getAsString().equals("u1001")));

        // ten seconds of playing are reported, and the joined course counts the lesson as learnt
        waitUntil(() -> "play".equals(String.valueOf(a.findViewById(R.id.btn_play).getTag())));
        // Eleven seconds of looper time lets the ten-second report fire once.
        shadowMainLooper().idleFor(Duration.ofSeconds(11));
        waitUntil(() -> !state("records").isEmpty());
        assertEquals("c002-c1-l2", state("records").get(0).get("lessonId").getAsString());
        // At least 9 seconds leaves room for rounding in the reported duration.
        assertTrue(state("records").get(0).get("duration").getAsInt() >= 9);
        assertTrue(state("joined").stream().anyMatch(j -> j.get("courseId").getAsString().equals("c002")
                && j.getAsJsonArray("readLessons").toString().contains("c002-c1-l2")));

        tap(a.findViewById(R.id.btn_evaluate));
        // The panel's view exists only once the tap has shown the fragment.
        waitUntil(() -> DetailEvaluateFragment.getInstance().getView() != null);
        View panel = DetailEvaluateFragment.getInstance().getView();
        ((RatingBar) panel.findViewById(R.id.rb_score)).setRating(4);
        // Setting the rating updates the word shown beside it; 4 gives 推荐.
        assertEquals("推荐", ((TextView) panel.findViewById(R.id.tv_score)).getText().toString());
        ((EditText) panel.findViewById(R.id.et_score)).setText("示范清楚，节奏合适");
        tap(panel.findViewById(R.id.btn_submit));
        // The count goes from one to two evaluations once the list is fetched again.
        waitUntil(() -> shown(a).contains("（2条）"));
        assertEquals("评价成功", toast());
        assertTrue(shown(a).contains("示范清楚，节奏合适"));
        // The newest evaluation is the last in the server's list.
        JsonObject stored = state("evaluations").get(state("evaluations").size() - 1);
        assertEquals(4, stored.get("score").getAsInt());
        // The name stored is the signed-in student's, not one typed on the screen.
        assertEquals("李明", stored.get("userName").getAsString());

        // joining twice is refused with the stand-in's message
        a.findViewById(R.id.btn_join).setEnabled(true);
        // The button is re-enabled first because joining turned it off, so the tap can reach the
        // server.
        tap(a.findViewById(R.id.btn_join));
        waitUntil(() -> "已加入该课程".equals(toast()));
    }

    @Test
    public void anAudioLessonThatWaitsStartsOnPlay() {
        // opened without a lesson: the first one, an audio lesson, is loaded but not started
        StudyDetailActivity a = start(StudyDetailActivity.class, "courseId", "c003");
        View media = a.findViewById(R.id.fl_sv);
        // The audio view appears once the audio lesson is loaded; it must be shown, not just
        // present.
        waitUntil(() -> media.findViewById(R.id.iv_aud) != null && media.findViewById(R.id.iv_aud).isShown());
        tap(media.findViewById(R.id.btn_play));
        // Play is tapped by the test, so the tag turning to play proves the lesson waited for it.
        waitUntil(() -> "play".equals(String.valueOf(media.findViewById(R.id.btn_play).getTag())));
    }

    @Test
    public void aPdfLessonIsShownAgainWhenItsScreenIsBuiltAgain() {
        // as the full-screen button turns the phone, which builds the screen again
        ActivityController<StudyDetailActivity> c = Robolectric.buildActivity(StudyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyDetailActivity.class)
                        .putExtra("courseId", "c002").putExtra("lessonId", "c002-c2-l2")).setup();
        // The full-screen button appears only once the pdf lesson is shown.
        waitUntil(() -> c.get().findViewById(R.id.btn_fullscreen) != null);
        c.recreate();
        // After recreate the rebuilt screen must show the pdf lesson again.
        waitUntil(() -> c.get().findViewById(R.id.btn_fullscreen) != null);
    }

    @Test
    public void privateCoursesAreBrowsedByTopicTypeAndSubject() throws Exception {
        StudyVideoActivity a = start(StudyVideoActivity.class);
        waitUntil(() -> shown(a).contains("感染与急诊"));
        assertTrue(shown(a).contains("院内感染防控"));
        assertTrue(shown(a).contains("压疮护理"));
        // This course does not show on the start screen's private list.
        assertFalse(shown(a).contains("康复评定基础"));

        click(a, "更多");
        PrivateStudiesActivity list = next(a, PrivateStudiesActivity.class);
        // Waits for the type filter 操作 too, so it can be clicked later.
        waitUntil(() -> shown(list).contains("急诊分诊流程") && shown(list).contains("操作"));
        assertTrue(shown(list).contains("院内感染防控"));
        pickSubject(list, "护理");
        waitUntil(() -> !shown(list).contains("急诊分诊流程"));
        assertTrue(shown(list).contains("院内感染防控"));
        pickSubject(list, "全部");
        waitUntil(() -> shown(list).contains("急诊分诊流程"));
        click(list, "操作");
        // Filtering by type drops courses of other types.
        waitUntil(() -> !shown(list).contains("院内感染防控"));
        assertTrue(shown(list).contains("急诊分诊流程"));

        tap(a.findViewById(R.id.btn_search));
        SearchActivity s = next(a, SearchActivity.class);
        search(s.findViewById(R.id.et_search), "压疮");
        waitUntil(() -> shown(s).contains("压疮护理"));
        // The search screen covers private courses too; only the match is listed.
        assertFalse(shown(s).contains("院内感染防控"));
    }

    @Test
    public void privateCourseIsJoinedAndEvaluated() {
        // Private detail uses the key course_id, unlike the public screen's courseId.
        PrivateStudyDetailActivity a = start(PrivateStudyDetailActivity.class, "course_id", "pc002");
        waitUntil(() -> shown(a).contains("急诊分诊流程") && shown(a).contains("加入学习"));
        assertTrue(shown(a).contains("急诊科 · 李老师"));
        assertTrue(shown(a).contains("危重症识别"));

        click(a, "加入学习");
        waitUntil(() -> shown(a).contains("已加入"));
        // The private join lands in its own server list.
        assertTrue(state("privateJoined").stream().anyMatch(j -> j.get("courseId").getAsString().equals("pc002")));

        tap(a.findViewById(R.id.btn_evaluate));
        waitUntil(() -> DetailEvaluateFragment.getInstance().getView() != null);
        View panel = DetailEvaluateFragment.getInstance().getView();
        // Submitted with the rating untouched and no comment typed.
        tap(panel.findViewById(R.id.btn_submit));
        waitUntil(() -> shown(a).contains("（1条）"));
        // an empty comment sends the rating's word
        assertTrue(shown(a).contains("力荐"));
        assertEquals("力荐", state("privateEvaluations").get(1).get("comment").getAsString());
    }

    @Test
    public void lessonsAreDownloadedPausedResumedAndDeleted() throws Exception {
        StudyDetailActivity a = start(StudyDetailActivity.class, "courseId", "c004");
        waitUntil(() -> shown(a).contains("共 2 课时"));
        tap(a.findViewById(R.id.btn_course_lesson));
        waitUntil(() -> shown(a).contains("穿刺基础"));
        View panel = DetailLessonFragment.getInstance().getView();
        // 全部暂停 comes while the first lesson's key is still asked for: an earlier 缓存中 is built
        // first, so that no turn of the main thread comes between the taps
        ActivityController<StudyCachingActivity> earlier = Robolectric.buildActivity(StudyCachingActivity.class).setup();
        for (String lesson : new String[]{"血管选择", "进针角度"}) {
            ((View) ExamJobsTest.find(panel, lesson).getParent()).findViewById(R.id.btn_download).performClick();
        }
        // Both lessons are stored locally at once, before any reply.
        assertEquals(2, HWDataStorage.getInstance().queryLessonsByCourseId("c004").size());
        earlier.get().findViewById(R.id.btn_pause).performClick();
        java.lang.reflect.Field retrofit = RetrofitManager.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // The app's OkHttp client is reached through RetrofitManager's private retrofit field, so
        // the test can see when calls end.
        OkHttpClient http = (OkHttpClient) ((Retrofit) retrofit.get(RetrofitManager.getInstance())).callFactory();
        // Once no call is running, any late key reply has been handled.
        waitUntil(() -> http.dispatcher().runningCallsCount() == 0);
        // the key's late reply starts nothing
        assertTrue(HWDataStorage.getInstance().queryUnfinishedLessons().stream().allMatch(l -> l.getStatus() == 4));
        // The earlier screen is torn down so the caching screen below is a new one.
        earlier.pause().stop().destroy();

        StudyCachingActivity caching = start(StudyCachingActivity.class);
        // Both lessons show 下载暂停 after the pause.
        assertEquals(2, shown(caching).stream().filter("下载暂停"::equals).count());
        tap(caching.findViewById(R.id.btn_start));
        waitUntil(() -> HWDataStorage.getInstance().queryFinishedLessons("c004").size() == 2);
        for (Lesson l : HWDataStorage.getInstance().queryFinishedLessons("c004")) {
            // Each saved file is 65550 bytes, give or take 100.
            assertEquals(65550, new File(l.getSavePath()).length(), 100);
        }

        StudyCacheActivity cache = start(StudyCacheActivity.class);
        waitUntil(() -> shown(cache).contains("静脉穿刺技术"));
        assertTrue(shown(cache).contains("已下载2课时"));
        click(cache, "静脉穿刺技术");
        StudyCacheDetailActivity detail = next(cache, StudyCacheDetailActivity.class);
        assertTrue(shown(detail).contains("血管选择"));
        assertTrue(shown(detail).contains("已下载2课时"));
        // each lesson's size as the stand-in told it when the download began
        assertEquals(2, shown(detail).stream().filter("0.06MB"::equals).count());
        click(detail, "血管选择");
        // played offline, from the saved file
        for (Lesson l : HWDataStorage.getInstance().queryFinishedLessons("c004")) {
            // The saved paths are registered before the player is built; 65000 ms is shown as
            // 01:05.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(l.getSavePath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        }
        Activity player = next(detail, com.zentevo.hiwill.ui.common.VideoActivity.class);
        waitUntil(() -> shown(player).contains("01:05"));

        click(detail, "管理");
        click(detail, "全选");
        // The file path is read before deleting, since the row goes with it.
        File saved = new File(HWDataStorage.getInstance().queryFinishedLessons("c004").get(0).getSavePath());
        click(detail, "删除（2）");
        // the course's row goes last, once no lesson is left
        waitUntil(() -> HWDataStorage.getInstance().queryCourse("c004") == null);
        assertTrue(HWDataStorage.getInstance().queryLessonsByCourseId("c004").isEmpty());
        // Deleting the lessons removes their saved file too.
        assertFalse(saved.exists());
    }

    /** Taps a lesson's download button in the course's lesson panel, then leaves the course. */
    private static void download(String courseId, String lesson) {
        ActivityController<StudyDetailActivity> course = Robolectric.buildActivity(StudyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyDetailActivity.class).putExtra("courseId", courseId)).setup();
        // The lesson count line means the course info has loaded, so the lesson button can be
        // used.
        waitUntil(() -> shown(course.get()).stream().anyMatch(t -> t.matches("共 \\d+ 课时")));
        tap(course.get().findViewById(R.id.btn_course_lesson));
        // Only laid-out texts count, so the lesson row is on screen in the panel.
        waitUntil(() -> laidOutTexts(course.get()).contains(lesson));
        // the panel's fragment is one instance for every course: its view is this course's once the lesson shows
        View panel = DetailLessonFragment.getInstance().getView();
        tap(((View) ExamJobsTest.find(panel, lesson).getParent()).findViewById(R.id.btn_download));
        // The screen is torn down so the next call can build another course screen cleanly.
        course.pause().stop().destroy();
    }

    private static Lesson lesson(String lessonId) {
        // Gives null when the lesson has no row, which deletion tests wait for.
        return HWDataStorage.getInstance().queryLessonsByUserId().stream().filter(l -> l.getLessonId().equals(lessonId)).findFirst().orElse(null);
    }

    @Test
    public void deletingCachedCoursesFreesTheirFilesAndLeavesManageMode() {
        // INTERNET granted as on a phone after install, which Aria checks before an audio or pdf download; the
        // phone is full at first, so both downloads fail and wait on the caching screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        download("c003", "生命体征测量");
        // Status 3 is the failed state; the caching screen shows it as 下载出错.
        waitUntil(() -> lesson("c003-c1-l1").getStatus() == 3);
        download("c002", "手术铺巾");
        waitUntil(() -> lesson("c002-c2-l2").getStatus() == 3);

        StudyCachingActivity caching = start(StudyCachingActivity.class);
        assertEquals(2, shown(caching).stream().filter("下载出错"::equals).count());
        click(caching, "管理");
        // Two levels up from the lesson's text is the row holding its checkbox.
        tap(((View) ExamJobsTest.find(caching.getWindow().getDecorView(), "手术铺巾").getParent().getParent()).findViewById(R.id.cb));
        click(caching, "删除（1）");
        // Only the checked lesson's row is removed; the other stays.
        waitUntil(() -> lesson("c002-c2-l2") == null);
        assertFalse(shown(caching).contains("手术铺巾"));
        // With manage mode left, the buttons read 全部暂停 and 全部开始 again.
        assertEquals("全部暂停", ((TextView) caching.findViewById(R.id.btn_pause)).getText().toString());
        assertEquals("全部开始", ((TextView) caching.findViewById(R.id.btn_start)).getText().toString());

        // with free space the lesson left is started again and saved
        ShadowStatFs.registerStats(ZYFile.getLocalDir(), 1000, 1000, 1000);
        click(caching, "全部开始");
        // Status 2 is the finished state, the one queryFinishedLessons returns in the test above.
        waitUntil(() -> lesson("c003-c1-l1").getStatus() == 2);
        File audio = new File(lesson("c003-c1-l1").getSavePath());
        assertTrue(audio.length() > 0);

        // the whole course deleted on the cache screen takes its saved file with it
        StudyCacheActivity cache = start(StudyCacheActivity.class);
        waitUntil(() -> shown(cache).contains("体格检查"));
        click(cache, "管理");
        // The adapter keeps its checkboxes in a static list; the first is the only cached course
        // here.
        tap(StudyCacheAdapter.CHECK_BOXS.get(0));
        click(cache, "删除（1）");
        // Deleting the course on the cache screen also removes its row.
        waitUntil(() -> HWDataStorage.getInstance().queryCourse("c003") == null);
        assertFalse(audio.exists());

        // downloaded again, the lesson is fetched anew
        download("c003", "生命体征测量");
        waitUntil(() -> lesson("c003-c1-l1") != null && lesson("c003-c1-l1").getStatus() == 2);
        assertTrue(audio.length() > 0);
        // The new download records a size again, so nothing is reused from the deleted row.
        assertTrue(lesson("c003-c1-l1").getSize() > 0);
    }

    @Test
    public void aLessonThatFinishesOnTheCachingScreenIsNotDeletedWithTheRest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        download("c003", "生命体征测量");
        waitUntil(() -> lesson("c003-c1-l1").getStatus() == 3);
        download("c002", "手术铺巾");
        waitUntil(() -> lesson("c002-c2-l2").getStatus() == 3);
        // the other lesson's file is gone from the server, so it fails again and stays on the screen
        java.lang.reflect.Field files = StubServer.class.getDeclaredField("files");
        files.setAccessible(true);
        // The server's file map is changed under its lock so a request in flight does not read it
        // at the same time.
        synchronized (server) {
            ((java.util.Map<?, ?>) files.get(server)).remove("c002-c2-l2.pdf");
        }

        StudyCachingActivity caching = start(StudyCachingActivity.class);
        // room on the whole phone: the download folder may be an earlier test's
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // Clicking one failed row retries only that lesson.
        click(caching, "生命体征测量");
        // One lesson finishes while the other, its file gone, fails again.
        waitUntil(() -> lesson("c003-c1-l1").getStatus() == 2 && lesson("c002-c2-l2").getStatus() == 3);
        click(caching, "管理");
        click(caching, "全选");
        // After select-all only the failed lesson is counted, since the finished one has left this
        // screen.
        click(caching, "删除（1）");
        waitUntil(() -> lesson("c002-c2-l2") == null);
        // The finished lesson's file survives the delete.
        assertTrue(new File(lesson("c003-c1-l1").getSavePath()).length() > 0);
    }
}
