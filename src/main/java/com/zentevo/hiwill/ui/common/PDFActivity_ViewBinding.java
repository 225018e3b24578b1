/*
 * Binds PDFActivity's views: it finds fl, routes back-button clicks through a debouncing listener
 * to onViewClicked, and stores video_view_height in pixels in height. unbind clears the field and
 * listener and may run only once.
 */
package com.zentevo.hiwill.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f090080;

  public PDFActivity_ViewBinding(PDFActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PDFActivity_ViewBinding(final PDFActivity target, View source) {
    this.target = target;

    View view;
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.height = source.getContext().getResources().getDimensionPixelSize(R.dimen.video_view_height);
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
