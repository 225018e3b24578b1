/*
 * Covers the internship rotation screens and the older schedule screen under Robolectric against a
 * StubServer. Location comes from Robolectric's LocationManager shadow, and addresses come from
 * the shadowed Geocoder that HWLocation holds. setUp re-enables ButterKnife clicks, signs in,
 * grants location permissions, injects a GPS fix and takes HWLocation's private geocoder, so
 * placeFound can script its answer in each test. Tests move between screens with click and next,
 * which build each started activity from its intent, and use settle to run the main looper with
 * its clock moving until a condition holds. Assertions compare screen texts with the server's
 * internship state, which some tests also edit before the screen loads.
 */
package com.zentevo.hiwill.internship;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zentevo.base.view.InternshipSeekBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.model.child.InternshipModel;
import com.zentevo.hiwill.ui.home.internship.InternshipActivity;
import com.zentevo.hiwill.ui.home.internship.InternshipExitActivity;
import com.zentevo.hiwill.ui.home.schedule.ScheduleActivity;
import com.zentevo.hiwill.util.HWLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Internship rotation and the older rotation schedule against the stand-in server, as the seeded student u1001
 * (心内科 left and graded, 普外科 current and not yet entered, 儿科 to come). GPS is Robolectric's location manager.
 */
@RunWith(RobolectricTestRunner.class)
public class InternshipTest {

    /**
     * The address line the geocoder returns once placeFound runs; check-ins must store it on the
     * server unchanged.
     */
    private static final String PLACE = "市第一医院住院部";
    private StubServer server;
    /**
     * HWLocation's own geocoder, so answers scripted on its shadow reach the app.
     */
    private Geocoder geocoder;

    @Before
    public void setUp() throws Exception {
        // Must run before any click in the test, or a flag left false earlier would swallow the
        // first one.
        clicksEnabled();
        server = server();
        signIn(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a fix injected before HWLocation.init, so a fix is already
        // there when it starts.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        HWLocation.getInstance().init(app);
        // Reads the private field because the shadow's answer must be set on the very instance
        // HWLocation uses.
        Field f = HWLocation.class.getDeclaredField("geocoder");
        f.setAccessible(true);
        geocoder = (Geocoder) f.get(HWLocation.getInstance());
    }

    /** ButterKnife ignores clicks until its re-enable post runs; a post left by an earlier test is gone with its looper. */
    static void clicksEnabled() throws Exception {
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** The geocoder's answer for the fix, as a map service would give it. */
    private void placeFound() {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, PLACE);
        // Until this runs the geocoder returns no address, which the schedule test uses for its
        // failure case.
        shadowOf(geocoder).setFromLocation(List.of(address));
    }

    private JsonObject rotation(String id) {
        // Looks up a rotation by id in the server's rotations array for u1001; tests both read and
        // edit it through this.
        return StubServer.find(server.state("internship").getAsJsonObject("rotations").getAsJsonArray("u1001"), "id", id);
    }

    /** Runs the looper, its clock moving too (the header is set on a delayed post), until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll advances the clock by 20 ms and runs the tasks then due, so delayed posts
            // eventually fire.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    /** Clicks the view and builds the screen it started. */
    private static ActivityController<? extends Activity> click(Activity from, int id) {
        from.findViewById(id).performClick();
        // Runs posted work so the click's handler has started its activity before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        return next(from);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Loads the class named in the intent so the matching activity type can be built from
            // it.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            // Wraps the lookup failure so the test fails with an assertion error.
            throw new AssertionError(e);
        }
    }

    @Test
    public void scheduleTutorAndCheckInWithTheGpsFix() {
        placeFound();
        InternshipActivity a = Robolectric.buildActivity(InternshipActivity.class).setup().get();
        // The current department's name appears once the rotation data has loaded.
        settle(() -> "普外科".contentEquals(((TextView) a.findViewById(R.id.tv_dept)).getText()));
        assertTrue(shown(a).containsAll(List.of("当前科室", "心内科", "已出科", "儿科", "未开始")));

        Activity tutor = click(a, R.id.btn_teacher).get();
        assertTrue(shown(tutor).containsAll(List.of("吴刚", "普外科", "13911110002")));

        // The sign button opens a dialog, whose text fills with PLACE once the geocoder answers.
        a.findViewById(R.id.btn_sign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle(() -> texts(dialog.getWindow().getDecorView()).contains(PLACE));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // deptStatus 2 on is2 is the server's record of the check-in, along with the fix's address
        // and latitude.
        settle(() -> rotation("is2").get("deptStatus").getAsInt() == 2);
        assertEquals(PLACE, rotation("is2").get("entryDeptAddress").getAsString());
        // Compared within 1e-6 of the latitude injected in setUp.
        assertEquals(31.2304, rotation("is2").get("entryDeptLatitude").getAsDouble(), 1e-6);
        settle(() -> a.findViewById(R.id.btn_signed).getVisibility() == View.VISIBLE);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("签到成功"));
        assertTrue(a.findViewById(R.id.btn_exit).isEnabled());
    }

