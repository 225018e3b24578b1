/*
 * Confirms that the user signed up for a course by showing the course name from the intent with a
 * fixed suffix; the close button finishes the screen.
 */
package com.zentevo.hiwill.ui.home.training.detail.hint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class TrainingSuccessActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;

    public static void startActivity(Context from, String courseName) {
        Intent intent = new Intent(from, TrainingSuccessActivity.class);
        intent.putExtra("courseName", courseName);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_training_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses plain string concatenation, so a missing extra shows "null" before the suffix.
        tvName.setText(getIntent().getStringExtra("courseName") + "已报名");
    }

    @OnClick({R.id.btn_close, 2131296429})
    public void onViewClicked(View view) {
        // Of the ids bound above, only btn_close has a case here, so other clicks fall through
        // without effect.
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }
}
