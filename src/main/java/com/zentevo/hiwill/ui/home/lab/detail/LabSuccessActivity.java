/*
 * Confirms a finished lab booking: the course name comes in as an Intent extra from
 * LabDetailActivity and is shown followed by "已预约", and the close button ends the screen.
 */
package com.zentevo.hiwill.ui.home.lab.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class LabSuccessActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;

    public static void startActivity(Context context, String courseName) {
        Intent intent = new Intent(context, LabSuccessActivity.class);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lab_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String name = getIntent().getStringExtra("courseName");
        // A missing extra makes name null, so the label would then begin with "null".
        tvName.setText(name + "已预约");
    }

    @OnClick({R.id.btn_close, R.id.btn_continue})
    public void onViewClicked(View view) {
        // Of the two bound buttons, only btn_close has an action here.
        if (view.getId() == R.id.btn_close) {
            finish();
        }
    }
}
