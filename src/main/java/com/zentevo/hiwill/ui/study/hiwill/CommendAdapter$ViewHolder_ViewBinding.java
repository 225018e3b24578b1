/*
 * ButterKnife-style binding for CommendAdapter.ViewHolder. The constructor looks up the four
 * required views in the item view and assigns them to the holder's fields, and unbind clears them.
 */
package com.zentevo.hiwill.ui.study.hiwill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;

public class CommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommendAdapter.ViewHolder target;

  public CommendAdapter$ViewHolder_ViewBinding(CommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CommendAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvCourseName = null;
    target.tvSchoolName = null;
    target.tvViewNum = null;
  }
}
