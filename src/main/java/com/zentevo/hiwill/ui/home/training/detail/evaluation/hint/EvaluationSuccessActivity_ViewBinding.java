/*
 * Connects the close button of EvaluationSuccessActivity to its onViewClicked method and removes
 * that link on unbind. The one-argument constructor searches the activity's decor view. The button
 * is looked up as required, and clicks go through a debouncing listener before reaching the
 * activity.
 */
package com.zentevo.hiwill.ui.home.training.detail.evaluation.hint;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class EvaluationSuccessActivity_ViewBinding implements Unbinder {
  private EvaluationSuccessActivity target;

  private View view7f09008a;

  public EvaluationSuccessActivity_ViewBinding(EvaluationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSuccessActivity_ViewBinding(final EvaluationSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected. Clearing the listener and both references lets the activity and
    // the button be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
