/*
 * Reads the qr_size dimension through the given context's resources and stores it in
 * QrCodeActivity.qrSize as whole pixels. There are no view bindings, so unbind has nothing to
 * release.
 */
package com.zentevo.hiwill.ui.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.zentevo.hiwill.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target);
  }

  @Deprecated
  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    // This overload only uses the view to reach its Context.
    this(target, source.getContext());
  }

  public QrCodeActivity_ViewBinding(QrCodeActivity target, Context context) {
    Resources res = context.getResources();
    target.qrSize = res.getDimensionPixelSize(R.dimen.qr_size);
  }

  @Override
  public void unbind() {
  }
}
