/*
 * Butter Knife binding for ResFragment. The constructor finds the grid and the "more" button in
 * the inflated view, sends button clicks to doLoadMore, and reads half_margin as whole pixels.
 * unbind undoes this and may run only once.
 */
package com.zentevo.hiwill.ui.common.res;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ResFragment_ViewBinding implements Unbinder {
  private ResFragment target;

  private View btnMoreView;

  public ResFragment_ViewBinding(final ResFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding. The view is also kept in btnMoreView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'doLoadMore'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadMore();
      }
    });
    target.halfMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.half_margin);
  }

  @Override
  public void unbind() {
    ResFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnMore = null;

    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
