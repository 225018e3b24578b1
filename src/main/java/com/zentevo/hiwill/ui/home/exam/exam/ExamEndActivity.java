/*
 * Final screen after an exam is submitted. It marks the exam as ended in HWDataStorage, so the
 * start and answer-sheet screens close themselves when they resume. It then fills in the result
 * time, paper name, end time and duration from the ExamPaper it was given, and hides the
 * description and card when that paper is null.
 */
package com.zentevo.hiwill.ui.home.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.ExamPaper;
import com.zentevo.hiwill.util.HWDataStorage;

public class ExamEndActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    public static void startActivity(Context context, ExamPaper examPaper) {
        Intent intent = new Intent(context, ExamEndActivity.class);
        intent.putExtra("exam_paper", examPaper);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_end;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first thing so the onResume checks in ExamStartActivity and ExamCardActivity finish
        // those screens.
        HWDataStorage.getInstance().saveQuestionEnd(true);
        ExamPaper examPaper = (ExamPaper) getIntent().getSerializableExtra("exam_paper");
        if (examPaper == null) {
            tvDescribe.setVisibility(View.INVISIBLE);
            cv.setVisibility(View.INVISIBLE);
        } else {
            String date = ZYDate.getDate(examPaper.getResultTime(), "yyyy年MM月dd日HH:mm");
            tvDescribe.setText(String.format("本次考试将于%s出成绩和排名,\n敬请关注！", date));
            tvName.setText(examPaper.getName());
            String start = ZYDate.getDate(examPaper.getEndTime(), "yyyy年MM月dd日 HH:mm");
            tvEndTime.setText(start);
            // examDuration is split as seconds, e.g. 125 gives 2 minutes 5 seconds, shown as
            // "02:05".
            int min = examPaper.getExamDuration() / 60;
            int sec = examPaper.getExamDuration() % 60;
            tvDuration.setText(String.format("%02d:%02d", min, sec));
        }
    }

    @OnClick(R.id.btn_back_home)
    public void onViewClicked() {
        finish();
    }
}
