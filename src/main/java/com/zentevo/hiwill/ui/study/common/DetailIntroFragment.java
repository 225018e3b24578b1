/*
 * Fills a course-introduction panel from a serialized course detail stored in the arguments. Two
 * setters store either detail type under the same key, together with an "is_private" flag.
 * onActivityCreated reads that flag to decide which type to cast to and which fields to show. Only
 * the non-private branch loads an organisation logo image.
 */
package com.zentevo.hiwill.ui.study.common;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.AutoCourseDetail;
import com.zentevo.hiwill.bean.PrivateAutoCourseDetail;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class DetailIntroFragment extends HWFragment {

    private static DetailIntroFragment instance;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_intro)
    TextView tvCourseIntro;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_school_logo)
    ImageView ivSchoolLogo;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;

    /**
     * Returns one lazily created shared instance, so whichever setter was called last decides what
     * is shown.
     */
    public static DetailIntroFragment getInstance() {
        if (instance == null) {
            instance = new DetailIntroFragment();
        }
        return instance;
    }

    /**
     * Both setters use the "detail" key, so the flag is the only thing that tells
     * onActivityCreated which class to cast to.
     */
    public void setArguments(AutoCourseDetail courseDetail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", false);
        bundle.putSerializable("detail", courseDetail);
        setArguments(bundle);
    }

    public void setPrivateArguments(PrivateAutoCourseDetail privateCourseDetail){
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", true);
        bundle.putSerializable("detail", privateCourseDetail);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Converts 120 by 40 dp to pixels for the current screen; these sizes are passed only to
        // the logo image URL.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 120, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 40, getResources().getDisplayMetrics());
        // A missing flag defaults to false, so a bundle without it is treated as a non-private
        // detail.
        if (getArguments().getBoolean("is_private",false)){
            PrivateAutoCourseDetail courseDetail = (PrivateAutoCourseDetail) getArguments().getSerializable("detail");
            // With no detail stored, every view keeps its layout default.
            if (null != courseDetail) {
                tvCourseName.setText(courseDetail.getName());
                // Full-width spaces are added in front of the description so its first line starts
                // indented.
                tvCourseIntro.setText(String.format("　　　　　%s", courseDetail.getDescription()));
                tvTeacherName.setText(courseDetail.getTeacher());
                // Private details supply a unit name and no logo, so the logo view is left
                // unchanged.
                tvSchoolName.setText(courseDetail.getUnitName());
            }
        }else {
            AutoCourseDetail courseDetail = (AutoCourseDetail) getArguments().getSerializable("detail");
            if (null != courseDetail) {
                tvCourseName.setText(courseDetail.getName());
                tvCourseIntro.setText(String.format("　　　　　%s", courseDetail.getDescription()));
                tvTeacherName.setText(courseDetail.getTeacher());
                tvSchoolName.setText(courseDetail.getOrganName());
                // Glide loads the logo from a URL built from the icon and the pixel size computed
                // above.
                GlideApp.with(getContext())
                        .load(Constant.getOSSImageURL(courseDetail.getOrganIcon(), width, height))
                        .into(ivSchoolLogo);
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        pop();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_intro;
    }
}
