/*
 * Binds the views of MistakeGroupAdapter.ViewHolder. The constructor finds the swipe layout and
 * the count icon in the item view and stores them in the holder; unbind clears both fields.
 */
package com.zentevo.hiwill.ui.home.exam.mistake;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;

public class MistakeGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MistakeGroupAdapter.ViewHolder target;

  public MistakeGroupAdapter$ViewHolder_ViewBinding(MistakeGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SwipeMenuLayout.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
  }

  @Override
  public void unbind() {
    MistakeGroupAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml = null;
    target.ivCount = null;
  }
}
