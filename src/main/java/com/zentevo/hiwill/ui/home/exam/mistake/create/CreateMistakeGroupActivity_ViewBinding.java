/*
 * Binds a CreateMistakeGroupActivity to its layout with ButterKnife. The confirm button and the
 * text field et go into the activity's fields, and the confirm and cancel buttons both forward
 * clicks to onViewClicked, which must tell them apart by id. unbind clears the fields and
 * listeners and throws if run twice.
 */
package com.zentevo.hiwill.ui.home.exam.mistake.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class CreateMistakeGroupActivity_ViewBinding implements Unbinder {
  private CreateMistakeGroupActivity target;

  private View btnConfirmView;

  private View btnCancelView;

  public CreateMistakeGroupActivity_ViewBinding(CreateMistakeGroupActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMistakeGroupActivity_ViewBinding(final CreateMistakeGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if btn_confirm is missing or is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Cancel is bound only for clicks, so its view is held here just to clear the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMistakeGroupActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.et = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
