/*
 * Lists the subjects of one question bank, whose id and name arrive as intent extras, and marks
 * each as not started, in progress or completed. ExamModel fetches the list on every resume, and
 * the observer replaces the adapter's data with the whole response. Tapping a row stores it as
 * selectedSubject and passes its status, exercise count and total to showBankQuestionDialog.
 */
package com.zentevo.hiwill.ui.home.exam.exercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemExamBankSubject;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.widget.ExerciseQuestionDialog;

import java.util.ArrayList;

public class ExerciseSubjectActivity extends HWActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private BaseQuickAdapter<ItemExamBankSubject, BaseViewHolder> bankAdapter = new BaseQuickAdapter<ItemExamBankSubject, BaseViewHolder>(R.layout.item_exercise_subject) {
        @Override
        protected void convert(BaseViewHolder helper, ItemExamBankSubject item) {
            helper.setText(R.id.tv, item.getSubjectName());
            // Status 1 is shown orange as in progress, 2 in the primary colour as completed, and
            // any other value, 0 included, grey as not started. Each branch sets the icon, colour
            // and text, so a reused row never keeps the previous item's style.
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.iv_sign, R.drawable.point_exam_bank_subjcet_doing);
                helper.<TextView>getView(R.id.tv_sign).setTextColor(Color.parseColor("#FD9739"));
                helper.setText(R.id.tv_sign, "进行中");
            } else if (item.getStatus() == 2) {
                helper.setImageResource(R.id.iv_sign, R.drawable.point_exam_bank_subject_complete);
                helper.<TextView>getView(R.id.tv_sign).setTextColor(getColor(R.color.colorPrimary));
                helper.setText(R.id.tv_sign, "已完成");
            } else {
                helper.setImageResource(R.id.iv_sign, R.drawable.point_exam_bank_subjcet_unstart);
                helper.<TextView>getView(R.id.tv_sign).setTextColor(Color.parseColor("#DFDFDF"));
                helper.setText(R.id.tv_sign, "未开始");
            }
        }
    };
    /**
     * Subject from the row tapped most recently.
     */
    private ItemExamBankSubject selectedSubject;
    private ExamModel examModel;
    private String bankId;
    private ExerciseQuestionDialog exerciseQuestionDialog;

    public static void start(Context context, String bankId, String bankName) {
        Intent intent = new Intent(context, ExerciseSubjectActivity.class);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("bank_name", bankName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exercise_subjcet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is kept for the query made on each resume; the name is only shown as the title.
        bankId = getIntent().getStringExtra("bank_id");
        tvTitle.setText(getIntent().getStringExtra("bank_name"));

        bankAdapter.bindToRecyclerView(rv);
        bankAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemExamBankSubject item = bankAdapter.getItem(position);
            // getItem returns null for an index outside the data, so such taps are ignored.
            if (item != null) {
                selectedSubject = item;
                showBankQuestionDialog(item.getStatus(), item.getExercisesNum(), item.getTotal());
            }
        });

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        examModel.getSubjectListResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemExamBankSubject>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemExamBankSubject>> resp) {
                // Replaces the whole list with the response rather than appending.
                bankAdapter.setNewData(resp.getData());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes subject statuses after returning from practice.
        examModel.queryBankSubjectList(bankId);
    }

    @OnClick({R.id.btn_back})
    public void onClick() {
        finish();
    }

    private void showBankQuestionDialog(int status, int exercisesNum, int total) {
    }
}
