/*
 * Shows the result of one finished exam. The exam id arrives as an intent extra, and an ExamModel
 * rank query is sent with it. When the reply succeeds, the observer fills in the name, submit
 * time, score ring, time used, grade label and rank. Two buttons pass the same id on to the
 * full-paper browse screen or to the mistake list, and a third closes the screen.
 */
package com.zentevo.hiwill.ui.home.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.ExamRank;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;

public class GradeActivity extends HWActivity {

    /**
     * The id travels under the "exam_id" extra, which onCreate reads back; the browse and mistake
     * screens use the same key.
     */
    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, GradeActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;

    @BindView(R.id.rpb)
    RoundProgressBar rpb;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private String examId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        examId = getIntent().getStringExtra("exam_id");

        // The model is created straight from the default factory instead of being looked up
        // through a ViewModelProvider, so each onCreate works with a new instance.
        ViewModelProvider.Factory vmp = getDefaultViewModelProviderFactory();
        ExamModel model = vmp.create(ExamModel.class);
        // The observer is attached before queryRank is called, and it is bound to this activity's
        // lifecycle; only the success path is handled here.
        model.getRankResp().observe(this, new HWHttpObserver<HttpResp<ExamRank>>(this){
            @Override
            public void onSuccess(HttpResp<ExamRank> resp) {
                ExamRank rank = resp.getData();
                tvName.setText(rank.getName());
                // The end time is turned into a Long and formatted as year/month/day hour:minute
                // after the submit-time label.
                tvCompleteTime.setText(String.format("交卷时间：%s", ZYDate.getDate(Long.valueOf(rank.getEndTime()), "yyyy/MM/dd HH:mm")));
                tvScore.setText(String.valueOf(rank.getScore()));
                rpb.setProgress(rank.getScore());
                // The duration is split as seconds into minutes and seconds: 754 gives 12 and 34,
                // shown as "12:34". A duration of 100 minutes or more prints more than two minute
                // digits.
                int m = rank.getExamDuration() / 60;
                int s = rank.getExamDuration() % 60;
                tvUseTime.setText(String.format("%02d:%02d", m, s));
                // Result code 1 shows excellent and 2 shows pass; any other value, 0 included,
                // shows fail.
                if (rank.getExamResult() == 1)
                    tvResult.setText("优秀");
                else if (rank.getExamResult() == 2)
                    tvResult.setText("合格");
                else
                    tvResult.setText("不合格");
                // The rank and the total are set in two separate views, so they read as "No. N"
                // followed by "/M in all".
                tvRank.setText(String.format("第%d名", rank.getRankNum()));
                tvTotal.setText(String.format("/共%d名", rank.getSumRankNum()));
            }
        });
        model.queryRank(examId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_grade;
    }

    /**
     * One handler serves all three buttons and dispatches by view id; both navigation targets
     * receive examId.
     */
    @OnClick({R.id.btn_back, R.id.btn_exam, R.id.btn_mistake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_exam:
                GradeBrowseActivity.startActivity(this, examId);
                break;
            case R.id.btn_mistake:
                GradeMistakeActivity.startActivity(this, examId);
                break;
        }
    }

}
