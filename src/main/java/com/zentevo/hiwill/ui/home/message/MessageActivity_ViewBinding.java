/*
 * Looks up the message screen's views under a root view and stores them in the activity's fields.
 * The clear and back buttons both get debounced click listeners that call the activity's
 * onViewClicked with the tapped view. unbind undoes this: it nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.zentevo.hiwill.ui.home.message;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.NoScrollViewPager;
import com.zentevo.hiwill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f090089;

  private View view7f090080;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the text only describes the binding in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    // Kept only so unbind can detach the listener later.
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpi = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'vpi'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClear = null;
    target.vpi = null;
    target.vp = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
