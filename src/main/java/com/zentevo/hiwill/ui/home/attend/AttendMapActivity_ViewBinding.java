/*
 * Binds an AttendMapActivity's text and frame fields to views found under a root view and makes
 * its back button call finish. unbind nulls both fields and removes the back listener, and throws
 * if called again.
 */
package com.zentevo.hiwill.ui.home.attend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class AttendMapActivity_ViewBinding implements Unbinder {
  private AttendMapActivity target;

  private View viewBtnBack;

  public AttendMapActivity_ViewBinding(AttendMapActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AttendMapActivity_ViewBinding(final AttendMapActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // Back is wired only as a click source, held in viewBtnBack, which is the only way unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AttendMapActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.fl = null;

    // Detaching the listener drops its captured reference to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
