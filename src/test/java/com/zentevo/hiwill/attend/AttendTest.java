/*
 * Drives the attendance screen under Robolectric against a StubServer, with location permission
 * granted, GPS enabled and a fix simulated through the LocationManager shadow. moveTo sets both
 * the fix and the address HWLocation's geocoder will return. It is called before opening the
 * screen or between taps, to place the user near or far from the allowed area. Tests check the
 * server's records for today by type, the texts and dialogs shown, and the map and day-picker
 * screens the attendance screen starts. tap asserts a view is shown and enabled before clicking,
 * so using a button a user could not press fails the test.
 */
package com.zentevo.hiwill.attend;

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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.zentevo.base.widget.ProgressDialog;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.exam.ExamJobsTest;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.calendar.SelectDayActivity;
import com.zentevo.hiwill.ui.home.attend.AttendActivity;
import com.zentevo.hiwill.ui.home.attend.AttendMapActivity;
import com.zentevo.hiwill.util.HWLocation;
import com.zentevo.hiwill.view.HomeButtonView;
import com.zentevo.hiwill.widget.GPSCheckDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * Attendance (job 25), opened from its home tile, against the stand-in, as the seeded student u1001 whose rule allows 300 m around
 * two hospital buildings; the position comes from the location service's shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendTest {

    /** 门诊楼 of the seeded rule, and a point about 2 km away. */
    private static final double[] NEAR = {30.27440, 120.15530};
    /**
     * Same longitude as NEAR, 0.0176 degrees of latitude further north. At about 111 km per degree
     * of latitude that is roughly 1.95 km.
     */
    private static final double[] FAR = {30.29200, 120.15530};

    private StubServer server;
    /**
     * The shadowed location service, kept so each moveTo can simulate a new fix and a test can
     * switch GPS off.
     */
    private LocationManager locationManager;

    @Before
    public void login() throws Exception {
        server = server();
        signIn(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveTo(NEAR, "青禾医学院附属医院门诊楼东门", 0);
    }

    /** A fix of the point, taken the given milliseconds ago, with the address the geocoder finds for it. */
    private void moveTo(double[] point, String address, long age) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        // The fix time is age milliseconds in the past, so a positive age gives a stale fix.
        location.setTime(System.currentTimeMillis() - age);
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, address);
        List<Address> list = new ArrayList<>();
        list.add(a);
        // the address HWLocation's geocoder finds for the fix
        Field geocoder = HWLocation.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        // The geocoder is a private field of the HWLocation singleton. Its shadow gets the
        // one-address list before the location is simulated, so the address is in place when the
        // fix arrives.
        shadowOf((Geocoder) geocoder.get(HWLocation.getInstance())).setFromLocation(list);
        shadowOf(locationManager).simulateLocation(location);
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Keeps only today's server records of the given type, such as in or out. The date check
     * compares against LocalDate's ISO yyyy-MM-dd form. The result is empty when nothing matches.
     */
    private List<JsonObject> todays(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : StubServer.objects(server.list("attend", "records"))) {
            if (r.get("date").getAsString().equals(LocalDate.now().toString()) && r.get("type").getAsString().equals(type)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A tap as a user makes it: only on a shown, enabled view. */
    private static void tap(View v) {
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private AttendActivity open() {
        // Treats the screen as loaded once 13:30 appears among its texts.
        return open(Robolectric.buildActivity(AttendActivity.class).setup().get());
    }

    private static AttendActivity open(AttendActivity a) {
        waitUntil(() -> shown(a).contains("13:30"));
        return a;
    }

    @Test
    public void signInAndOutInsideTheRadius() throws Exception {
        // from the home tab's tile
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ExamJobsTest.shown(main).contains("考勤打卡"));
        View tile = ExamJobsTest.find(main.getWindow().getDecorView(), "考勤打卡");
        // The found text sits inside the tile. Climbing to the HomeButtonView makes tap click the
        // tile, which starts AttendActivity.
        while (!(tile instanceof HomeButtonView)) {
            tile = (View) tile.getParent();
        }
        tap(tile);
        AttendActivity a = open(Robolectric.buildActivity(AttendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
        // the phone's next fix: the one from before the home tab loaded may be too old to be taken
        moveTo(NEAR, "青禾医学院附属医院门诊楼东门", 0);
        // The rule's times show, and so does the sign-in label, written with a tab between its two
        // characters.
        assertTrue(shown(a).containsAll(List.of("08:00", "12:00", "17:30", "签\t到")));
        tap(a.findViewById(R.id.btn_attend));
        waitUntil(() -> shown(a).contains("青禾医学院附属医院门诊楼东门") && shown(a).contains("签\t退"));
        // The sign-in record has period 0 and a distance under 50 from NEAR's point.
        JsonObject in = todays("in").get(0);
        assertEquals(0, in.get("period").getAsInt());
        assertTrue(in.get("distance").getAsInt() < 50);
        // The second tap signs out. The screen then shows a line ending in " 签退".
        tap(a.findViewById(R.id.btn_attend));
        waitUntil(() -> todays("out").size() == 1);
        waitUntil(() -> shown(a).stream().anyMatch(t -> t.endsWith(" 签退")));
    }

    @Test
    public void outsideTheRadiusIsRefused() throws Exception {
        // FAR lies about 2 km out, beyond the 300 m the rule allows. The tap must show the
        // out-of-range dialog, write no record and leave the button disabled.
        moveTo(FAR, "城西商场", 0);
        AttendActivity a = open();
        tap(a.findViewById(R.id.btn_attend));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("未进入考勤范围"));
        assertTrue(todays("in").isEmpty());
        assertFalse(a.findViewById(R.id.btn_attend).isEnabled());
    }

    @Test
    public void aFixFromBeforeTheWalkIsNotTaken() throws Exception {
        // A 60-second-old fix from FAR is current when the button is tapped. Only the fresh NEAR
        // fix that follows may produce a record, so the stored address must be NEAR's.
        moveTo(FAR, "城西商场", 60_000);
        AttendActivity a = open();
        tap(a.findViewById(R.id.btn_attend));
        moveTo(NEAR, "青禾医学院附属医院门诊楼东门", 0);
        waitUntil(() -> todays("in").size() == 1);
        assertEquals("青禾医学院附属医院门诊楼东门", todays("in").get(0).get("address").getAsString());
    }

    @Test
    public void gpsOffShowsTheCheckDialog() {
        // With the GPS provider off, starting the screen must show a GPSCheckDialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(AttendActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GPSCheckDialog && d.isShowing()));
    }

    @Test
    public void redoTheLastRecordAndSeeThePlacesOnTheMap() throws Exception {
        AttendActivity a = open();
        tap(a.findViewById(R.id.btn_attend));
        // After the first sign-in, the screen offers 更新打卡 for the last record.
        waitUntil(() -> shown(a).contains("更新打卡"));
        String id = todays("in").get(0).get("id").getAsString();
        moveTo(new double[]{30.27600, 120.15790}, "青禾医学院附属医院住院部北门", 0);
        tap(ExamJobsTest.find(a.getWindow().getDecorView(), "更新打卡"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil(() -> shown(a).contains("青禾医学院附属医院住院部北门"));
        // Updating rewrites the same record: there is still one in record with the same id, now
        // with the new address, and no out record.
        assertEquals(1, todays("in").size());
        assertEquals(id, todays("in").get(0).get("id").getAsString());
        assertEquals("青禾医学院附属医院住院部北门", todays("in").get(0).get("address").getAsString());
        assertTrue(todays("out").isEmpty());

        // The location row starts AttendMapActivity. The test waits for one child in its map
        // container, then checks the current-address line.
        tap(a.findViewById(R.id.ll_correct_location));
        Intent next = shadowOf(a).getNextStartedActivity();
        AttendMapActivity map = Robolectric.buildActivity(AttendMapActivity.class, next).setup().get();
        waitUntil(() -> ((ViewGroup) map.findViewById(R.id.fl)).getChildCount() == 1);
        assertEquals("当前位置：青禾医学院附属医院住院部北门", ((TextView) map.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void pickAPastDayAndSeeItsRecords() {
        AttendActivity a = open();
        tap(a.findViewById(R.id.btn_date));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectDayActivity picker = Robolectric.buildActivity(SelectDayActivity.class, pick).setup().get();
        // Runs main-looper work due up to 200 ms ahead, so the picker's month views exist before
        // they are read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // the months of the 60 days either side, from the first to the last
        List<String> months = texts(picker.findViewById(R.id.ll)).stream().filter(t -> t.matches("\\d+年\\d+月")).collect(Collectors.toList());
        LocalDate from = LocalDate.now().minusDays(60);
        LocalDate to = LocalDate.now().plusDays(60);
        assertEquals(from.getYear() + "年" + from.getMonthValue() + "月", months.get(0));
        assertEquals(to.getYear() + "年" + to.getMonthValue() + "月", months.get(months.size() - 1));
        // a later day is refused with the code's own message
        Intent result = choose(picker, LocalDate.now().plusDays(1));
        // The picker's result intent is handed back with result code 2. A day after today brings
        // only the toast.
        shadowOf(a).receiveResult(pick, 2, result);
        assertEquals(List.of("日期不能超过当前日期"), texts(ShadowToast.getLatestToast().getView()));

        // Yesterday's seeded records show 迟到, 未签退 and 正常 twice. A past day hides the button row.
        Intent yesterday = choose(picker, LocalDate.now().minusDays(1));
        shadowOf(a).receiveResult(pick, 2, yesterday);
        waitUntil(() -> shown(a).contains("迟到"));
        assertTrue(shown(a).contains("未签退"));
        assertEquals(2, shown(a).stream().filter("正常"::equals).count());
        assertFalse(a.findViewById(R.id.rl_button).isShown());

        // as on a phone, the second tap comes once the progress dialog has shown the first day's reply
        tap(a.findViewById(R.id.btn_prev_day));
        // The day two back is matched by its zero-padded MM月dd日 label, formatted with Locale.ROOT.
        LocalDate before = LocalDate.now().minusDays(2);
        waitUntil(() -> shown(a).contains(String.format(Locale.ROOT, "%02d月%02d日", before.getMonthValue(), before.getDayOfMonth()))
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        tap(a.findViewById(R.id.btn_prev_day));
        waitUntil(() -> shown(a).contains("青禾医学院附属医院住院部") && shown(a).contains("未签到"));
    }

    @Test
    public void dayButtonsWithoutTheLocationPermissionOnlyMoveTheDate() {
        Application app = RuntimeEnvironment.getApplication();
        // Denies both location permissions and binds the permission library's BridgeService
        // component to the real service's binder, so its request can go through.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the platform binds the bridge service through which the permission is asked for
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
        AttendActivity a = Robolectric.buildActivity(AttendActivity.class).setup().get();
        // Without permission, the previous-day button must still move the shown date to yesterday.
        tap(a.findViewById(R.id.btn_prev_day));
        LocalDate day = LocalDate.now().minusDays(1);
        assertTrue(shown(a).contains(String.format(Locale.ROOT, "%02d月%02d日", day.getMonthValue(), day.getDayOfMonth())));
    }

    /** Taps the day's cell in the picker and returns the result it sets. */
    private static Intent choose(SelectDayActivity picker, LocalDate day) {
        // Day cells are tagged with their ISO date string, so findViewWithTag finds the cell. The
        // returned intent is the result the picker set on the click.
        View cell = picker.findViewById(R.id.ll).findViewWithTag(day.toString());
        cell.performClick();
        return shadowOf(picker).getResultIntent();
    }
}
