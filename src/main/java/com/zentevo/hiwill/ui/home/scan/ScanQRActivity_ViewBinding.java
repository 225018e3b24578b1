/*
 * Wires the back button to ScanQRActivity.onViewClicked through a debouncing click listener and
 * keeps the view so unbind can detach it.
 */
package com.zentevo.hiwill.ui.home.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ScanQRActivity_ViewBinding implements Unbinder {
  private ScanQRActivity target;

  private View view7f090080;

  public ScanQRActivity_ViewBinding(ScanQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRActivity_ViewBinding(final ScanQRActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_back view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRActivity target = this.target;
    // unbind works once; a second call throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
