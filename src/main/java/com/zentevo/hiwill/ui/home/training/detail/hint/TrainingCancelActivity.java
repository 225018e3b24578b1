/*
 * Shows a warning card asking the user to confirm cancelling a booking, then switches the card to
 * a success state once the cancel request succeeds. The "type" extra chooses the backend: "lab"
 * uses a LabModel and "course" a TrainingModel, each made in onCreate with an observer on its
 * response. Confirm sends cancelApply with the "id" extra to whichever model exists. "flag" only
 * picks the warning color, and "content" fills the limit text.
 */
package com.zentevo.hiwill.ui.home.training.detail.hint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.LabModel;
import com.zentevo.hiwill.model.child.TrainingModel;

public class TrainingCancelActivity extends HWActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private TrainingModel courseModel;
    private LabModel labModel;
    private String id;
    private String type;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_training_cancel;
    }

    public static void startActivity(Context from, String type, String id, int flag, String content) {
        Intent intent = new Intent(from, TrainingCancelActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("flag", flag);
        intent.putExtra("content", content);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // The warning look is applied before any model is made, so it shows even for a type that
        // matches neither branch.
        warning(getIntent().getIntExtra("flag", 0), getIntent().getStringExtra("content"));
        if (type.equals("lab")) {
            // The model is made straight from the factory rather than through a ViewModelProvider,
            // so this screen object holds its own instance.
            labModel = getDefaultViewModelProviderFactory().create(LabModel.class);
            labModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
                @Override
                public void onSuccess(HttpResp data) {
                    success();// 提醒消失 ，变成取消成功
                }
            });
        } else if (type.equals("course")) {
            courseModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
            courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
                @Override
                public void onSuccess(HttpResp data) {
                    success();// 提醒消失 ，变成取消成功
                }
            });
        }

    }

    /**
     * Swaps the warning look for the success look. The limit text is made INVISIBLE, so it keeps
     * its space in the layout.
     */
    private void success() {
        cv.setCardBackgroundColor(Color.WHITE);
        iv.setImageResource(R.mipmap.icon_internship_location_sign);
        tvLimit.setVisibility(View.INVISIBLE);
        tv.setTextColor(getColor(R.color.colorAccent));
        tv.setText("取消预约成功");
    }

    private void warning(int flag, String content) {
        // Flags 1 and 2 share one color. Any other value, including the default 0 for a missing
        // extra, gets the other color.
        if (flag == 1 || flag == 2) {
            cv.setCardBackgroundColor(Color.parseColor("#FFFFA82C"));
            tv.setTextColor(Color.parseColor("#FFFFA82C"));
        } else {
            cv.setCardBackgroundColor(Color.parseColor("#FFF67E7E"));
            tv.setTextColor(Color.parseColor("#FFF67E7E"));
        }
        iv.setImageResource(R.mipmap.icon_exclamation_white);
        tvLimit.setText(content);
        tv.setText("取消预约");
        btnConfirm.setText("确定取消预约");
    }

    @OnClick({R.id.btn_close, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_confirm://确认取消预约 确定
                // For types other than lab and course, or when the matching model is null, the
                // null checks skip the call and the button does nothing.
                if (type.equals("lab")) {
                    if (labModel != null) {
                        labModel.cancelApply(id);
                    }
                } else if (type.equals("course")) {
                    if (courseModel != null) {
                        courseModel.cancelApply(id);
                    }
                }
                break;
        }
    }
}