    @Test
    public void leaveDepartmentWithCaseReportsEvaluationAndReflection() throws Exception {
        // Edits the server state before the screen loads, so the screen starts with is2 already
        // entered and leaving allowed.
        rotation("is2").addProperty("deptStatus", 2);
        rotation("is2").addProperty("leaveDeptFlag", 1);
        InternshipActivity a = Robolectric.buildActivity(InternshipActivity.class).setup().get();
        settle(() -> "普外科".contentEquals(((TextView) a.findViewById(R.id.tv_dept)).getText())
                && a.findViewById(R.id.btn_exit).isEnabled());
        ActivityController<? extends Activity> exitScreen = click(a, R.id.btn_exit);
        Activity exit = exitScreen.get();
        settle(() -> shown(exit).contains("未提交"));
        // The exit button stays disabled while any part of the form is unsubmitted.
        assertFalse(exit.findViewById(R.id.btn_exit).isEnabled());

        // a photo the picture dialog would hand over, sent through the screen's own model
        File photo = File.createTempFile("case", ".png");
        // Writes just the first four bytes of the PNG signature.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Field f = InternshipExitActivity.class.getDeclaredField("internshipModel");
        f.setAccessible(true);
        ((InternshipModel) f.get(exit)).updateImage("is2", photo.getPath());
        RecyclerView grid = exit.findViewById(R.id.rv);
        // Two grid items once the uploaded photo is listed.
        settle(() -> grid.getAdapter().getItemCount() == 2);

        Activity evaluate = click(exit, R.id.ll_teacher).get();
        LinearLayout rows = evaluate.findViewById(R.id.ll_content);
        assertEquals(3, rows.getChildCount());
        int[] given = {5, 4, 3};
        // One score per evaluation row, 5, 4 and 3 in order.
        for (int i = 0; i < 3; i++) {
            ((InternshipSeekBar) rows.getChildAt(i).findViewById(R.id.isb)).setProgress(given[i]);
        }
        evaluate.findViewById(R.id.btn_submit).performClick();
        settle(evaluate::isFinishing);

        Activity mine = click(exit, R.id.ll_mine).get();
        assertFalse(mine.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) mine.findViewById(R.id.et_content)).setText("学会了腹部查体和换药。");
        // The counter shows the 11 characters of the reflection text against a 500 limit.
        assertTrue(shown(mine).contains("11/500"));
        mine.findViewById(R.id.btn_submit).performClick();
        settle(mine::isFinishing);

        // Pausing and resuming the exit screen makes it reload, picking up the three submitted
        // parts.
        exitScreen.pause().resume();
        settle(() -> exit.findViewById(R.id.btn_exit).isEnabled());
        assertFalse(shown(exit).contains("未提交"));
        // The server's exit form for is2 holds the case report, the evaluation scores and the
        // reflection text.
        JsonObject form = server.state("internship").getAsJsonObject("exits").getAsJsonObject("is2");
        assertEquals(1, form.getAsJsonArray("caseReportList").size());
        assertEquals(8, form.getAsJsonObject("scores").get("e2").getAsInt());
        assertEquals("学会了腹部查体和换药。", form.get("studentLeaveEvaluate").getAsString());

        exit.findViewById(R.id.btn_exit).performClick();
        settle(exit::isFinishing);
        assertEquals("申请成功", toast());
        // deptStatus moves to 3 once the leave request is accepted.
        assertEquals(3, rotation("is2").get("deptStatus").getAsInt());
    }

    @Test
    public void departmentLeavingGrades() {
        InternshipActivity a = Robolectric.buildActivity(InternshipActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Three rows: the left, current and coming departments.
        settle(() -> rv.getChildCount() == 3);
        // The first row selects the department already left, whose score button then becomes
        // enabled.
        rv.getChildAt(0).performClick();
        settle(() -> a.findViewById(R.id.btn_score).isEnabled());
        Activity grade = click(a, R.id.btn_score).get();
        settle(() -> shown(grade).contains("合格"));

        assertTrue(shown(click(grade, R.id.ll_score).get()).containsAll(List.of("88 分", "92 分", "85 分")));
        assertTrue(shown(click(grade, R.id.ll_other).get()).contains("学习认真，操作规范，病历书写需加强。"));
        Activity evaluation = click(grade, R.id.ll_teacher).get();
        LinearLayout rows = evaluation.findViewById(R.id.ll_content);
        assertTrue(shown(evaluation).contains("1、带教态度认真负责"));
        // Scores shown for the first and third rows of the stored evaluation.
        assertEquals(5, ((InternshipSeekBar) rows.getChildAt(0).findViewById(R.id.isb)).getScore());
        assertEquals(4, ((InternshipSeekBar) rows.getChildAt(2).findViewById(R.id.isb)).getScore());
    }

    @Test
    public void olderRotationScheduleDetailSignInAndTeachers() {
        ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        settle(() -> shown(a).containsAll(List.of("心内科", "普外科", "儿科", "吴刚")));
        assertTrue(shown(click(a, R.id.btn_menu).get()).containsAll(List.of("周明", "吴刚")));

        RecyclerView rv = a.findViewById(R.id.rv);
        // The second row opens the detail for the current department.
        rv.getChildAt(1).performClick();
        Activity detail = next(a).get();
        TextView plan = detail.findViewById(R.id.btn_plan);
        assertEquals("入科签到", plan.getText().toString());

        // no address for the fix: the screen's own message, nothing sent
        plan.performClick();
        settle(() -> ShadowToast.getLatestToast() != null);
        // The message starts with the screen's location failure text.
        assertTrue(toast().startsWith("定位失败"));

        placeFound();
        plan.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        settle(() -> texts(confirm.getWindow().getDecorView()).toString().contains(PLACE));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // After the check-in the button switches to showing the sign-in details.
        settle(() -> "签到详情".contentEquals(plan.getText()));
        assertEquals(PLACE, rotation("is2").get("entryDeptAddress").getAsString());

        plan.performClick();
        // Tapping again shows a dialog with the stored address instead of checking in again.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(PLACE));
    }
}
