/*
 * Binds DetailIntroFragment's views and its close-button click to the fields and method they are
 * declared on, then undoes this in unbind. The constructor looks up each view by id from the given
 * root, and unbind clears the same fields.
 */
package com.zentevo.hiwill.ui.study.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class DetailIntroFragment_ViewBinding implements Unbinder {
  private DetailIntroFragment target;

  private View btnClose;

  public DetailIntroFragment_ViewBinding(final DetailIntroFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.ivSchoolLogo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'ivSchoolLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    // The close button is kept so unbind can detach its listener.
    btnClose = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so pop() is not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailIntroFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseIntro = null;
    target.tvTeacherName = null;
    target.ivSchoolLogo = null;
    target.tvSchoolName = null;

    // Removing the listener drops the click callback's reference to the fragment.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
