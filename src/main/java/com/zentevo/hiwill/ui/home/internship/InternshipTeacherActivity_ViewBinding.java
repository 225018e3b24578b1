/*
 * Fills the teacher screen's three text views and its circular image view from a view tree, and
 * wires the back button to the activity's parameterless onClick(). Every lookup is required, so a
 * missing id or a view of another type makes construction fail. Unbind clears the four fields and
 * the back listener, and it may run only once.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;

public class InternshipTeacherActivity_ViewBinding implements Unbinder {
  private InternshipTeacherActivity target;

  private View btnBackView;

  public InternshipTeacherActivity_ViewBinding(InternshipTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternshipTeacherActivity_ViewBinding(final InternshipTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on because this handler takes no argument; the back button
        // is the only click binding on this screen.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InternshipTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDept = null;
    target.tvAccount = null;
    target.civ = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
