/*
 * Loads the exit grade of one internship schedule and shows whether attendance passed. Tapping a
 * row opens a detail screen for the teacher evaluations, the three scores or the tutor's remarks.
 * The grade is requested once in onCreate and stored by the observer, and row taps do nothing
 * until it has arrived.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.InternshipExitGrade;
import com.zentevo.hiwill.bean.item.ItemSchedule;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.InternshipModel;
import com.zentevo.hiwill.ui.home.internship.grade.InternshipGradeEvaluationActivity;
import com.zentevo.hiwill.ui.home.internship.grade.InternshipGradeOtherActivity;
import com.zentevo.hiwill.ui.home.internship.grade.InternshipGradeScoreActivity;

public class InternshipGradeActivity extends HWActivity {

    public static void startActivity(Context context, ItemSchedule itemSchedule) {
        Intent intent = new Intent(context, InternshipGradeActivity.class);
        intent.putExtra("itemSchedule", itemSchedule);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_attend)
    TextView tvAttend;

    private InternshipExitGrade exitGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ItemSchedule itemSchedule = (ItemSchedule) intent.getSerializableExtra("itemSchedule");

        InternshipModel internshipModel = getDefaultViewModelProviderFactory().create(InternshipModel.class);
        internshipModel.getExitGradeResp().observe(this, new HWHttpObserver<HttpResp<InternshipExitGrade>>(this) {
            @Override
            public void onSuccess(HttpResp<InternshipExitGrade> resp) {
                exitGrade = resp.getData();
                // Attendance flag 0 is a fail, shown in orange with the fail text; any other value
                // is a pass, shown in the primary color.
                if (exitGrade.getAttendancePassFlag() == 0) {
                    tvAttend.setTextColor(Color.parseColor("#ff933a"));
                    tvAttend.setText("不合格");
                } else {
                    tvAttend.setTextColor(getColor(R.color.colorPrimary));
                    tvAttend.setText("合格");
                }
            }
        });
        // The query runs after the observer is registered, so its reply is not missed. The
        // schedule extra must be non-null here.
        internshipModel.queryExitGrade(itemSchedule.getId());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_grade;
    }

    @OnClick({R.id.btn_back, R.id.ll_teacher, R.id.ll_score, R.id.ll_other})
    public void onClick(View view) {
        // Every row reads exitGrade, so until the reply succeeds only the back button acts.
        if (exitGrade == null && view.getId() != R.id.btn_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_teacher:
                InternshipGradeEvaluationActivity.startActivity(this, exitGrade.getTeacherEvaluationList());
                break;
            case R.id.ll_score:
                // The case, theory and skill scores are passed in that order.
                InternshipGradeScoreActivity.startActivity(this,
                        exitGrade.getCaseScore(), exitGrade.getTheoryScore(), exitGrade.getSkillScore());
                break;
            case R.id.ll_other:
                InternshipGradeOtherActivity.startActivity(this, exitGrade.getTutorEvaluate());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
    }

}
