/*
 * Lets a user rate each teacher of a course, one teacher per page, and then submit all ratings
 * together. onCreate wires two LiveData streams from a TrainingModel. The evaluation response
 * feeds showTeacherInfo, which gives every teacher a copy of the shared rating items and shows the
 * first teacher. The submit response opens EvaluationSuccessActivity and closes this screen. The
 * next button moves teacherIndex forward through itemTeachers via setTeacherInfo, and when there
 * are several teachers, submit stays disabled until the last one is reached. itemTeachers and
 * teacherIndex are shared between these steps and are set only by the first successful evaluation
 * response.
 */
package com.zentevo.hiwill.ui.home.training.detail.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Evaluation;
import com.zentevo.hiwill.bean.item.ItemEvaluation;
import com.zentevo.hiwill.bean.item.ItemTeacher;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.TrainingModel;
import com.zentevo.hiwill.ui.home.training.detail.evaluation.hint.EvaluationSuccessActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import java.util.ArrayList;

public class EvaluationActivity extends HWActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_title)
    TextView tvTeacherTitle;
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_teacher_names)
    TextView tvTeacherNames;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String courseID;
    private String courseModule;//课程module
    private TrainingModel courseModel;
    private EvaluationAdapter evaluateCourseAdapter;
    private int teacherIndex;//当前被评价老师的序号
    private ArrayList<ItemTeacher> itemTeachers;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    /**
     * Uses "COURSE_OPEN" as the module when the caller gives none; onCreate reads the three extras
     * back by these same keys.
     */
    public static void startActivity(Context from, String courseID, String courseName) {
        startActivity(from, courseID, courseName, "COURSE_OPEN");
    }

    public static void startActivity(Context from, String courseID, String courseName, String courseModule) {
        Intent intent = new Intent(from, EvaluationActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("courseName", courseName);
        intent.putExtra("courseModule", courseModule);
        from.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluate_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseID = getIntent().getStringExtra("courseID");
        courseModule = getIntent().getStringExtra("courseModule");
        tb.setNavigationOnClickListener(view -> finish());
        tvCourseName.setText(getIntent().getStringExtra("courseName"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        evaluateCourseAdapter = new EvaluationAdapter(this);
        evaluateCourseAdapter.bindToRecyclerView(rv);

        // The model comes through a ViewModelProvider, so it and the response it holds outlive a
        // rebuilt screen. last is read before observing, and observe hands any value the model
        // already holds to the new observer once the screen is started.
        courseModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(TrainingModel.class);
        HttpResp<Evaluation> last = courseModel.getEvaluationResp().getValue();
        courseModel.getEvaluationResp().observe(this, new HWHttpObserver<HttpResp<Evaluation>>(this) {
            @Override
            public void onSuccess(HttpResp<Evaluation> data) {
                showTeacherInfo(data);
            }
        });
        // A successful submit opens the success screen and finishes this one, so Back does not
        // return to the filled-in form.
        courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp data) {
                EvaluationSuccessActivity.startActivity(activity);
                finish();
            }
        });

        // The teacher pages fill in only when this response arrives, in showTeacherInfo.
        // A screen built again, as on rotation, keeps the last good response and its ratings.
        if (last == null || last.getCode() != 0)
            courseModel.queryEvaluation(courseID, courseModule);
    }

    private void showTeacherInfo(HttpResp<Evaluation> data) {
        itemTeachers = data.getData().getTeachers();
        // With several teachers, submit waits for the last page; with one teacher, it is enabled
        // at once.
        if (itemTeachers.size() > 1) {
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else {
            btnNext.setVisibility(View.GONE);
            btnSubmit.setEnabled(true);
        }
        // Joins the names with commas and no trailing comma, e.g. A, B, C gives "A,B,C".
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < itemTeachers.size(); i++) {
            temp.append(itemTeachers.get(i).getName());
            if (i < itemTeachers.size() - 1) {
                temp.append(",");
            }
            // Each teacher gets fresh ItemEvaluation copies of the course's rating items, so a
            // rating set for one teacher does not appear under another.
            ArrayList<ItemEvaluation> items = new ArrayList();
            //一维数组，每个老师的评价项
            for (ItemEvaluation itemEvaluation : data.getData().getEvaluations()) {
                items.add(new ItemEvaluation(itemEvaluation.getId(), itemEvaluation.getName(), itemEvaluation.getRating()));
            }
            // The copies are set only when the teacher has none, so teachers that already carry
            // evaluations, as in a replayed response, keep them.
            if (itemTeachers.get(i).getEvaluations() == null)
                itemTeachers.get(i).setEvaluations(items);
        }
        tvTeacherNames.setText(temp.toString());
        // Always restarts at the first teacher, including when a replayed response rebuilds the
        // pages.
        teacherIndex = 0;
        setTeacherInfo();
    }

    private void setTeacherInfo() {
        // Scrolls back to the top so each new teacher page starts at its beginning.
        sv.scrollTo(0, 0);
        ItemTeacher teacher = itemTeachers.get(teacherIndex);
        tvTeacherName.setText(teacher.getName());
        tvTeacherTitle.setText(teacher.getPosition());
        // Converts 55dp to pixels for the image request size, e.g. 55 × density 3.0 = 165 px; the
        // int cast truncates any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
        GlideApp.with(this).load(Constant.getOSSImageURL(teacher.getAvatar(), width, height)).circleCrop().error(R.mipmap.home_nav_head).placeholder(R.mipmap.home_nav_head).into(ivTeacherAvatar);
        // Gives the adapter the list stored on the teacher, which holds the same objects that
        // uploadEvaluation later receives through itemTeachers.
        evaluateCourseAdapter.setNewData(teacher.getEvaluations());
    }

    @OnClick({R.id.btn_next, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Moves forward only. For example, with three teachers the first click shows index
                // 1 and keeps Next; the second shows index 2, hides Next and enables submit.
                teacherIndex++;
                if (teacherIndex == itemTeachers.size() - 1) {
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);
                }
                setTeacherInfo();
                break;
            case R.id.btn_submit:
                // Sends every teacher along with their evaluation lists; the result arrives
                // through the getResp observer set up in onCreate.
                courseModel.uploadEvaluation(courseID, courseModule, itemTeachers);
                break;
        }
    }
}
