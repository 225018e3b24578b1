/*
 * Declares the views and variables of the exam-detail screen, together with the entry points that
 * inflate its layout or attach to an existing one. The static methods pass the layout resource to
 * the data-binding library, which returns a concrete subclass. That subclass fills the sixteen
 * view fields in its constructor and refreshes the bound text views whenever setVm supplies a view
 * model or one of its LiveData values changes. The activity can be stored with setAc, but no bound
 * view reads it.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailViewModel;
import com.zentevo.hiwill.ui.virtual.view.ExpandableTextView;

public abstract class ActivityVirtualExamDetailBinding extends ViewDataBinding {
  /**
   * The capitalised fields FlCountdown, LlDesc, TvCountdown and TvDesc are different views from
   * the lower-case tvCountdown and tvDesc. They are found through their own layout ids, and the
   * binding writes no values to them.
   */
  @NonNull
  public final FrameLayout FlCountdown;

  @NonNull
  public final LinearLayout LlDesc;

  @NonNull
  public final TextView TvCountdown;

  @NonNull
  public final TextView TvDesc;

  @NonNull
  public final ImageButton btnExpand;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tb;

  /**
   * Receives the countdown text, or a fixed message once the exam is over.
   */
  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ExpandableTextView tvDesc;

  /**
   * Shows the exam duration as a bare number converted with String.valueOf; the binding adds no
   * unit.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @Bindable
  protected ExamDetailActivity mAc;

  @Bindable
  protected ExamDetailViewModel mVm;

  /**
   * Views arrive from the subclass in this fixed parameter order. Reordering the parameters
   * without matching the subclass call would assign views to the wrong fields, and since many
   * share the TextView type, the compiler would not catch it.
   */
  protected ActivityVirtualExamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout FlCountdown, LinearLayout LlDesc, TextView TvCountdown, TextView TvDesc,
      ImageButton btnExpand, LinearLayout ll, RecyclerView rv, Toolbar tb, TextView tvCountdown,
      ExpandableTextView tvDesc, TextView tvDuration, TextView tvEndDate, TextView tvEndTime,
      TextView tvName, TextView tvStartDate, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FlCountdown = FlCountdown;
    this.LlDesc = LlDesc;
    this.TvCountdown = TvCountdown;
    this.TvDesc = TvDesc;
    this.btnExpand = btnExpand;
    this.ll = ll;
    this.rv = rv;
    this.tb = tb;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setAc(@Nullable ExamDetailActivity ac);

  @Nullable
  public ExamDetailActivity getAc() {
    return mAc;
  }

  /**
   * In the subclass this marks the view-model bit dirty and schedules a rebind, which setAc does
   * not do.
   */
  public abstract void setVm(@Nullable ExamDetailViewModel vm);

  @Nullable
  public ExamDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; the deprecated overloads below take an explicit component
   * instead.
   */
  @NonNull
  public static ActivityVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualExamDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_exam_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualExamDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_exam_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the exam-detail layout instead of inflating a new
   * one.
   */
  public static ActivityVirtualExamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualExamDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVirtualExamDetailBinding)bind(component, view, R.layout.activity_virtual_exam_detail);
  }
}
