/*
 * Lists every question of a finished exam, grouped by type. When the browse reply arrives, an Exam
 * is built that carries the reply's display flags. The questions are numbered continuously across
 * groups, and one QuestionCardView per group is added to llContent. All questions are also
 * gathered into a single list. A tap on a card opens GradeQuestionActivity for the whole exam at
 * the position the card reports.
 */
package com.zentevo.hiwill.ui.home.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamBrowse;
import com.zentevo.hiwill.bean.item.ItemExamBrowse;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.grade.question.GradeQuestionActivity;
import com.zentevo.hiwill.view.question.QuestionCardView;

import java.util.ArrayList;

public class GradeBrowseActivity extends HWActivity {

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, GradeBrowseActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private String examId;
    private ExamModel examModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        examId = getIntent().getStringExtra("exam_id");

        ViewModelProvider.Factory vmp = getDefaultViewModelProviderFactory();
        examModel = vmp.create(ExamModel.class);
        examModel.getBrowseResp().observe(this, new HWHttpObserver<HttpResp<ExamBrowse>>(this){
            @Override
            public void onSuccess(HttpResp<ExamBrowse> resp) {
                ArrayList<ItemQuestion> questionList = new ArrayList<>();
                ExamBrowse browse = resp.getData();
                // The Exam exists before the loop so that every card's listener captures the same
                // object. Its count and question list are filled in after the loop, before any
                // card can be tapped.
                Exam exam = new Exam(examId, browse.getName(), browse.isShowTestPoint(), browse.isShowAnalysis(), browse.isShowErrorRate());
                // Numbering is 1-based over the whole exam: groups of 3 and 2 questions get
                // numbers 1–3 and 4–5.
                int index = 1;
                int sumQuestion = 0;
                for (ItemExamBrowse ITEM : browse.getQuestionBrowses()) {
                    // The total adds up each group's declared count rather than list sizes; it
                    // becomes the Exam's question count that bounds paging in the question screen.
                    sumQuestion += ITEM.getSumQuestionNum();
                    ArrayList<ItemQuestion> questions = ITEM.getQuestionList();
                    for (ItemQuestion question : questions) {
                        question.setNumber(index);
                        index++;
                    }
                    // After the inner loop, index is one past this group's last number. The card
                    // reports its chosen position under "progress", which the question screen
                    // opens at, in exam mode.
                    llContent.addView(new QuestionCardView(activity, true, index, ITEM.getQuestionType(), false, false, questions, (view, bundle) -> {
                        GradeQuestionActivity.startActivity(activity, exam, bundle.getInt("progress"), true);
                    }));
                    questionList.addAll(questions);
                }
                // setQuestionCount returns the Exam, so setQuestionList chains onto it.
                exam.setQuestionCount(sumQuestion).setQuestionList(questionList);
            }
        });
        // Any cards still in the container are cleared before the query, so a reply only adds to
        // an empty list.
        if (llContent.getChildCount() > 0)
            llContent.removeAllViews();
        examModel.queryBrowse(examId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_browse;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

}
