/*
 * Wires InternshipGradeScoreActivity's three score text views and back button to their views, and
 * unbind releases them. The constructor looks up each view by id, failing if one is missing or of
 * the wrong type. It routes back clicks through a debounced listener to the activity's onClick.
 */
package com.zentevo.hiwill.ui.home.internship.grade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class InternshipGradeScoreActivity_ViewBinding implements Unbinder {
  private InternshipGradeScoreActivity target;

  private View btnBackView;

  @UiThread
  public InternshipGradeScoreActivity_ViewBinding(InternshipGradeScoreActivity target) {
    // Without an explicit root view, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternshipGradeScoreActivity_ViewBinding(final InternshipGradeScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCaseScore = Utils.findRequiredViewAsType(source, R.id.tv_case_score, "field 'tvCaseScore'", TextView.class);
    target.tvTheoryScore = Utils.findRequiredViewAsType(source, R.id.tv_theory_score, "field 'tvTheoryScore'", TextView.class);
    target.tvSkillScore = Utils.findRequiredViewAsType(source, R.id.tv_skill_score, "field 'tvSkillScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternshipGradeScoreActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseScore = null;
    target.tvTheoryScore = null;
    target.tvSkillScore = null;

    // Clearing the listener means the back button no longer holds a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
