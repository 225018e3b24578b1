/*
 * Lets the user write or edit a free-text exit self-assessment of up to 500 characters for one
 * schedule and submit it. A text watcher keeps the character counter and the submit button in step
 * with the field, and the prefilled content from the launch intent runs through that same watcher.
 * Submit sends scheduleId and the current text to InternshipModel, and a successful response shows
 * a toast and closes the screen.
 */
package com.zentevo.hiwill.ui.home.internship.exit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.InternshipModel;

public class InternshipExitMineActivity extends HWActivity {

    public static void startActivity(Context context, String scheduleId, String content) {
        Intent intent = new Intent(context, InternshipExitMineActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String scheduleId;

    private InternshipModel internshipModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_exit_mine;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleId = getIntent().getStringExtra("scheduleId");
        // Registered before the text is filled in below, so the initial setText also sets the
        // counter and button state.
        etContent.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                // Empty text shows 0/500 and disables submit; non-empty text shows its length, and
                // anything over 500 disables submit again while the counter still reads, say,
                // 501/500.
                if (s == null || s.length() <= 0) {
                    btnSubmit.setEnabled(false);
                    tvCount.setText("0/500");
                } else {
                    btnSubmit.setEnabled(true);
                    tvCount.setText(String.format("%d/500", s.length()));
                    if (s.length() > 500) {
                        btnSubmit.setEnabled(false);
                    }
                }
            }
        });

        String content = getIntent().getStringExtra("content");
        // Null or empty content leaves the field empty, which fires the watcher and leaves submit
        // disabled.
        if (TextUtils.isEmpty(content)) {
            etContent.setText(null);
        } else {
            etContent.setText(content);
            // Puts the cursor after the prefilled text so typing continues from the end.
            etContent.setSelection(content.length());
        }

        internshipModel = getDefaultViewModelProviderFactory().create(InternshipModel.class);
        internshipModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showToast("提交成功");
                finish();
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
                // No progress indicator is shown here; the button state alone decides whether
                // submit can be pressed.
                internshipModel.updateMine(scheduleId, etContent.getText().toString());
                break;
        }
    }
}
