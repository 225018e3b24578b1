/*
 * Shows a read-only list of internship evaluation items with their scores, taken from the launch
 * intent. onCreate inflates one row per item with the same row layout and half-score mapping used
 * for editing, and chains setReveal(true) on each seek bar. A one-shot global layout listener
 * calls setSeek on every row after the first layout. There is no submit path; the only action is
 * going back.
 */
package com.zentevo.hiwill.ui.home.internship.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.view.InternshipSeekBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemInternshipExitEvaluation;

import java.util.ArrayList;

public class InternshipGradeEvaluationActivity extends HWActivity {

    public static void startActivity(Context context, ArrayList<ItemInternshipExitEvaluation> evaluates) {
        Intent intent = new Intent(context, InternshipGradeEvaluationActivity.class);
        intent.putExtra("evaluates", evaluates);
        context.startActivity(intent);
    }

    @BindDimen(R.dimen.half_margin)
    int margin;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_grade_evaluation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ItemInternshipExitEvaluation> evaluates = (ArrayList<ItemInternshipExitEvaluation>) getIntent().getSerializableExtra("evaluates");
        // The listener stays attached, so isFirstOnLayout keeps it from repeating the setSeek pass
        // on later layouts.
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

        // All rows share this one LayoutParams, and each gets a half_margin top gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin;
        for (ItemInternshipExitEvaluation evaluate : evaluates) {
            View view = getLayoutInflater().inflate(R.layout.item_internship_evaluate, null);
            view.setLayoutParams(layoutParams);
            llContent.addView(view);

            view.setTag(evaluate.getId());

            TextView tv = view.findViewById(R.id.tv);
            InternshipSeekBar isb = view.findViewById(R.id.isb);

            tv.setText(String.format("%d、%s", evaluate.getOrder(), evaluate.getName()));
            // setScore returns the seek bar, which lets setReveal be chained; the bar holds half
            // the stored score, e.g. 6 becomes 3.
            isb.setScore(evaluate.getScore() / 2).setReveal(true);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    /**
     * False until the first onGlobalLayout call sets it.
     */
    private boolean isFirstOnLayout;
}
