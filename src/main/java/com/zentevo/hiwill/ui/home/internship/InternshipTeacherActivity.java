/*
 * Shows a teacher's name, department, phone and round avatar, taken from the ItemScheduleTeacher
 * that startActivity passes as the "teacher" extra. The avatar is requested at a fixed size from
 * the image service.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class InternshipTeacherActivity extends HWActivity {

    public static void startActivity(Context context, ItemScheduleTeacher teacher) {
        Intent intent = new Intent(context, InternshipTeacherActivity.class);
        intent.putExtra("teacher", teacher);
        context.startActivity(intent);
    }

    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ItemScheduleTeacher teacher = (ItemScheduleTeacher) intent.getSerializableExtra("teacher");
        // When the extra is missing, the views keep whatever the layout defines and no image is
        // loaded.
        if (teacher != null) {
            tvName.setText(teacher.getUserName());
            tvDept.setText(teacher.getDeptName());
            tvAccount.setText(teacher.getPhone());
            // 86dp is converted to pixels for this display, e.g. 258 px at a density of 3.0. That
            // value is used as both width and height in the requested image URL.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86,
                    getResources().getDisplayMetrics());
            String url = Constant.getOSSImageURL(teacher.getAvatar(), size, size);
            // The default head image shows while loading and again if loading fails, and the
            // loaded image is cropped to a circle.
            GlideApp.with(this)
                    .load(url)
                    .circleCrop()
                    .error(R.mipmap.home_nav_head)
                    .placeholder(R.mipmap.home_nav_head)
                    .into(civ);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_teacher;
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
