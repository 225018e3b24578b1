/*
 * Checks which activity each visible module tile starts on the main screen's home and study tabs,
 * and that the me tab shows the user. tiles walks the view tree depth first, collecting
 * HomeButtonView instances. opened switches tab, polls until a tile with the expected first title
 * is shown, then clicks every shown tile and records the started activity's short class name under
 * the tile's title. A TreeMap keeps the result sorted by title, so its toString can be compared
 * with one fixed string.
 */
package com.zentevo.hiwill.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.view.HomeButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every module tile of the home and study tabs opens its module's first screen; the me tab shows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TilesTest {

    private static void tiles(View view, List<HomeButtonView> out) {
        // A tile is collected without looking inside it, so nested views are never counted as
        // extra tiles.
        if (view instanceof HomeButtonView) {
            out.add((HomeButtonView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Map<String, String> opened(Activity main, int tab, String firstTitle) {
        main.findViewById(tab).performClick();
        List<HomeButtonView> found = new ArrayList<>();
        TestSupport.waitUntil(() -> {
            // Cleared on every poll so tiles from an earlier pass are not counted twice.
            found.clear();
            tiles(main.getWindow().getDecorView(), found);
            return found.stream().anyMatch(tile -> tile.isShown()
                    && firstTitle.contentEquals(((android.widget.TextView) tile.findViewById(R.id.tv)).getText()));
        });
        Map<String, String> opened = new TreeMap<>();
        for (HomeButtonView tile : found) {
            // Hidden tiles are skipped, so only tiles on screen for the chosen tab are clicked.
            if (!tile.isShown()) {
                continue;
            }
            tile.performClick();
            // Each click's intent is taken at once; a tile that starts nothing is stored with a
            // null value.
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(((android.widget.TextView) tile.findViewById(R.id.tv)).getText().toString(),
                    next == null ? null : next.getComponent().getShortClassName());
        }
        return opened;
    }

    @Test
    public void homeAndStudyTilesOpenTheirModules() {
        TestSupport.signIn(TestSupport.server());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, String> home = opened(main, R.id.rb_home, "考勤打卡");
        // TreeMap orders String keys by UTF-16 code units, which is why the Latin-led title comes
        // first in this string.
        assertEquals("{OSCE考核=.ui.home.osce.OSCEActivity, 在线课程=.ui.home.course.CourseListActivity, "
                + "场馆活动=.ui.home.active.ActiveListActivity, 实训课程=.ui.home.training.TrainingActivity, "
                + "实验室预约=.ui.home.lab.LabListMineActivity, 考勤打卡=.ui.home.attend.AttendActivity, "
                + "考试=.ui.home.exam.ExamActivity, 试讲=.ui.home.probation.ProbationActivity, "
                + "轮转实习=.ui.home.internship.InternshipActivity, 轮转排班=.ui.home.schedule.ScheduleActivity}", home.toString());
        assertEquals("{医教无忧=.ui.study.video.StudyVideoActivity, 虚拟仿真训练=.ui.virtual.ui.main.MainActivity}",
                opened(main, R.id.rb_study, "医教无忧").toString());

        // the me tab shows the signed-in student
        main.findViewById(R.id.rb_user).performClick();
        // The container text is polled because the me tab fills in the user's name after its data
        // arrives.
        TestSupport.waitUntil(() -> TestSupport.texts(main.findViewById(R.id.fl_container)).contains("李明"));
    }
}
