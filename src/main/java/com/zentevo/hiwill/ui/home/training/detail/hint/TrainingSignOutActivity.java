/*
 * Result screen confirming a finished action whose name arrives as the "title" extra. It labels
 * its confirm button for lab bookings or for courses according to the "type" extra. The close and
 * back buttons both just finish the screen.
 */
package com.zentevo.hiwill.ui.home.training.detail.hint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class TrainingSignOutActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private String type;

    public static void startActivity(Context from, String type, String title) {
        Intent intent = new Intent(from, TrainingSignOutActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_training_sign_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The message is the title followed by a fixed suffix, e.g. a title X shows "X成功".
        tv.setText(String.format("%s成功", title));
        type = getIntent().getStringExtra("type");
        // Any other type leaves the button with the text set in the layout.
        if (type.equals("lab")) {
            btnConfirm.setText("查看我的实验预约");
        } else if (type.equals("course")) {
            btnConfirm.setText("查看我的课程");
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
