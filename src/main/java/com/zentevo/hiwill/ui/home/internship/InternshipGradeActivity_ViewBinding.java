/*
 * Binds one text view and four clickable views of the grade screen into the activity. Three of
 * those views call onClick(View). The back button calls the activity's no-argument onClick() and
 * then onClick(View), in that order. Unbind nulls tvAttend, detaches all four listeners and throws
 * if it is called a second time.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class InternshipGradeActivity_ViewBinding implements Unbinder {
  private InternshipGradeActivity target;

  private View btnBackView;

  private View llScoreView;

  private View llTeacherView;

  private View llOtherView;

  public InternshipGradeActivity_ViewBinding(InternshipGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternshipGradeActivity_ViewBinding(final InternshipGradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick' and method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A single back tap runs both overloads: the parameterless one first, then the one taking
        // the view, so any back handling in onClick(View) runs after onClick() has returned.
        target.onClick();
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onClick'");
    llTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onClick'");
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * tvAttend is the only activity field; the four clickable views are reachable only through this
   * binding, so their listeners must be detached here.
   */
  @Override
  public void unbind() {
    InternshipGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttend = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    llTeacherView.setOnClickListener(null);
    llTeacherView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
  }
}
