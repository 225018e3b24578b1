/*
 * Binds an ActiveDetailActivity's text, image, layout and list fields to views found under a root
 * view, reads two image dimensions from resources, and routes the sign-out button to onViewClick
 * and the back button to finish. The constructor does all lookups, assignments and listener wiring
 * in one pass, so a missing or mistyped view id fails the whole binding. unbind nulls the
 * activity's view fields and removes both listeners, and throws if it is called a second time.
 */
package com.zentevo.hiwill.ui.home.active.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, so a second unbind call can be detected.
   */
  private ActiveDetailActivity target;

  /**
   * Held so unbind can remove the click listener from the sign-out button.
   */
  private View viewBtnSignOut;

  /**
   * Back has no activity field, so this is the only reference through which its listener can be
   * removed.
   */
  private View viewBtnBack;

  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's layout to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.flDesc = Utils.findRequiredViewAsType(source, R.id.fl_desc, "field 'flDesc'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClick'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    viewBtnSignOut = view;
    // The debounced listener ignores repeat taps that arrive before clicks are re-enabled, so a
    // double tap triggers sign-out once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only a listener is attached here, and it calls finish directly instead of going through
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });

    // Dimensions are read from the source view's context so they match that view's display
    // density.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize rounds to whole pixels; for instance a 100dp dimension on a
    // density-2.0 screen yields 200.
    target.imageWidth = res.getDimensionPixelSize(R.dimen.study_image_width);
    target.imageHeight = res.getDimensionPixelSize(R.dimen.study_image_height);
  }

  @Override
  public void unbind() {
    ActiveDetailActivity target = this.target;
    // The target is cleared just after this check, so the guard trips on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imageWidth and imageHeight are plain ints and are left as they are; only view references are
    // cleared.
    target.tvName = null;
    target.tvCategory = null;
    target.ivStatus = null;
    target.tvTeacherName = null;
    target.tvDeptName = null;
    target.tvDate = null;
    target.tvRoom = null;
    target.tvSkill = null;
    target.tvDesc = null;
    target.flDesc = null;
    target.rv = null;
    target.llImage = null;
    target.btnSignOut = null;

    // Detaching the anonymous listeners drops their captured reference to the activity.
    viewBtnSignOut.setOnClickListener(null);
    viewBtnSignOut = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
