/*
 * Looks up tvName and the close and continue views from the source view, sets debounced click
 * listeners on the latter two, and on unbind clears the field and detaches both listeners.
 */
package com.zentevo.hiwill.ui.home.lab.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

/**
 * Binds tvName and two click targets of LabSuccessActivity. Both close and continue go to
 * onViewClicked, which has to tell them apart by the clicked view.
 */
public class LabSuccessActivity_ViewBinding implements Unbinder {
  private LabSuccessActivity target;

  private View view7f09008a;

  private View view7f0900ad;

  public LabSuccessActivity_ViewBinding(LabSuccessActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LabSuccessActivity_ViewBinding(final LabSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Neither button has a field on the activity, so view7f09008a and view7f0900ad are the only
    // references that unbind can use to remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LabSuccessActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
