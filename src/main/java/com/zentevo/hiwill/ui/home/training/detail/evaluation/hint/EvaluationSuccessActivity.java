/*
 * Confirmation screen shown after course evaluations are submitted; it takes no extras, and its
 * close button simply finishes it.
 */
package com.zentevo.hiwill.ui.home.training.detail.evaluation.hint;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class EvaluationSuccessActivity extends HWActivity {


    /**
     * The intent carries nothing, so the screen shows only its fixed layout.
     */
    public static void startActivity(Context from) {
        Intent intent = new Intent(from, EvaluationSuccessActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluate_course_success;
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        finish();
    }
}
