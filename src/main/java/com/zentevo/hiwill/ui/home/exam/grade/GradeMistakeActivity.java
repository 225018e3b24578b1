/*
 * Lists an exam's wrong answers, grouped by error type, in a RecyclerView. The mistake reply fills
 * the adapter and is kept whole in examMistake for its name and display flags. Tapping a group
 * with wrong questions renumbers them from 1 and opens GradeQuestionActivity in exam mode. Follow
 * changes made there come back as MistakeFollowState events over EventBus. They are applied to the
 * group tapped last, so currentPosition must be set before any event arrives. Registration happens
 * in onCreate and removal in onDestroy.
 */
package com.zentevo.hiwill.ui.home.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamMistake;
import com.zentevo.hiwill.bean.MistakeFollowState;
import com.zentevo.hiwill.bean.item.ItemExamMistake;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.grade.question.GradeQuestionActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeMistakeActivity extends HWActivity {

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, GradeMistakeActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    private GradeMistakeAdapter mistakeAdapter;
    /**
     * Adapter position of the last tapped group; onFollowEvent looks up the group by it.
     */
    private int currentPosition;
    /**
     * Stays null until the mistake reply arrives; the click listener reads its flags and name.
     */
    private ExamMistake examMistake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String examId = getIntent().getStringExtra("exam_id");

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mistakeAdapter = new GradeMistakeAdapter());
        mistakeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            ItemExamMistake mistake = mistakeAdapter.getData().get(position);
            // Groups with no wrong questions ignore the tap.
            if (mistake.getErrorQuestionNum() > 0) {
                ArrayList<ItemQuestion> questions = mistake.getErrorQuestions();
                // Numbering restarts at 1 for each group, so the question screen shows 1..n for
                // the opened group only.
                int index = 1;
                for (ItemQuestion question : questions) {
                    question.setNumber(index);
                    index++;
                }
                // The question count is the group's error count, and the three-argument
                // startActivity opens at progress 1.
                Exam exam = new Exam(examId, mistake.getErrorQuestionNum(), examMistake.isShowTestPoint(), examMistake.isShowAnalysis(), examMistake.isShowErrorRate(), questions);
                exam.setName(examMistake.getName());
                GradeQuestionActivity.startActivity(activity, exam, true);
            }
        });

        ViewModelProvider.Factory vmp = getDefaultViewModelProviderFactory();
        ExamModel model = vmp.create(ExamModel.class);
        model.getMistakeResp().observe(this, new HWHttpObserver<HttpResp<ExamMistake>>(this){
            @Override
            public void onSuccess(HttpResp<ExamMistake> resp) {
                examMistake = resp.getData();
                mistakeAdapter.setNewData(examMistake.getExamErrorTypes());
            }
        });
        model.queryMistake(examId);

        // Events posted by the question screen while this activity sits behind it are delivered
        // here on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_mistake;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(MistakeFollowState event) {
        // The event index is 0-based within the group's error list. The follow flag and id are
        // written onto the adapter's own question objects, so the next Exam built for this group
        // carries the current state.
        ItemExamMistake mistake = mistakeAdapter.getData().get(currentPosition);
        ArrayList<ItemQuestion> questions = mistake.getErrorQuestions();
        ItemQuestion question = questions.get(event.getIndex());
        question.setFollow(event.getFollow());
        question.setFollowId(event.getFollowId());
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
