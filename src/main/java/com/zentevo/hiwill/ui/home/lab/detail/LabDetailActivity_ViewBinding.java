/*
 * Binds the LabDetailActivity layout to the activity: the constructor finds each view by id under
 * the source view, casts it to its field type and stores it on the target. Collect, next and
 * cancel get debounced listeners that all call target.onViewClicked, so that method has to tell
 * them apart by view. Back instead calls target.finish directly and has no field. The four click
 * views are kept privately so that unbind, which may run only once, can strip their listeners
 * after clearing the target's fields.
 */
package com.zentevo.hiwill.ui.home.lab.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class LabDetailActivity_ViewBinding implements Unbinder {
  private LabDetailActivity target;

  /**
   * These four fields are unbind's only handles on the click views once the target's fields are
   * nulled; view7f090080 has no target field at all.
   */
  private View view7f09008b;

  private View view7f0900bf;

  private View view7f090085;

  private View view7f090080;

  public LabDetailActivity_ViewBinding(LabDetailActivity target) {
    // Searches from the window's decor view; the two-argument constructor binds against another
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public LabDetailActivity_ViewBinding(final LabDetailActivity target, View source) {
    // Lookups run in field order. The first missing id or mismatched type throws
    // IllegalStateException, with the earlier fields already assigned and the later ones left
    // unset.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    // btnCollect is cast to ImageButton, so if btn_collect is another widget type in the layout,
    // castView throws here.
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    view7f09008b = view;
    // Debounced, so rapid repeat taps on collect do not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvResidueCount = Utils.findRequiredViewAsType(source, R.id.tv_residue_count, "field 'tvResidueCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvOpenTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_open_time_hint, "field 'tvOpenTimeHint'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    target.llEquipment = Utils.findRequiredViewAsType(source, R.id.ll_equipment, "field 'llEquipment'", LinearLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.llRes = Utils.findRequiredViewAsType(source, R.id.ll_res, "field 'llRes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivApplied = Utils.findRequiredViewAsType(source, R.id.iv_applied, "field 'ivApplied'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCancelHint = Utils.findRequiredViewAsType(source, R.id.tv_cancel_hint, "field 'tvCancelHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // btnCancel is cast to LinearLayout, so the cancel click target is a container view rather
    // than a Button.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", LinearLayout.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back goes straight to finish, so onViewClicked never sees this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    view7f090080 = view;
    // Debouncing also keeps a double tap on back from calling finish twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    LabDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing a released
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's hold on the view tree; reads after unbind return
    // null.
    target.btnCollect = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvResidueCount = null;
    target.tvMaxCount = null;
    target.tvEndTime = null;
    target.tvOpenTimeHint = null;
    target.tvOpenTime = null;
    target.tvTeacher = null;
    target.tvAddress = null;
    target.tvSubject = null;
    target.tvSkill = null;
    target.tvEquipment = null;
    target.llEquipment = null;
    target.tvExplain = null;
    target.llExplain = null;
    target.llRes = null;
    target.btnNext = null;
    target.ivApplied = null;
    target.tvCancel = null;
    target.tvCancelHint = null;
    target.btnCancel = null;

    // Listeners are detached through the stored views because the target's fields are already
    // null; this frees the listeners, which capture target.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
