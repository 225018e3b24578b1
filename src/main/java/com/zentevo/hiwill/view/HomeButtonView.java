package com.zentevo.hiwill.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.ui.home.attend.AttendActivity;
import com.zentevo.hiwill.ui.home.course.CourseListActivity;
import com.zentevo.hiwill.ui.home.exam.ExamActivity;
import com.zentevo.hiwill.ui.home.active.ActiveListActivity;
import com.zentevo.hiwill.ui.home.internship.InternshipActivity;
import com.zentevo.hiwill.ui.home.lab.LabListMineActivity;
import com.zentevo.hiwill.ui.home.osce.OSCEActivity;
import com.zentevo.hiwill.ui.home.probation.ProbationActivity;
import com.zentevo.hiwill.ui.home.schedule.ScheduleActivity;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;
import com.zentevo.hiwill.ui.study.video.StudyVideoActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

/**
 * A module tile of the home and study tabs: cover image and title from an ItemButton. A tap opens
 * the module that the button's permission code names.
 */
public class HomeButtonView extends FrameLayout {

    private final ImageView iv;
    private final TextView tv;

    private ItemButton itemButton;

    public HomeButtonView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_home_button, this);
        iv = findViewById(R.id.iv);
        tv = findViewById(R.id.tv);
    }

    public HomeButtonView setData(ItemButton itemButton) {
        this.itemButton = itemButton;
        tv.setText(itemButton.getTitle());
        GlideApp.with(getContext()).load(itemButton.getCoverUrl()).into(iv);
        return this;
    }

    /**
     * Opens the module of this button's code (the codes of v1/permission); a code whose module is not
     * in the app does nothing.
     */
    public void go2Next() {
        if (itemButton == null || itemButton.getCode() == null) return;

        Context context = getContext();
        // the simulation module, whose external app shares the tile's permission
        if (Constant.ExternalAppEnum.VS.code.equals(itemButton.getCode())) {
            context.startActivity(new Intent(context, com.zentevo.hiwill.ui.virtual.ui.main.MainActivity.class));
            return;
        }
        switch (itemButton.getCode()) {
            case "attendance": // 考勤打卡
                AttendActivity.startActivity(context);
                break;
            case "exam": // 考试
                ExamActivity.startActivity(context);
                break;
            case "course": // 在线课程
                CourseListActivity.startActivity(context);
                break;
            case "training": // 实训课程
                TrainingActivity.startActivity(context);
                break;
            case "laboratory": // 实验室预约
                LabListMineActivity.startActivity(context);
                break;
            case "active": // 场馆活动
                ActiveListActivity.startActivity(context);
                break;
            case "internship": // 实习轮转
                InternshipActivity.startActivity(context);
                break;
            case "schedule": // 轮转安排
                ScheduleActivity.startActivity(context);
                break;
            case "osce": // OSCE考试
                OSCEActivity.startActivity(context);
                break;
            case "probation": // 试讲
                ProbationActivity.startActivity(context);
                break;
            case "study_video": // 视频课程
                StudyVideoActivity.startActivity(context);
                break;
            default:
                break;
        }
    }
}
