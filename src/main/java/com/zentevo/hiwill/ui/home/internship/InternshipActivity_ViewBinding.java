/*
 * Finds the internship screen's text views, list, refresh layout and buttons in a view tree,
 * stores them in the activity's fields, and sends every button tap to the activity's onClick(View)
 * through debouncing listeners. Each lookup is required, so construction fails if an id is missing
 * or the view has the wrong type; the layout must therefore already be in place. The binding keeps
 * its own reference to each clickable view, so unbind can detach the listeners after the
 * activity's fields are nulled. Unbind may run only once.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class InternshipActivity_ViewBinding implements Unbinder {
  private InternshipActivity target;

  /**
   * Held apart from the activity's btnSign field so the listener can still be removed in unbind
   * after that field has been set to null; the other view fields below follow the same pattern.
   */
  private View btnSignView;

  private View btnSignedView;

  private View btnExitView;

  private View btnScoreView;

  private View btnTeacherView;

  private View btnShowCurrentDeptView;

  private View btnBackView;

  /**
   * Searches from the window's decor view, which covers the whole content set on the activity, so
   * it must be called after setContentView or the required lookups fail.
   */
  public InternshipActivity_ViewBinding(InternshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternshipActivity_ViewBinding(final InternshipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity's
    // field, and then given the listener, so one lookup serves both the field and the click
    // binding.
    View view;
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    // Passes the tapped view on, so the activity's single onClick can tell the buttons apart by
    // the view's id. ButterKnife's debouncing ignores a tap that arrives while an earlier
    // debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signed, "field 'btnSigned' and method 'onClick'");
    target.btnSigned = Utils.castView(view, R.id.btn_signed, "field 'btnSigned'", Button.class);
    btnSignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tvDeptHint = Utils.findRequiredViewAsType(source, R.id.tv_dept_hint, "field 'tvDeptHint'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.tvRV = Utils.findRequiredViewAsType(source, R.id.tv_rv, "field 'tvRV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score, "field 'btnScore' and method 'onClick'");
    target.btnScore = Utils.castView(view, R.id.btn_score, "field 'btnScore'", Button.class);
    btnScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_teacher, "field 'btnTeacher' and method 'onClick'");
    target.btnTeacher = Utils.castView(view, R.id.btn_teacher, "field 'btnTeacher'", Button.class);
    btnTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_current_dept, "field 'btnShowCurrentDept' and method 'onClick'");
    target.btnShowCurrentDept = Utils.castView(view, R.id.btn_show_current_dept, "field 'btnShowCurrentDept'", Button.class);
    btnShowCurrentDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is bound for clicks only and has no field in the activity, so btnBackView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls this.target before clearing anything, so a repeated call throws instead of working on an
   * activity that is already cleared. It then releases the view fields and detaches every
   * listener, which also drops the anonymous listeners' hold on the activity.
   */
  @Override
  public void unbind() {
    InternshipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDept = null;
    target.tvTime = null;
    target.btnSign = null;
    target.btnSigned = null;
    target.rv = null;
    target.srl = null;
    target.tvDeptHint = null;
    target.ivTime = null;
    target.llTime = null;
    target.llBtns = null;
    target.tvRV = null;
    target.btnExit = null;
    target.btnScore = null;
    target.btnTeacher = null;
    target.btnShowCurrentDept = null;

    // The listeners are removed through the binding's own references because the activity's fields
    // were nulled just above, and btnBack never had an activity field.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnSignedView.setOnClickListener(null);
    btnSignedView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnScoreView.setOnClickListener(null);
    btnScoreView = null;
    btnTeacherView.setOnClickListener(null);
    btnTeacherView = null;
    btnShowCurrentDeptView.setOnClickListener(null);
    btnShowCurrentDeptView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
