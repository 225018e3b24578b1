/*
 * Robolectric tests that drive the calendar tab of MainActivity against a fresh StubServer after
 * signing in. Before each test, login builds the main screen, taps the calendar tab and waits for
 * a seeded agenda entry, so both tests start on a loaded calendar. The helpers read the
 * CalendarFragment's view, collect shown texts, tap views and drain the main looper, and read
 * CalendarView's private scheme map by reflection to see which days are marked. One test covers
 * marks, the type filter, the month/week switch and a jump through SelectDayActivity. The other
 * creates, edits and deletes a personal event, checking both the screen and the server's stored
 * events.
 */
package com.zentevo.hiwill.calendar;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.exam.ExamJobsTest;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.calendar.CalendarFragment;
import com.zentevo.hiwill.ui.calendar.SelectDayActivity;
import com.zentevo.hiwill.ui.calendar.personalEvent.PersonalEventCreateActivity;
import com.zentevo.hiwill.ui.calendar.personalEvent.PersonalEventDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The calendar (jobs 43, 44) against the stand-in, as the seeded student u1001; the calendar fragment is
 * opened from its tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class CalendarTest {

    private StubServer server;
    /**
     * Kept as a controller, not just the activity, so back() can pause and resume the main screen.
     */
    private ActivityController<MainActivity> host;

    @Before
    public void login() {
        server = server();
        signIn(server);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // The wait makes sure the agenda has arrived from the server before any test reads the
        // screen.
        tap(host.get().findViewById(R.id.rb_calendar));
        waitUntil(() -> shown(host.get()).contains("心肺复苏技能训练"));
    }

    /** The calendar tab's view. */
    private View tab() {
        // Returns the root view of the first CalendarFragment the main screen holds; it fails with
        // a plain message if the tab was never added.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no calendar tab");
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void tap(View v) {
        // The assertion stops a test from tapping a control a user could not reach; idling the
        // main looper afterwards runs the work the click posted, so its effects are visible on the
        // next line.
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // Assumes the latest toast carries a custom view and returns the first text found in it.
        return texts(ShadowToast.getLatestToast().getView()).get(0);
    }

    private static String key(LocalDate d) {
        // Builds a library Calendar for the date (month from getMonthValue, so it is 1-based) and
        // uses its toString as the lookup key for the map that marks returns.
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        return c.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Calendar> marks(CalendarView cv) throws Exception {
        // The marks live in CalendarView's private field "schemes", so it is read by reflection;
        // the cast is unchecked.
        Field f = CalendarView.class.getDeclaredField("schemes");
        f.setAccessible(true);
        return (Map<String, Calendar>) f.get(cv);
    }

    /** Back to the calendar from a screen over it. */
    private void back() {
        // Pausing and resuming the host runs the main screen's resume callbacks as a return from
        // another screen would; callers then wait for the refreshed text.
        host.pause().resume();
    }

    @Test
    public void monthAndWeekWithMarksTheDaysAgendaFilteredAndAJumpToADay() throws Exception {
        MainActivity a = host.get();
        View cal = tab();
        // The shown list is the failure message, so a failing run prints what was on screen.
        assertTrue(shown(a).toString(), shown(a).containsAll(List.of("09:00-11:00", "实践课程", "内科出科理论考试", "14:00-15:30")));
        waitUntil(() -> {
            try {
                // The lambda cannot throw checked exceptions, so reflection failures are rethrown
                // as AssertionError.
                return marks(cal.findViewById(R.id.cv_month)).containsKey(key(LocalDate.now()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // leave out the exams
        tap(cal.findViewById(R.id.btn_filter));
        // The filter dialog may appear after the tap returns, so this waits until it exists and is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(ExamJobsTest.find(filter.getWindow().getDecorView(), "考试"));
        tap(filter.findViewById(R.id.btn_confirm));
        // After confirming, the exam entry must go while the course entry stays.
        waitUntil(() -> !shown(a).contains("内科出科理论考试"));
        assertTrue(shown(a).contains("心肺复苏技能训练"));

        // btn_mode switches the view from month to week; only the week view may be visible
        // afterwards.
        tap(cal.findViewById(R.id.btn_mode));
        assertTrue(cal.findViewById(R.id.cv_week).isShown());
        assertFalse(cal.findViewById(R.id.cv_month).isShown());

        // jump to the day of the lab booking in the day picker, which marks the shown month's days
        tap(cal.findViewById(R.id.btn_select_day));
        // The picker is started for a result; the test builds SelectDayActivity itself from the
        // captured intent, because Robolectric does not launch it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectDayActivity picker = Robolectric.buildActivity(SelectDayActivity.class, pick).setup().get();
        // 200 ms of looper time lets the picker run its posted loading before rows are looked up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View list = picker.findViewById(R.id.ll);
        // Rows are tagged with LocalDate.toString, the yyyy-MM-dd form; the point on today's row
        // marks a day with events.
        waitUntil(() -> list.findViewWithTag(LocalDate.now().toString()).findViewById(R.id.iv_point).isShown());
        LocalDate lab = LocalDate.now().plusDays(2);
        list.findViewWithTag(lab.toString()).performClick();
        // The picker's result intent is delivered to the main screen with result code 2, keyed by
        // the same request intent.
        shadowOf(a).receiveResult(pick, 2, shadowOf(picker).getResultIntent());
        waitUntil(() -> shown(a).contains("解剖实验室预约"));
        // %d does not pad, so a lab day in March gives the header "<year>年3月", not "03".
        assertEquals(String.format("%d年%d月", lab.getYear(), lab.getMonthValue()), ((TextView) cal.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void createEditAndDeleteAPersonalEvent() {
        MainActivity a = host.get();
        View cal = tab();
        tap(cal.findViewById(R.id.btn_add));
        PersonalEventCreateActivity create = Robolectric.buildActivity(PersonalEventCreateActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Confirm starts disabled on an empty form.
        assertFalse(create.findViewById(R.id.btn_confirm).isEnabled());
        // an end before the start (today 08:00) is refused with the code's own message
        pickEnd(create, 7, 0);
        assertEquals("结束时间不能早于开始时间", toast());
        // Cancel closes the refused form; a fresh create screen is started for the event that is
        // saved.
        tap(create.findViewById(R.id.btn_cancel));

        tap(cal.findViewById(R.id.btn_add));
        create = Robolectric.buildActivity(PersonalEventCreateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("病例讨论准备");
        ((EditText) create.findViewById(R.id.et_content)).setText("整理三个病例");
        // 18:30 is after the 08:00 start, so it is accepted and shown at the end of the end-time
        // button's text.
        pickEnd(create, 18, 30);
        assertTrue(((TextView) create.findViewById(R.id.btn_end_time)).getText().toString().endsWith("18:30"));
        tap(create.findViewById(R.id.btn_confirm));
        // create is reassigned above, so a final copy is needed for use inside the lambda.
        PersonalEventCreateActivity created = create;
        waitUntil(created::isFinishing);
        assertEquals("新建成功！", toast());
        // The event is looked up by name in the server's "calendar"/"events" list; this same
        // object is read again after the edit.
        JsonObject event = StubServer.find(server.list("calendar", "events"), "name", "病例讨论准备");
        assertEquals("整理三个病例", event.get("description").getAsString());

        back();
        waitUntil(() -> shown(a).contains("病例讨论准备"));
        // The row shows the default 08:00 start and the chosen end as one range.
        assertTrue(shown(a).contains("08:00-18:30"));
        // a tap on the text lands on its row
        View row = ExamJobsTest.find(a.getWindow().getDecorView(), "病例讨论准备");
        // Climbs from the text to the direct child of the RecyclerView, the row view that takes
        // the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        ActivityController<PersonalEventDetailActivity> detail = Robolectric.buildActivity(PersonalEventDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        waitUntil(() -> shown(detail.get()).contains("整理三个病例"));

        tap(detail.get().findViewById(R.id.btn_edit));
        // Edit reuses PersonalEventCreateActivity, started from the detail screen, which shows the
        // edit heading.
        PersonalEventCreateActivity edit = Robolectric.buildActivity(PersonalEventCreateActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        assertTrue(shown(edit).contains("编辑个人事项"));
        ((EditText) edit.findViewById(R.id.et_title)).setText("病例讨论");
        tap(edit.findViewById(R.id.btn_confirm));
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功！", toast());
        assertEquals("病例讨论", event.get("name").getAsString());
        // The detail screen is paused and resumed so it shows the renamed event.
        detail.pause().resume();
        waitUntil(() -> shown(detail.get()).contains("病例讨论"));

        tap(detail.get().findViewById(R.id.btn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil(() -> detail.get().isFinishing());
        assertEquals("删除成功！", toast());
        // After the delete, the server's events list holds a single entry.
        assertTrue(server.list("calendar", "events").size() == 1);
        back();
        // The list check is exact, so the renamed title must vanish; the longer earlier title
        // would not match it anyway.
        waitUntil(() -> !shown(a).contains("病例讨论"));
    }

    /** Turns the end time's wheels to today at the hour and minute and confirms. */
    private static void pickEnd(Activity create, int hour, int minute) {
        tap(create.findViewById(R.id.btn_end_time));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelPicker) wheel.findViewById(R.id.wp_hour)).setSelectedItemPosition(hour);
        ((WheelPicker) wheel.findViewById(R.id.wp_minute)).setSelectedItemPosition(minute);
        tap(wheel.findViewById(R.id.btn_confirm));
    }
}
