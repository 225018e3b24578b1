/*
 * Binds the exit screen's text views, list and exit button from a view tree into the activity, and
 * sends taps on the exit button, the back button and the two row layouts to the activity's
 * onClick(View). It also copies two dimension resources into int fields, so the activity can use
 * imageSize and imageMargin as pixel counts once binding is done. Unbind clears the views and
 * listeners but leaves those two ints unchanged. Unbind throws if it is called a second time.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class InternshipExitActivity_ViewBinding implements Unbinder {
  private InternshipExitActivity target;

  private View btnExitView;

  private View btnBackView;

  /**
   * The two row layouts are click-only targets with no field in the activity, so these references
   * are the only way unbind can reach their listeners.
   */
  private View llTeacherView;

  private View llMineView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public InternshipExitActivity_ViewBinding(InternshipExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternshipExitActivity_ViewBinding(final InternshipExitActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeptHint = Utils.findRequiredViewAsType(source, R.id.tv_dept_hint, "field 'tvDeptHint'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherHint = Utils.findRequiredViewAsType(source, R.id.tv_teacher_hint, "field 'tvTeacherHint'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvMineHint = Utils.findRequiredViewAsType(source, R.id.tv_mine_hint, "field 'tvMineHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both rows share the activity's onClick(View) with the buttons, which can tell them apart
    // only by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onClick'");
    llTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dimensions are read through the source view's context. getDimensionPixelSize converts
    // them to whole pixels for the current density, for example 48dp at density 2.0 gives 96, and
    // a nonzero value never rounds down to zero.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.imageSize = res.getDimensionPixelSize(R.dimen.internship_exit_image);
    target.imageMargin = res.getDimensionPixelSize(R.dimen.def_margin);
  }

  /**
   * Only view references and click listeners are released here; the primitive imageSize and
   * imageMargin fields keep their values.
   */
  @Override
  public void unbind() {
    InternshipExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeptHint = null;
    target.tvDept = null;
    target.tvTime = null;
    target.rv = null;
    target.tvTeacher = null;
    target.tvTeacherHint = null;
    target.tvMine = null;
    target.tvMineHint = null;
    target.btnExit = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llTeacherView.setOnClickListener(null);
    llTeacherView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
