/*
 * Shows an exam's details before it starts and starts it on request. It resets the question-end
 * flag and fills in the title, description, question types, time mode, duration and score lines
 * from the passed ItemExam. The start button disables itself and calls ExamModel.startExam. The
 * observed response re-enables the button, and when it carries an Exam it copies the item's name
 * into it and opens ExamQuestionActivity.
 */
package com.zentevo.hiwill.ui.home.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.item.ItemExam;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exam.question.ExamQuestionActivity;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.ArrayList;

public class ExamStartActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_topic_type)
    TextView tvTopicType;
    @BindView(R.id.tv_exam_type)
    TextView tvExamType;
    @BindView(R.id.ll_duration)
    LinearLayout llDuration;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_good_score)
    TextView tvGoodScore;
    @BindView(R.id.tv_pass_score)
    TextView tvPassScore;
    @BindView(R.id.btn_start)
    Button btnStart;
    private ExamModel examModel;
    private ItemExam itemExam;

    public static void startActivity(Context context, ItemExam item) {
        Intent intent = new Intent(context, ExamStartActivity.class);
        intent.putExtra("item_exam", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on entry so that a flag left from an earlier exam's end screen doesn't close
        // this screen in onResume; ExamEndActivity sets it true again.
        HWDataStorage.getInstance().saveQuestionEnd(false);
        itemExam = (ItemExam) getIntent().getSerializableExtra("item_exam");
        tvTitle.setText(itemExam.getName());
        tvDescribe.setText(itemExam.getDescription());
        ArrayList<String> topicList = itemExam.getQuestionTypeList();
        if (topicList != null && topicList.size() > 0) {
            // Types are joined with "/", e.g. ["A","B"] gives "A/B"; a null or empty list leaves
            // the layout's text.
            tvTopicType.setText(String.join("/", topicList));
        }
        // examTimeType 1 shows the duration in minutes; any other value hides the whole duration
        // row.
        if (itemExam.getExamTimeType() == 1) {
            tvExamType.setText("限时考");
            tvDuration.setText(String.format("%d分钟", itemExam.getExamDuration()));
        } else {
            tvExamType.setText("无限时");
            llDuration.setVisibility(View.GONE);
        }
        tvTotalScore.setText(String.format("%d分", itemExam.getSumScore()));
        tvGoodScore.setText(String.format("%d分", itemExam.getOutstandingLine()));
        tvPassScore.setText(String.format("%d分", itemExam.getPassLine()));

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        examModel.getExamResp().observe(this, new HWHttpObserver<HttpResp<Exam>>(this) {
            @Override
            public void onChanged(HttpResp<Exam> examHttpResp) {
                // onChanged runs for every emitted response, success or error, so the button is
                // re-enabled either way.
                super.onChanged(examHttpResp);
                btnStart.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResp<Exam> response) {
                Exam exam = response.getData();
                if (exam != null) {
                    // The response's name is replaced with the list item's name, which
                    // ExamCardActivity later shows as the exam name.
                    exam.setName(itemExam.getName());
                    ExamQuestionActivity.startActivity(activity, exam);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once ExamEndActivity has marked the exam as ended, returning here closes this screen.
        if (HWDataStorage.getInstance().isQuestionEnd()) {
            finish();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_start:
                // Disabled until a response arrives so that repeated taps can't send duplicate
                // startExam requests.
                btnStart.setEnabled(false);
                examModel.startExam(itemExam.getId());
                break;
            default:
                break;
        }
    }
}
