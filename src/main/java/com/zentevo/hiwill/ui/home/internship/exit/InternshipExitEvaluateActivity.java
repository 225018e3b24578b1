/*
 * Builds an editable list of internship exit evaluation rows from the items in the launch intent,
 * and submits the chosen scores for one schedule. onCreate inflates one row per item, tags it with
 * the item id and sets its seek bar to half the stored score. A one-shot global layout listener
 * then calls setSeek on every row. On submit, onClick walks the rows in order, rebuilds
 * evaluationId and doubled-score pairs, and hands them with scheduleId to InternshipModel; the
 * model's response LiveData closes the screen on success and hides the progress shown before the
 * request.
 */
package com.zentevo.hiwill.ui.home.internship.exit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.view.InternshipSeekBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemInternshipExitEvaluation;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.InternshipModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternshipExitEvaluateActivity extends HWActivity {

    /**
     * The list travels as a Serializable extra and is read back in onCreate under the same
     * "evaluates" key.
     */
    public static void startActivity(Context context, String scheduleId, ArrayList<ItemInternshipExitEvaluation> evaluates) {
        Intent intent = new Intent(context, InternshipExitEvaluateActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("evaluates", evaluates);
        context.startActivity(intent);
    }

    @BindDimen(R.dimen.half_margin)
    int margin;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String scheduleId;

    private InternshipModel internshipModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_exit_evaluate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleId = getIntent().getStringExtra("scheduleId");
        ArrayList<ItemInternshipExitEvaluation> evaluates = (ArrayList<ItemInternshipExitEvaluation>) getIntent().getSerializableExtra("evaluates");
        // The listener is never removed, so the isFirstOnLayout flag makes it act only on the
        // first layout pass, after the rows added below are in place.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isFirstOnLayout) {
                    isFirstOnLayout = true;
                    for (int i = 0; i < llContent.getChildCount(); ++i) {
                        ((InternshipSeekBar) llContent.getChildAt(i).findViewById(R.id.isb)).setSeek();
                    }
                }
            }

        });

        // One LayoutParams instance is shared by every row, giving each a half_margin gap above
        // it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin;
        for (ItemInternshipExitEvaluation evaluate : evaluates) {
            View view = getLayoutInflater().inflate(R.layout.item_internship_evaluate, null);
            view.setLayoutParams(layoutParams);
            llContent.addView(view);

            // The tag is the only link from a row back to its item; onClick reads it as the
            // evaluationId.
            view.setTag(evaluate.getId());

            TextView tv = view.findViewById(R.id.tv);
            InternshipSeekBar isb = view.findViewById(R.id.isb);

            // The label joins order and name, e.g. order 3 with name Attitude reads "3、Attitude".
            tv.setText(String.format("%d、%s", evaluate.getOrder(), evaluate.getName()));
            // the seek bar works on half the stored score
            isb.setScore(evaluate.getScore()/2);
        }

        // With no items there is nothing to submit, so the button stays disabled.
        btnSubmit.setEnabled(llContent.getChildCount() > 0);

        internshipModel = getDefaultViewModelProviderFactory().create(InternshipModel.class);
        // onChanged is overridden so that dismissProgress runs after the base handling for every
        // emitted response, pairing with the showProgress called on submit.
        internshipModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onChanged(HttpResp httpResp) {
                super.onChanged(httpResp);
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                showProgress();
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < llContent.getChildCount(); ++i) {
                    View child = llContent.getChildAt(i);
                    InternshipSeekBar isb = child.findViewById(R.id.isb);

                    Map<String, Object> evaluate = new HashMap<>();
                    evaluate.put("evaluationId", child.getTag().toString());
                    // Doubling undoes the halving from onCreate, e.g. a stored 8 shows as 4 on the
                    // bar and is sent back as 8.
                    evaluate.put("score", isb.getScore() * 2);
                    list.add(evaluate);
                }
                internshipModel.updateEvaluate(scheduleId, list);
                break;
        }
    }

    /**
     * False until the first onGlobalLayout call sets it.
     */
    private boolean isFirstOnLayout;
}
