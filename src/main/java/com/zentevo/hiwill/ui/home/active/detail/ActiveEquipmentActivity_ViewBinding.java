/*
 * Connects the back button in ActiveEquipmentActivity's layout to that activity's onViewClick
 * through a debouncing click listener, and removes the link again in unbind.
 */
package com.zentevo.hiwill.ui.home.active.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ActiveEquipmentActivity_ViewBinding implements Unbinder {
  private ActiveEquipmentActivity target;

  /**
   * Keeps the bound back button so unbind can remove its listener.
   */
  private View view7f090080;

  public ActiveEquipmentActivity_ViewBinding(ActiveEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveEquipmentActivity_ViewBinding(final ActiveEquipmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
