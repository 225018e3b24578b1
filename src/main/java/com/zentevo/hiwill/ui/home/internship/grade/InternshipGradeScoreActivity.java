/*
 * Displays three internship scores (case, theory and skill) passed as strings in the launch
 * intent. onCreate puts each value through the same steps: an empty or missing value clears its
 * text view, and otherwise any fractional part is dropped and the points suffix is appended.
 */
package com.zentevo.hiwill.ui.home.internship.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class InternshipGradeScoreActivity extends HWActivity {

    /**
     * All three scores arrive as strings, so the caller decides their formatting; any decimals are
     * trimmed only at display time.
     */
    public static void startActivity(Context context, String caseScore, String theoryScore, String skillScore) {
        Intent intent = new Intent(context, InternshipGradeScoreActivity.class);
        intent.putExtra("caseScore", caseScore);
        intent.putExtra("theoryScore", theoryScore);
        intent.putExtra("skillScore", skillScore);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_case_score)
    TextView tvCaseScore;
    @BindView(R.id.tv_theory_score)
    TextView tvTheoryScore;
    @BindView(R.id.tv_skill_score)
    TextView tvSkillScore;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_grade_score;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String caseScore = intent.getStringExtra("caseScore");
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(caseScore)) {
            tvCaseScore.setText(null);
        } else {
            // Cutting at the first dot truncates rather than rounds, so "89.9" shows as "89 分".
            if (caseScore.contains(".")) {
                caseScore = caseScore.split("\\.")[0];
            }
            tvCaseScore.setText(String.format("%s 分", caseScore));
        }

        String theoryScore = intent.getStringExtra("theoryScore");
        if (TextUtils.isEmpty(theoryScore)) {
            tvTheoryScore.setText(null);
        } else {
            // Same truncation as the case score, e.g. "70.5" becomes "70".
            if (theoryScore.contains(".")) {
                theoryScore = theoryScore.split("\\.")[0];
            }
            tvTheoryScore.setText(String.format("%s 分", theoryScore));
        }

        String skillScore = intent.getStringExtra("skillScore");
        if (TextUtils.isEmpty(skillScore)) {
            tvSkillScore.setText(null);
        } else {
            // Same truncation again, e.g. "95.0" becomes "95".
            if (skillScore.contains(".")) {
                skillScore = skillScore.split("\\.")[0];
            }
            tvSkillScore.setText(String.format("%s 分", skillScore));
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
