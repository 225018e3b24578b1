/*
 * Wires the views of a LabListTotalActivity layout into the activity's fields and routes their
 * clicks to its handler. The constructor finds each view by id under the source view, casts it to
 * the field's type and stores it on the target. The five clickable views get debounced listeners
 * that all call target.onViewClicked with the clicked view, so that method must branch on the
 * view. Those five views are also kept in private fields so that unbind, which may run only once,
 * can detach their listeners.
 */
package com.zentevo.hiwill.ui.home.lab;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zentevo.hiwill.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already spent.
 */
public class LabListTotalActivity_ViewBinding implements Unbinder {
  private LabListTotalActivity target;

  /**
   * view7f090089 through view7f090080 keep the clickable views themselves, because unbind nulls
   * the target's fields before it removes listeners, and the back view never has a field on the
   * target.
   */
  private View view7f090089;

  private View view7f090084;

  private View view7f0900e1;

  private View view7f090092;

  private View view7f090080;

  public LabListTotalActivity_ViewBinding(LabListTotalActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, if the
   * id is absent under source or the view has another type. Assignments run in order, so a failure
   * leaves the earlier fields set and the later ones unset.
   */
  public LabListTotalActivity_ViewBinding(final LabListTotalActivity target, View source) {
    this.target = target;

    // view is reused for each clickable: it is found untyped, cast for the field, kept for unbind,
    // and then given its listener.
    View view;
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and the method, so a missing btn_clear reports both
    // uses in one message.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    view7f090089 = view;
    // Debounced so a quick double tap does not reach onViewClicked twice; every clickable here
    // shares that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onViewClicked'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_skill, "field 'btnSkill' and method 'onViewClicked'");
    target.btnSkill = Utils.castView(view, R.id.btn_skill, "field 'btnSkill'", LinearLayout.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.flFiltrate = Utils.findRequiredViewAsType(source, R.id.fl_filtrate, "field 'flFiltrate'", FrameLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CalendarView.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CalendarLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // mask is bound as a plain View with no cast, so any view type with this id is accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // btn_back is only a click target with no field on the activity, which makes view7f090080 its
    // one reference for unbind.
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
    // Reading and then clearing target first makes a second call throw instead of touching a
    // released activity.
    LabListTotalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree; any code reading them
    // after unbind gets null.
    target.cbCollect = null;
    target.tvMonth = null;
    target.etSearch = null;
    target.btnClear = null;
    target.btnCalendar = null;
    target.rvTotal = null;
    target.tvSkill = null;
    target.btnSkill = null;
    target.tvDate = null;
    target.ivDate = null;
    target.btnDate = null;
    target.rlSearch = null;
    target.flFiltrate = null;
    target.cv = null;
    target.rvDay = null;
    target.cl = null;
    target.srl = null;
    target.mask = null;
    target.fl = null;

    // Listeners are removed through the kept views, since the target fields are already null. This
    // also releases the anonymous listeners, which capture target.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
