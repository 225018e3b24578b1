/*
 * Displays a single block of text passed in under the "content" extra, read only, with a back
 * button that closes the screen.
 */
package com.zentevo.hiwill.ui.home.internship.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class InternshipGradeOtherActivity extends HWActivity {

    /**
     * Only the content string is passed; nothing is returned to the caller.
     */
    public static void startActivity(Context context, String content) {
        Intent intent = new Intent(context, InternshipGradeOtherActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_grade_other;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, which leaves the text view empty.
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
